/*
 * Receives page start, finish, title and error events that WebPageFragment forwards.
 */
package app.webview

interface WebPageListener {

    fun onError(e: Exception)

    fun onPageStarted(url: String?)

    fun onTitleChanged(title: String?)

    fun onPageFinished(url: String?)
}
