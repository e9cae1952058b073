/*
 * Turns incoming event callbacks into scene strings and shows recall notifications for the
 * configured items tagged with that scene. Each handler picks a StringToken value, sometimes based
 * on a flag in its message, and passes it to dispatchScene. dispatchScene launches a coroutine on
 * the process lifecycle and takes a shared Mutex, so dispatches run one at a time. Inside the lock
 * it reloads the config, filters items by scene and sorts them by priority. Each item must pass
 * the global interval check against lastRunElapsed and its own cooldown check against
 * lastShownTimes before it is shown.
 */
package app.ad.host

import strings.Strings
import logging.AdLogger
import android.os.SystemClock
import androidx.lifecycle.ProcessLifecycleOwner
import app.base.ConfigManager
import app.base.ScopeHelper
import app.provider.AppContextHolder
import app.service.AdClickEvent
import app.service.AdCloseEvent
import app.service.ChannelIds
import app.service.ExtraKeys
import app.service.NetworkState
import app.service.PresenceState
import app.service.ServiceTags
import app.service.ShareData
import app.service.WifiState
import com.b.w.mobile.ui.recall.RecallNotificationHelper
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * 唤回中心调度器
 * 监听各种模块事件，根据配置的规则决定是否触发通知。
 */
object RecallScheduler : AdEventDispatcher() {

    /**
     * Config intervals and cooldowns are in seconds, while SystemClock.elapsedRealtime is in
     * milliseconds, so 60 seconds becomes 60000 ms.
     */
    private const val MILLIS_PER_SECOND = 1000L

    /** 协程互斥锁，防止并发执行调度任务 */
    private val mutex = Mutex()

    /* 上一次全局触发时间，用于 interval 判定 */
    var lastRunElapsed: Long = 0L

    /* 缓存每个 Item 的上一次展示时间，实现 cooldown 判定 */
    val lastShownTimes = mutableMapOf<String, Long>()

    /* 以下事件处理器根据事件类型（个别事件还根据其开关状态）确定 scene 字符串 */

    override fun onLoadEvent(message: ChannelIds) {
        AdLogger.getLogger(Strings.decode("", "")).log(Strings.decode("", ""))
        dispatchScene(StringToken.EmptyKeyA.value)
    }

    override fun onPlacementEvent(message: NetworkState) {
        AdLogger.getLogger(Strings.decode("", "")).log(Strings.decode("", ""))
        // A connected message maps to EmptyKeyF and a disconnected one to EmptyKeyG, so both
        // states still trigger a dispatch.
        dispatchScene(if (message.connected) StringToken.EmptyKeyF.value else StringToken.EmptyKeyG.value)
    }

    override fun onExtraKeysEvent(message: ExtraKeys) {
        AdLogger.getLogger(Strings.decode("", "")).log(Strings.decode("", ""))
        dispatchScene(StringToken.EmptyKeyB.value)
    }

    override fun onServiceTagsEvent(message: ServiceTags) {
        AdLogger.getLogger(Strings.decode("", "")).log(Strings.decode("", ""))
        dispatchScene(StringToken.EmptyKeyC.value)
    }

    override fun onAdClosed(message: AdCloseEvent) {
        AdLogger.getLogger(Strings.decode("", "")).log(Strings.decode("", ""))
        dispatchScene(StringToken.EmptyKeyD.value)
    }

    override fun onAdClick(message: AdClickEvent) {
        AdLogger.getLogger(Strings.decode("", "")).log(Strings.decode("", ""))
        dispatchScene(StringToken.EmptyKeyE.value)
    }

    override fun onAdLoaded(message: PresenceState) {
        AdLogger.getLogger(Strings.decode("", "")).log(Strings.decode("", ""))
        // When present is false, nothing is dispatched at all.
        if (message.present) dispatchScene(StringToken.EmptyKeyJ.value)
    }

    override fun onAdReward(message: ShareData) {
        AdLogger.getLogger(Strings.decode("", "")).log(Strings.decode("", ""))
        dispatchScene(StringToken.EmptyKeyI.value)
    }

    override fun onWifiEvent(message: WifiState) {
        AdLogger.getLogger(Strings.decode("", "")).log(Strings.decode("", ""))
        // A true wifi flag selects EmptyKeyL and a false one selects EmptyKeyK.
        dispatchScene(if (message.wifi) StringToken.EmptyKeyL.value else StringToken.EmptyKeyK.value)
    }

    /**
     * 在协程中加锁执行提供的挂起代码块，确保并发安全。
     */
    private suspend fun withMutex(block: suspend () -> Unit) {
        mutex.lock()
        // The finally block releases the lock even if block throws or the coroutine is cancelled;
        // without it, every later dispatch would wait forever. The Mutex is not reentrant, so
        // calling withMutex from inside block would deadlock.
        try { block() } finally { mutex.unlock() }
    }

    /**
     * 在互斥锁内根据 sceneName 过滤配置中的 RecallItem，并按优先级逐条处理：
     * 判断全局 interval 与单条 cooldown，均通过则显示通知。
     */
    private fun dispatchScene(sceneName: String) {
        val lifecycleOwner = ProcessLifecycleOwner.get()
        // launch returns at once, so event handlers never wait for the check to finish.
        ScopeHelper.lifecycleScopeOf("", "", lifecycleOwner, lifecycleOwner).launch {
            withMutex {
                AdLogger.getLogger(Strings.decode("", "")).log(Strings.decode("", ""))

                val config = ConfigManager.loadConfig()
                val items = config?.recallNotificationConfig?.items
                    ?.filter { item -> item?.scenes?.contains(sceneName) == true }

                AdLogger.getLogger(Strings.decode("", "")).log(Strings.decode("", "") + items)

                // A null config, a missing item list or no item matching sceneName ends the run
                // here.
                if (items.isNullOrEmpty()) return@withMutex

                // 高优先级优先展示
                for (item in items.sortedByDescending { it?.priority }) {
                    // elapsedRealtime is monotonic and ignores wall-clock changes, and it is read
                    // again for each item.
                    val nowMs = SystemClock.elapsedRealtime()

                    // ---- interval 判定：两次全局触发之间的最小间隔（秒）----
                    val config = ConfigManager.loadConfig()
                    // With interval 30, lastRunElapsed 10000 and now 45000, the gap is 35000 ms,
                    // which is more than 30000, so the check passes. A missing interval defaults
                    // to 100000 seconds.
                    val intervalOk =
                        (nowMs - lastRunElapsed) > (config?.recallNotificationConfig?.interval
                            ?: 100000) * MILLIS_PER_SECOND

                    if (intervalOk) {
                        // ---- cooldown 判定：单个 Item 再次展示前的冷却（秒）----
                        val lastItemTime = lastShownTimes[item!!.id] ?: 0L
                        // Converting to Long before multiplying keeps the result in Long. An item
                        // with no entry in lastShownTimes counts from 0, so it passes once uptime
                        // exceeds its cooldown.
                        val cooldownMs = (item.cooldownSeconds ?: 100000).toLong() * MILLIS_PER_SECOND
                        if ((nowMs - lastItemTime) > cooldownMs) {

                            // 真正展示通知
                            val context =  AppContextHolder.instanceLazy.requireContext()
                            // The loop does not stop after a notification is shown, so other items
                            // for the same scene are still checked.
                            RecallNotificationHelper.showRecallNotification(context, item, sceneName)
                        } else {
                            AdLogger.getLogger(Strings.decode("", "")).log(Strings.decode("", "") + items)
                        }
                    } else {
                        AdLogger.getLogger(Strings.decode("", "")).log(Strings.decode("", "") + items)
                    }
                }
            }
        }
    }
}
