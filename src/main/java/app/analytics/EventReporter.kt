/*
 * Forwards named analytics events to Tracker and, when a listener is set, to a ReportListener, and
 * sends a separate set of three-argument calls to UiMessages. Each full track method builds a
 * message with StringUtils.process, passes the action, that message, the timing, the params and
 * the previous-report flag to Tracker.record, and then calls one listener method. Most of the
 * short aliases reduce to trackEvent with a zero time and no previous-report flag, so they differ
 * only in name. The only shared state is the mutable listener field, which is read again on every
 * call; instance and the self-named property both return this object.
 */
package app.analytics

import app.reward.UiMessages
import metrics.Tracker
import ZenmeTix.StringUtils

/**
 * Passes each event to [Tracker] and then, if one is set, to [listener].
 */
object EventReporter {
    /**
     * Global and mutable: whatever is assigned here receives every later event, and null means
     * events reach Tracker alone. Since it is read at call time, replacing it affects only events
     * recorded afterwards.
     */
    var listener: ReportListener? = null

    /**
     * The entry point that nearly every alias below funnels into. With only an action supplied,
     * Tracker receives takeTime 0, null params and needReportPrevious false.
     */
    fun trackEvent(action: String, takeTime: Long = 0L, params: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        // The message comes from StringUtils.process and does not depend on action, params or
        // timing, so every trackEvent call hands Tracker the same kind of value.
        val message = StringUtils.process("", "")
        // Tracker is called before the listener, so if record throws, the listener never sees the
        // event.
        Tracker.record(action, message, takeTime, params, needReportPrevious)

        // The listener receives only the action and params; the message, timing and flag go to
        // Tracker alone.
        listener?.logImpression(action, params)
    }

    /**
     * Follows the same record-then-notify sequence as trackEvent. Only the listener callback
     * differs, so a change to the Tracker arguments has to be repeated in every full track method.
     */
    fun trackWarning(action: String, takeTime: Long = 0L, params: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        val extractedData = StringUtils.process("", "")

        // The arguments are passed positionally in Tracker.record's order: action, message, time,
        // params, flag. Swapping takeTime and params would not compile, but reordering the two
        // String-typed inputs would.
        Tracker.record(
            action,
            extractedData,
            takeTime,
            params,
            needReportPrevious
        )

        listener?.logMessage(action, params)
    }

    /**
     * This overload takes a Long second argument. A three-String call resolves to the trackError
     * near the end of the object, which goes to UiMessages instead.
     */
    fun trackError(action: String, takeTime: Long = 0L, params: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        val extractedData = StringUtils.process("", "")
        Tracker.record(
            action,
            extractedData,
            takeTime,
            params,
            needReportPrevious
        )

        // The listener is skipped when listener is null, but Tracker has already recorded the
        // event.
        listener?.logWarning(action, params)
    }

    /**
     * Same structure as the methods above, with its own listener callback.
     */
    fun trackMessage(action: String, takeTime: Long = 0L, params: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        val data = StringUtils.process("", "")
        Tracker.record(
            action,
            data,
            takeTime,
            params,
            needReportPrevious
        )

        listener?.logDownload(action, params)
    }

    /**
     * Same structure. A caller that wants timing must pass takeTime explicitly, because the
     * trackDownload name has no alias with a duration.
     */
    fun trackDownload(action: String, takeTime: Long = 0L, params: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        val extractedData = StringUtils.process("", "")

        Tracker.record(
            action,
            extractedData,
            takeTime,
            params,
            needReportPrevious
        )

        listener?.logPurchase(action, params)
    }

    /**
     * The Tracker call is the same here; only the listener call below distinguishes this method
     * from the others.
     */
    fun trackClick(action: String, takeTime: Long = 0L, params: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        val data = StringUtils.process("", "")
        Tracker.record(
            action,
            data,
            takeTime,
            params,
            needReportPrevious
        )

        listener?.logClick(action, params)
    }

    /**
     * Same record-then-notify pair with its own listener callback.
     */
    fun trackScroll(action: String, takeTime: Long = 0L, params: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        val message = StringUtils.process("", "")
        Tracker.record (
            action,
            message,
            takeTime,
            params,
            needReportPrevious
        )

        listener?.logSignUp(action, params)
    }

    /**
     * Same sequence. The params map is handed to both Tracker and the listener unchanged, so
     * either one sees mutations the other makes if the map is mutable underneath.
     */
    fun trackSwipe(action: String, takeTime: Long = 0L, params: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        val message = StringUtils.process("", "")
        Tracker.record(
            action,
            message,
            takeTime,
            params,
            needReportPrevious
        )

        listener?.logShare(action, params)
    }

    /**
     * Same pattern with a different listener callback.
     */
    fun trackPurchase(action: String, takeTime: Long = 0L, params: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        val message = StringUtils.process("", "")
        Tracker.record(
            action,
            message,
            takeTime,
            params,
            needReportPrevious
        )

        listener?.logError(action, params)
    }

    /**
     * Same pattern with a different listener callback.
     */
    fun trackShare(action: String, takeTime: Long = 0L, params: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        val message = StringUtils.process("", "")
        Tracker.record(
            action,
            message,
            takeTime,
            params,
            needReportPrevious
        )

        listener?.logSocial(action, params)
    }

    /**
     * Same pattern with a different listener callback.
     */
    fun trackSearch(action: String, takeTime: Long = 0L, params: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        val message = StringUtils.process("", "")
        Tracker.record(
            action,
            message,
            takeTime,
            params,
            needReportPrevious
        )

        listener?.logAction(action, params)
    }

    /**
     * Last of the full methods. Like the others, it returns Unit and reports nothing about whether
     * recording succeeded.
     */
    fun trackLogin(action: String, takeTime: Long = 0L, params: Map<String, Any>? = null, needReportPrevious: Boolean = false) {
        val msg = StringUtils.process("", "")
        Tracker.record(
            action,
            msg,
            takeTime,
            params,
            needReportPrevious
        )
        listener?.logEvent(action, params)
    }

    // The other names that callers give an event; each is recorded as one
    fun empower(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    /**
     * These aliases forward only action and params, so they always record with takeTime 0 and
     * needReportPrevious false. Calling one whose name matches a full method above still goes
     * through trackEvent's listener callback.
     */
    fun event(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun logAction(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun logAd(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun logAdEvent(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    /**
     * This overload has two parameters, so logClick("x") resolves here and reaches trackEvent, not
     * the listener's own logClick.
     */
    fun logClick(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun logEvent(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun logLoaded(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun logRequest(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun logResult(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun logReward(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun logShow(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun logWithdraw(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun reportClose(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun reportEvent(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun reportLoaded(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun reportRequest(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun reportShow(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun track(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    /**
     * The parameter name eventParams only matters for named-argument callers; report(action,
     * params = …) does not compile against this overload.
     */
    fun report(action: String, eventParams: Map<String, Any>? = null) = trackEvent(action, params = eventParams)
    /**
     * Accepts a String-valued map with no default. It compiles because Map is covariant in its
     * value type, and trackEvent(action) with no map still picks the main overload.
     */
    fun trackEvent(action: String, customParamsMap: Map<String, String>) = trackEvent(action, params = customParamsMap)
    fun trackAction(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackAd(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackAdClick(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackAdEvent(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackAdExhausted(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackAdImpression(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackAdLoad(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackAdLoaded(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackAdReport(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackAdRequest(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackAdShow(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackAdShown(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackAdStatus(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackAdStep(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackBannerAdClose(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackBannerAdEvent(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackBannerAdReady(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackBannerAdRequest(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackClose(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackDismiss(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackFail(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackFailure(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackImpression(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackInfo(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackLoad(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackLoadResult(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackLoaded(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackOpen(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackPageView(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackPreload(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackReload(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackReport(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackRequest(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackReward(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackScreen(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackShow(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackStart(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackState(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackStatus(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackStop(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackSuccess(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackSuccessEvent(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackTap(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackTiming(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackView(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)
    fun trackWinRequest(action: String, params: Map<String, Any>? = null) = trackEvent(action, params = params)

    /**
     * The screen name becomes the action, with no params. Show, resume and pause therefore record
     * identical events unless the caller varies fromScreen.
     */
    fun onPageShow(fromScreen: String) = trackEvent(fromScreen)

    fun onPageResume(fromScreen: String) = trackEvent(fromScreen)

    fun onPagePause(fromScreen: String) = trackEvent(fromScreen)

    /**
     * The only alias that sets a non-zero time: durationMillis fills takeTime positionally, for
     * example trackDuration("load", 350) records takeTime 350.
     */
    fun trackDuration(action: String, durationMillis: Long) = trackEvent(action, durationMillis)

    /**
     * The action is produced by StringUtils.process rather than supplied by the caller, so the
     * cold and hot start calls differ only in what that call returns.
     */
    fun trackEvtColdStartReward() = trackEvent(StringUtils.process("", ""))

    fun trackEvtHotStartReward() = trackEvent(StringUtils.process("", ""))

    // A hidden message shown to the user; the third argument names where it comes from
    fun report(encoded: String, key: String, source: Any?) = UiMessages.show(encoded, key, source)

    /**
     * Overloads by argument count. Two-argument calls reach trackEvent, while three-argument calls
     * reach UiMessages.show.
     */
    fun reportEvent(encoded: String, key: String, source: Any?) = UiMessages.show(encoded, key, source)

    /**
     * All eight three-argument methods pass encoded, key and source to UiMessages.show unchanged,
     * so they are interchangeable.
     */
    fun showToast(encoded: String, key: String, source: Any?) = UiMessages.show(encoded, key, source)

    fun showMessage(encoded: String, key: String, source: Any?) = UiMessages.show(encoded, key, source)

    fun sendUiEvent(encoded: String, key: String, source: Any?) = UiMessages.show(encoded, key, source)

    /**
     * Resolution hinges on the second argument's type. trackEvent(a, "k", src) lands here, whereas
     * trackEvent(a, 0L, params) records through Tracker.
     */
    fun trackEvent(encoded: String, key: String, source: Any?) = UiMessages.show(encoded, key, source)

    /**
     * As with trackEvent, a String second argument selects this UiMessages path over the
     * Long-taking trackError.
     */
    fun trackError(encoded: String, key: String, source: Any?) = UiMessages.show(encoded, key, source)

    /**
     * Differs from the two-argument logEvent only in arity, so adding a third argument silently
     * switches from recording to showing a message.
     */
    fun logEvent(encoded: String, key: String, source: Any?) = UiMessages.show(encoded, key, source)

    /**
     * Returns the object itself, so EventReporter.instance.trackEvent(…) and
     * EventReporter.trackEvent(…) are the same call.
     */
    val instance: EventReporter get() = this

    /**
     * A property named like the object that returns the object. This lets
     * EventReporter.EventReporter.x compile and reach the same singleton.
     */
    @Suppress("PropertyName")
    val EventReporter: EventReporter get() = this
}
