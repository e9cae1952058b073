/*
 * Turns ad SDK callbacks into the app's own event records and follow-up actions. Each callback
 * logs through AppGlobals.logAdEvent under a fixed ActionType, and for model ids 300 and 400 most
 * callbacks also send a signed task report through reportAction, which runs on the process
 * lifecycle scope. Besides logging, results drive eCPM saving, extra ad requests while the task is
 * unfinished, a floating entry on slot 1022 and a scheduled task when a click leaves the app in
 * the background. The sessionStarted flag is the only state the instance keeps between callbacks.
 */
package report

import app.account.UserSessionManager
import action.ActionType
import app.ads.AdLoader
import android.app.Activity
import androidx.core.app.proto.Response
import androidx.core.app.proto.RewardAdReportDot
import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.request.ApiSigner
import api.RequestCommon
import com.b.w.mobile.ui.core.getChannel
import app.ads.dialog.FirstTaskConfig
import display.Display
import flows.mergeFlows
import flows.typeTokenOf
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.AdLogger
import org.json.JSONObject
import ads.reward.CountStore
import scheduler.ServiceRegistry
import scheduler.TaskScheduler
import sdk.AdListener
import app.service.ExtraKeys
import stats.AppGlobals
import task.StatsHolder
import time.TimeTracker

class Strings : AdListener {

    // Set once the first loaded ad has sent its value report.
    @JvmField
    var sessionStarted = false

    /**
     * Only model 400 with a live activity reaches Display, and only if Display reports itself
     * available for that activity.
     */
    override fun onAdShow(slotId: Int, modelId: Int, showActivity: Activity?) {
        if (modelId == 400 && showActivity != null) {
            val display = Display.instance
            if (display.isAvailable(showActivity)) {
                display.showAd(showActivity, slotId)
            }
        }
    }

    /**
     * Recorded as ActionType.SHOW, with the SDK's own result and time length passed through
     * unchanged.
     */
    override fun onAdEndReport(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long,
        activityTime: Long,
        showActivity: Activity?,
        requestId: String
    ) {
        AppGlobals.logAdEvent(ActionType.SHOW, uuid, slotId, modelId, platformId, adId, waterfallPlatformId, waterfallId, price,
            result, timeLength, requestId)
        // Models 300 and 400 count toward the eCPM tally and are reported to the task service;
        // while the task is not completed, another ad is requested at once, id 2000 after model
        // 400 and 1030 after model 300.
        if (modelId == 300 || modelId == 400) {
            UserSessionManager.incrementEcpmCount()
            reportAction(ActionType.SHOW, uuid, slotId, platformId, adId, waterfallPlatformId, waterfallId, price.toLong(), result, timeLength)
            if (!StatsHolder.instance.isTaskCompleted()) {
                if (modelId == 400) {
                    AdLoader.instanceHolder.requestAd(2000)
                } else {
                    AdLoader.instanceHolder.requestAd(1030)
                }
            }
        }
        // Model 400 falls in both branches, so it both increments the count above and saves its
        // price here; model 100 only saves.
        if (modelId == 100 || modelId == 400) {
            UserSessionManager.saveEcpm(price)
        }
        // The floating entry needs both slot 1022 and a channel equal to one of two fixed values.
        if (slotId == 1022) {
            if (getChannel() == process(
                    "", ""
                ) || getChannel() == process(
                    "", ""
                )
            ) {
                Display.instance.showFloatingEntry(showActivity, slotId)
            }
        }
    }

    /**
     * Recorded as ActionType.CLOSE with a fixed result of 1, after a one-line log of the slot and
     * request id.
     */
    override fun onAdWaterfallReport(
        uuid: String, slotId: Int, modelId: Int,
        platformId: Int, adId: String,
        waterfallPlatformId: Int, waterfallId: String,
        price: Int, timeLength: Long, requestId: String,
    ) {
        AdLogger.log(process("", "") + slotId + process("", "") + requestId)
        AppGlobals.logAdEvent(ActionType.CLOSE, uuid, slotId, modelId, platformId, adId, waterfallPlatformId, waterfallId, price,
            1, timeLength, requestId)
    }

    /**
     * Recorded as ActionType.LOADED; the content map is written as JSON, and models 100 to 400
     * feed the eCPM store and the one-time value report.
     */
    override fun onAdResultReport(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int,
        result: Int,
        timeLength: Long,
        contentMap: Map<*, *>?,
        requestId: String
    ) {
        AppGlobals.logAdEvent(ActionType.LOADED, uuid, slotId, modelId, platformId, adId, waterfallPlatformId, waterfallId, price,
            result, timeLength, requestId)
        // isNullOrEmpty lets the else branch treat contentMap as non-null; keys become strings
        // through toString.
        if (contentMap.isNullOrEmpty()) {
            AppGlobals.logAdResultEmpty(uuid, slotId, modelId, platformId, adId)
        } else {
            val jsonObj = JSONObject()
            contentMap.forEach { entry ->
                jsonObj.put(entry.key.toString(), entry.value)
            }
            AppGlobals.logAdResult(uuid, slotId, modelId, platformId, adId, waterfallPlatformId, waterfallId, price, modelId, jsonObj.toString())
        }
        if (modelId == 400) {
            reportAction(ActionType.LOADED, uuid, slotId, platformId, adId, waterfallPlatformId, waterfallId, price.toLong(), result, timeLength)
        }

        if (modelId == 100 || modelId == 200
            || modelId == 300 || modelId == 400) {
            UserSessionManager.saveEcpm(price)
            // The first qualifying result sends the value report, and later ones skip it; this
            // class only sets the flag, never clears it.
            if (!sessionStarted) {
                sessionStarted = true
                AppGlobals.logValueReport(slotId, platformId, adId, price)
            }
        }

        // Slots 1010 and 1014 both record the event and set points from the price, while 1012 only
        // records it.
        if (slotId == 1010
            || slotId == 1012
            || slotId == 1014) {
            FirstTaskConfig.recordAdEvent(uuid, slotId, platformId, adId, price)
        }
        if (slotId == 1010 || slotId == 1014) {
            AdLogger.getWriter(process("", "")).write(
                process("", "") + price
            )
            FirstTaskConfig.setPoints(price)
        }
    }

    /**
     * Recorded as ActionType.LOAD, with no duration or request id at this stage, so result is 1,
     * time 0 and request id empty.
     */
    override fun onAdPriceReport(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        adId: String,
        waterfallPlatformId: Int,
        waterfallId: String,
        price: Int
    ) {
        AppGlobals.logAdEvent(ActionType.LOAD, uuid, slotId, modelId, platformId, adId, waterfallPlatformId, waterfallId, price,
            1, 0L, "")
        if (modelId == 300 || modelId == 400) {
            reportAction(ActionType.LOAD, uuid, slotId, platformId, adId, waterfallPlatformId, waterfallId, price.toLong(), 1, 0L)
        }
    }

    /**
     * Recorded as ActionType.CLICK, with result fixed at 1; the same action goes to the task
     * service for models 300 and 400.
     */
    override fun onAdBiddingReport(
        uuid: String, slotId: Int, modelId: Int,
        platformId: Int, adId: String,
        waterfallPlatformId: Int, waterfallId: String,
        price: Int, timeLength: Long, requestId: String
    ) {
        // Icon changes are turned off as soon as a click is reported, before any logging.
        ApplicationLifecycleObserver.SINGLETON.setCanChangeIcon(false)

        AppGlobals.logAdEvent(ActionType.CLICK, uuid, slotId, modelId, platformId, adId, waterfallPlatformId, waterfallId, price,
            1, timeLength, requestId)
        if (modelId == 300 || modelId == 400) {
            reportAction(ActionType.CLICK, uuid, slotId, platformId, adId, waterfallPlatformId, waterfallId, price.toLong(), 1, timeLength)
        }

        val owner = ProcessLifecycleOwner.get()
        // The 500 ms wait gives the click time to move the app to the background; if it has by
        // then, the ExtraKeys task is scheduled with no delay under its class name.
        owner.lifecycleScope.launch {
            kotlinx.coroutines.delay(500)
            AdLogger.getWriter(process("", "")).write(
                process("", "") + slotId + process("", "") + ApplicationLifecycleObserver.isInBackground
            )
            if (ApplicationLifecycleObserver.isInBackground) {
                val task = ExtraKeys()
                val scheduler = ServiceRegistry.instance.get(TaskScheduler::class.java)
                val name = ExtraKeys::class.java.name
                scheduler.schedule(name, task, 0L)
            }
        }
    }

    /**
     * Timing reports are accepted and ignored.
     */
    override fun onAdTimeReport(
        uuid: String, slotId: Int, modelId: Int,
        platformId: Int, adId: String,
        waterfallPlatformId: Int, waterfallId: String,
        price: Int, result: Int, timeLength: Long
    ) {
    }

    /**
     * Errors are always logged, and a detailed line goes to the writer only when either code
     * equals -8.
     */
    override fun onAdErrorReport(
        uuid: String,
        slotId: Int,
        modelId: Int,
        platformId: Int,
        platformAdId: String,
        price: Int,
        code0: Int,
        code1: Int,
        fullMessage: String
    ) {
        if (code0 == -8 || code1 == -8) {
            AdLogger.getWriter(process("", "")).write(
                process("", "") + slotId +
                process("", "") + modelId + process("", "")
                        + platformId + process("", "")
                        + platformAdId + process("", "")
                        + code0 + process("", "") + code1
                        + process("", "") + fullMessage
            )
        }
        // The request id comes from CountStore's counter at the moment of the error, not from the
        // SDK callback.
        val requestId = CountStore.count.toString()
        AppGlobals.logAdError(uuid, slotId, modelId, platformId, platformAdId,
            price, code0, code1, fullMessage, requestId)
    }

    // Sends the ad action to the task report service in the background.
    fun reportAction(
        actionType: ActionType,
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        waterfallId: Int,
        wfId: String,
        price: Long,
        result: Int,
        timeLength: Long
    ) {
        // Runs on the process owner's scope, so the report is not tied to any activity; the caller
        // returns before it is sent.
        val owner = ProcessLifecycleOwner.get()
        owner.lifecycleScope.launch {
            // ts is elapsedMillis divided by 1000 with integer division; for example 12,345 ms
            // gives 12.
            val reportRequest =
                RewardAdReportDot.TaskReportDotRequest.newBuilder()
                    .setCommon(RequestCommon.instance.commonParams())
                    .setTs(TimeTracker.instance.elapsedMillis() / 1000)
                    .setUuid(uuid)
                    .setActtype(actionType.typeCode)
                    .setSlotid(slotId)
                    .setPfid(platformId)
                    .setPfadid(adId)
                    .setWfid(waterfallId)
                    .setWfadid(wfId)
                    .setPr(price)
                    .setResult(result)
                    .setTl(timeLength)
                    .build()
            // Builds the signed call; the request travels under a fixed method name.
            val rpc = ApiSigner.instance.rpcCall(
                process("", ""),
                reportRequest
            )
            // The empty catch and collect drop both errors and responses, so the caller never
            // learns whether the report arrived.
            typeTokenOf<Response.CommonResponse>().let { type ->
                mergeFlows(
                    type, rpc, type
                ).catch {
                }.collect {
                }
            }
        }
    }
}
