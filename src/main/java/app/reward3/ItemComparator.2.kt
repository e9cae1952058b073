/*
 * Orders cache entries by ascending priority; ListCollector sorts with it.
 */
package app.reward3

class ItemComparator : Comparator<CacheEntry> {
    override fun compare(a: CacheEntry, b: CacheEntry): Int = compareValues(a.priority, b.priority)
}
