package app.account

/**
 * Callback that receives an integer code identifying the selected function.
 */
interface FunctionListener {
    fun onFunctionSelected(functionCode: Int)
}
