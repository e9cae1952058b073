package app.webview

/** A screen hosting a web page: its page events, the title to show before the page has one, pull-to-refresh. */
interface WebPageCallback : WebPageListener {
    fun getFallbackTitle(): String

    fun isRefreshEnabled(): Boolean
}
