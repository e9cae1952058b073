package login

/* WeChat login and its answer under the names that the check-in dialog uses. */
typealias LoginHandler = app.result.WxLoginManager
typealias LoginEvent = app.result.ResultInfo
