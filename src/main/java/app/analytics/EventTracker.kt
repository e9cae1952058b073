/*
 * Declares the contract for recording analytics events, with one method per event kind; each takes
 * an action string and an optional map of extra parameters.
 */
package app.analytics

interface EventTracker {
    /**
     * Each method's customParams defaults to null, so callers may omit it, and implementations
     * must handle a null map as well as an empty one.
     */
    fun logEvent(action:String, customParams: Map<String, Any>? = null)
    fun logClick(action: String, customParams: Map<String, Any>? = null)
    fun logPurchase(action: String, customParams: Map<String, Any>? = null)
    fun logError(action: String, customParams: Map<String, Any>? = null)
    fun logLogin(action: String, customParams: Map<String, Any>? = null)
    fun logShare(action: String, customParams: Map<String, Any>? = null)
    fun logSignUp(action: String, customParams: Map<String, Any>? = null)
    fun logSearch(action: String, customParams: Map<String, Any>? = null)
    fun logScroll(action: String, customParams: Map<String, Any>? = null)
    fun logImpression(action: String, customParams: Map<String, Any>? = null)
    fun logSwipe(action: String, customParams: Map<String, Any>? = null)
    fun logAction(action: String, customParams: Map<String, Any>? = null)
    fun logMessage(action: String, customParams: Map<String, Any>? = null)
    fun logWarning(action: String, customParams: Map<String, Any>? = null)
    fun logDownload(action: String, customParams: Map<String, Any>? = null)
    fun logSocial(action: String, customParams: Map<String, Any>? = null)
}

/**
 * ReportListener is only another name for EventTracker, so every implementation satisfies both.
 */
typealias ReportListener = EventTracker
