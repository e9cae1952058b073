package app.result

data class ResultInfo(
    val errorCode: Int,
    val code: String?,
    val stateStr: String?,
)

/* WeChat's sign-in answer as the screens waiting for it name it (WXEntryActivity posts it on the event bus). */
typealias LoginResult = ResultInfo
typealias AuthResult = ResultInfo
typealias LoginResultEvent = ResultInfo
