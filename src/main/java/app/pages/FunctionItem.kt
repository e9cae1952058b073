package app.pages

import app.base.BindingFragment

/** One tab of the main screen: its function code, title, icons, page and badge. */
data class FunctionItem(
    val functionName: String,
    val titleRes: Int,
    val iconRes: Int,
    val selectedIconRes: Int,
    val fragment: BindingFragment<*>,
    val type: FunctionType,
)
