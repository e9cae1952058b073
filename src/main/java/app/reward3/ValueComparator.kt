/*
 * Orders cache entries ascending by their order field; AdListCollector sorts ad lists with it.
 */
package app.reward3

class ValueComparator : Comparator<CacheEntry> {
    override fun compare(a: CacheEntry, b: CacheEntry): Int = compareValues(a.order, b.order)
}
