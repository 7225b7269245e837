/*
 * Supplies a fixed, in-code FeedData made of sixteen Feed entries, each named by a key that has a
 * title resource in FeedTitles.
 */
package app.feed

import com.calvofen.by.number.data.model.Feed
import com.calvofen.by.number.data.model.FeedData

object FeedDefaults {
    /**
     * The second Feed argument counts 0 to 15 in list order, and only "recommend" passes the extra
     * true.
     */
    val defaultData: FeedData = FeedData(
        1,
        listOf(
            Feed("recommend", 0, true),
            Feed("texture", 1),
            Feed("lifestyle", 2),
            Feed("animal", 3),
            Feed("nature", 4),
            Feed("cute", 5),
            Feed("manga", 6),
            Feed("people", 7),
            Feed("modern", 8),
            Feed("art", 9),
            Feed("flowers", 10),
            Feed("ancient", 11),
            Feed("food", 12),
            Feed("holidays", 13),
            Feed("oil", 14),
            Feed("fantasy", 15)
        )
    )
}
