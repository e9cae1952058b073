/*
 * Makes app.webview.WebViewActivity available in the web package as WebActivity.
 */
package web

typealias WebActivity = app.webview.WebViewActivity
