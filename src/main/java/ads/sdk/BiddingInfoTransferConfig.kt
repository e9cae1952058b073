/*
 * Bidding-info transfer settings base; disabled unless a subclass overrides isEnabled.
 */
package ads.sdk

/**
 * 出价传递相关配置
 */
open class BiddingInfoTransferConfig {
    open val isEnabled: Boolean
        get() = false
}
