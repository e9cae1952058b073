package app.analytics

interface EventTracker {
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
}
