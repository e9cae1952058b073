/*
 * Holds nullable settings in one data class; four fields are var and can change after
 * construction.
 */
package app.base

/**
 * Equality and hashCode use all nine fields, so changing a var field changes the hash.
 */
data class AppConfig(
    var stayHoldTime: Long?,
    var pureAdditionalAd: Boolean?,
    var pureShowAd: Boolean?,
    val wechatAppId: String?,
    val mapAppKey: String?,
    val stdEcpm: Int?,
    var appRewardSystem: RewardSystem?,
    val recallNotificationConfig: Section?,
    val recallShortcutConfig: ShortcutGroup?
)
