/*
 * Sorts by cpm from highest to lowest. Ads with equal cpm are ordered by priority from low to
 * high, so priority 1 comes before 2.
 */
package app.adloader

import app.ads3.AdBase

/** Order of a loader's cache: the highest cpm first, then the lower priority value (as requesters). */
object AdPriorityComparator {
    val comparator: Comparator<AdBase> = compareByDescending<AdBase> { it.cpm }.thenBy { it.priority }
}
