package web

import android.webkit.WebChromeClient

/** The pages' chrome client base. */
open class BaseWebChromeClient : WebChromeClient()
