/*
 * Turns each feed type in the list into a new library list fragment for a ViewPager2, passing the
 * feed under the "extra_feed" argument, with no caching.
 */
package ui.feed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.main.tabs.FeedType
import app.main.tabs.LibraryListFragment

class FeedStateAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

	val feedList = ArrayList<FeedType>()

	override fun createFragment(position: Int): Fragment {
		val feed = feedList[position]
		val fragment: Fragment = LibraryListFragment()
		val args = Bundle()
		args.putSerializable("extra_feed", feed)
		fragment.arguments = args
		return fragment
	}

	override fun getItemCount() = feedList.size
}
