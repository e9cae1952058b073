package app.webview

import web.BaseWebViewClient

/** The pages' plain web client: load errors go to the page's listener (see WebViewController). */
class DefaultWebClient : BaseWebViewClient()
