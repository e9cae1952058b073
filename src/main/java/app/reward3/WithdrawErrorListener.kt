package app.reward3

interface WithdrawErrorListener {
    /**
     * Called when error occurs during withdraw process
     *
     * @param withdrawErrorCode Result code
     * @param msg Error message
     */
    fun onError(withdrawErrorCode: WithdrawErrorCode, msg: String)
}
