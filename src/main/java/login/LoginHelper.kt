package login

/* WeChat login under the name that the award page uses. */
typealias LoginHelper = app.result.WxLoginManager
