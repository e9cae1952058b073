/*
 * One prize cell on the board: a cash amount and whether it is enabled.
 */
package app.ui.withdraw

data class CashNum(val cashNum: Int, val enable: Boolean) {
    val isActive: Boolean get() = enable
}
