/*
 * Orders CacheEntry items by ascending priority, using compareValues.
 */
package app.reward3

import kotlin.comparisons.compareValues

class ItemComparator : Comparator<CacheEntry> {
    override fun compare(o1: CacheEntry, o2: CacheEntry): Int {
        return compareValues(o1.priority, o2.priority)
    }
}
