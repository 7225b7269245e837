/*
 * Orders requesters by ascending priority, so lower values sort first.
 */
package ads3

class RequesterPriorityComparator<T> : Comparator<AdRequester> {
    override fun compare(lhs: AdRequester, rhs: AdRequester): Int {
        return compareValues(lhs.priority, rhs.priority)
    }
}
