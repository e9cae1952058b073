/*
 * LoginResult in this package is the app.result.ResultInfo type.
 */
package app.login

typealias LoginResult = app.result.ResultInfo
