/*
 * Supplies a list fragment for each feed to a view pager, keeps one fragment per feed id and shows
 * the feed title as the page title.
 */
package ui.feed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.main.tabs.PaintListBase
import com.calvofen.by.number.data.model.Feed

class FeedPagerAdapter(manager: FragmentManager) : 
	FragmentStatePagerAdapter(manager) {

	val feedList = ArrayList<Feed>()
	val fragmentCache = HashMap<String, Fragment>()

	var selectedFeed: Feed? = null

	fun getFeed(position: Int) = feedList[position]

	override fun getCount() = feedList.size

	override fun getItem(position: Int): Fragment {
		val feed = feedList[position]
		val feedId = feed.feedId
		// A feed id seen before returns its cached fragment, so a duplicate id at another position
		// gets the same fragment object.
		var fragment = fragmentCache[feedId]
		if (null == fragment) {
			val categoryFeed = feedList[position]
			val listFragment = PaintListBase()
			val args = Bundle()
			args.putSerializable("extra_category", categoryFeed)
			listFragment.arguments = args
			fragment = listFragment
			fragmentCache[feedId] = fragment
		}
		return fragment
	}

	override fun getPageTitle(position: Int): CharSequence? {
		return feedList[position].title
	}

	/**
	 * Reporting every page as gone makes the pager rebuild all pages after notifyDataSetChanged.
	 */
	override fun getItemPosition(any: Any) = POSITION_NONE

}
