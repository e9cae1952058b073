/*
 * Orders cache entries by ascending sortKey; compareValues puts null keys first.
 */
package app.reward3

class ItemComparator : Comparator<CacheEntry> {
    override fun compare(o1: CacheEntry, o2: CacheEntry): Int {
        return compareValues(o1.sortKey, o2.sortKey)
    }
}
