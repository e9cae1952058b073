/*
 * Each constant holds the same text as its own name. The lowercase and default entries are aliases
 * that resolve to one of those constants when compiled.
 */
package app.util2

import androidx.annotation.StringRes
import app.toast.ToastHelper

/**
 * Names of the events that messages and reports are filed under, and a toast from a string resource.
 */
object AnalyticsEvents {
    const val AD_FAIL = "AD_FAIL"
    const val AD_FAILED = "AD_FAILED"
    const val COIN_WIDGET = "COIN_WIDGET"
    const val COPY_INFO_EVENT = "COPY_INFO_EVENT"
    const val ERROR = "ERROR"
    const val ERROR_EVENT = "ERROR_EVENT"
    const val EVENT_ERROR = "EVENT_ERROR"
    const val EXIT_EVENT = "EXIT_EVENT"
    const val FAILED = "FAILED"
    const val HINT_AD = "HINT_AD"
    const val INVALID_ENTRY = "INVALID_ENTRY"
    const val REGISTER_SUCCESS = "REGISTER_SUCCESS"
    const val REWARD_REJECT = "REWARD_REJECT"
    const val SEARCH_FAILED = "SEARCH_FAILED"
    const val WEB_ERROR = "WEB_ERROR"
    const val WITHDRAW_ERROR = "WITHDRAW_ERROR"
    const val WITHDRAW_FAILED = "WITHDRAW_FAILED"
    const val WITHDRAW_LIMIT_REACHED = "WITHDRAW_LIMIT_REACHED"
    /**
     * An alias is the same string as the constant it names, so either spelling compares equal;
     * DEFAULT and defaultProps both give EVENT_ERROR.
     */
    const val adFailed = AD_FAILED
    const val failEvent = FAILED
    const val defaultProps = EVENT_ERROR
    const val DEFAULT = EVENT_ERROR

    const val event = ERROR_EVENT
    const val flopEvent = HINT_AD
    const val rewardEvent = REWARD_REJECT

    /**
     * Returns the object itself, for callers that expect an instance getter.
     */
    val instance: AnalyticsEvents get() = this

    /**
     * JvmStatic lets Java call it without INSTANCE; the resource id goes straight to
     * ToastHelper.showToast.
     */
    @JvmStatic
    fun showToastSafely(@StringRes resId: Int) = ToastHelper.showToast(resId)
}
