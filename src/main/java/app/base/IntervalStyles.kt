/*
 * Data pairing an integer interval with an optional list of Item styles.
 */
package app.base

data class IntervalStyles(
        val interval: Int,
        val styles: List<Item>?
)
