package login

/* WeChat's sign-in answer (app.result.ResultInfo) under the names the withdraw dialogs give it. */
typealias LoginResult = app.result.ResultInfo
typealias LoginResultEvent = app.result.ResultInfo
