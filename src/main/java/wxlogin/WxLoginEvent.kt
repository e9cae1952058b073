/*
 * Makes app.result.ResultInfo available in the wxlogin package as WxLoginEvent.
 */
package wxlogin

typealias WxLoginEvent = app.result.ResultInfo
