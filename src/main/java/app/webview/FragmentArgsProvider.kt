package app.webview

/** What a web page fragment hands its page: the load mode it was opened with and the listener of page events. */
class FragmentArgsProvider(val loadMode: Int, val listener: WebPageListener?)
