/*
 * Base provider of device and consent data; every member returns an empty, zero, false or null
 * default until a subclass overrides it.
 */
package ads.sdk

/**
 * sdk 隐私信息，只是提供接口供实现
 */
open class PrivacyConfig {
    open val deviceId: String
        get() = ""
    open val androidId: String
        get() = ""
    open val oaid: String
        get() = ""
    open val macAddress: String
        get() = ""
    open val imei: String
        get() = ""
    open val locationMode: Int
        get() = 0
    open val locationAllowed: Boolean
        get() = false
    open val ipAddress: String
        get() = ""
    open val personalizedList: List<String>?
        get() = null
    open val personalizedMode: Int
        get() = 0
    open val userAgent: String
        get() = ""

    /** 用户是否已同意隐私协议 */
    open fun isAgreed(): Boolean = false
    open val userTag: String
        get() = ""
    /**
     * Delegates to isAgreed, so overriding isAgreed also changes this value; publisherDid likewise
     * mirrors deviceId.
     */
    val isAllowed: Boolean get() = isAgreed()
    val publisherDid: String get() = deviceId
}
