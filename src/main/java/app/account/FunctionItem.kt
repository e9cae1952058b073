package app.account

/**
 * One selectable entry: its text and icon resources and the code `onFunctionSelected` switches on.
 */
data class FunctionItem(
    val functionNameRes: Int,
    val functionIconRes: Int,
    val functionCode: Int
)
