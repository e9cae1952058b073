/*
 * Requests Baidu native content through one lazily built NativeCPUManager and passes the results
 * to a single FeedLoadCallback. loadAd sends a request only when no other is pending and numbers
 * it with requestCount. The manager reports back to this object: onAdLoaded and onAdError return
 * the loader to idle, and an error also lowers the count. Results that arrive while no callback is
 * attached are cached, and attachCallback replays them.
 */
package app.feed

import ads.sdk.AppEnv
import app.ad.express.FeedLoadCallback
import com.baidu.mobads.sdk.api.CPUAdRequest
import com.baidu.mobads.sdk.api.CpuLpFontSize
import com.baidu.mobads.sdk.api.IBasicCPUData
import com.baidu.mobads.sdk.api.NativeCPUManager
import config.AdIds
import logging.AdLogger
import util.Strings

/**
 * 文件描述：百度原生广告加载器封装
 * 
 */
class CpuFeedLoader : NativeCPUManager.CPUAdListener{

    companion object {
        const val KIND_ONE = 1001
        const val KIND_TWO = 1002
        const val KIND_THREE = 1003
    }

    /** 广告位管理器，用于处理广告生命周期的管理 */
    private val mCpuManager by lazy {
        val context = AppEnv.shared.context
        val appId = AdIds.baiduAppId()
        // Built on first use, so AppEnv's context and config must be ready by the first getManager
        // or loadAd call; this loader is passed in as the manager's listener.
        val manager = NativeCPUManager(context, appId, this)
        val builder = CPUAdRequest.Builder()
            //下载类广告下载确认类型
            .setDownloadAppConfirmPolicy(2)
            .setCustomUserId(AppEnv.shared.requireConfig().privacyConfig.deviceId)
        manager.setRequestParameter(builder.build())
        manager.setRequestTimeoutMillis(requestTimeoutMillis)
        // The same builder is reused, so these parameters keep the download policy and user id and
        // also set dark mode off and a regular font size.
        manager.setRequestParameter(builder.setLpDarkMode(false)
            // 该api用于调整落屏页的文字大小
            .setLpFontSize(CpuLpFontSize.REGULAR).build())
        manager
    }

    fun getManager() = mCpuManager

    /** 广告加载的监听器 */
    private var loadCallback: FeedLoadCallback<IBasicCPUData>? = null
    /** 已加载的广告数据列表 */
    private val cachedItems by lazy { mutableListOf<IBasicCPUData>() }

    /** 广告请求超时时间 */
    private val requestTimeoutMillis = 7000

    /** 空闲状态常量 */
    private val idleState = 0
    /** 加载中的状态常量 */
    private val loadingState = 1

    /** 广告加载状态，默认为{@link idleState} */
    private var state = idleState
    /**
     * Increases only when a request is sent and decreases only when one fails, so it counts
     * requests that did not fail.
     */
    var requestCount = 0
        private set
    private val adSlotId = 1022

    /**
     * 加载广告
     */
    fun loadAd(isShowAd: Boolean) {
        // While a request is pending, further calls only log. Two calls before a response send one
        // request numbered 1.
        if (state == idleState) {
            AdLogger.d(Strings.decode("", "") + ++requestCount).also {
                state = loadingState
                mCpuManager.loadAd(requestCount, adSlotId, isShowAd)
            }
        } else {
            AdLogger.i(Strings.decode("", "") + requestCount)
        }
    }

    /**
     * 注册监听器
     *
     * @param listener 监听器
     */
    fun attachCallback(listener: FeedLoadCallback<IBasicCPUData>?) {
        listener?.run {
            if (cachedItems.size > 0) {
                onDataLoaded(cachedItems)
            }
        }
        loadCallback = listener
    }

    override fun onAdLoaded(p0: MutableList<IBasicCPUData>?) {
        AdLogger.i(Strings.decode("", "") + requestCount)
        state = idleState
        p0?.run {
            // If no callback is attached, the safe call gives null and the list is cached. An
            // attached callback returns Unit, which is not null, so nothing is cached.
            loadCallback?.onDataLoaded(this) ?: cachedItems.addAll(this)
        } ?: run {
            // A null result list is reported as error code 10001.
            loadCallback?.onError(10001, Strings.decode("", ""))
        }
    }

    override fun onAdError(p0: String?, p1: Int) {
        AdLogger.i(Strings.decode("", "") + p1 + Strings.decode("", "") + p0)
        // A failed request gives its number back: if request 3 fails, the count drops to 2, so the
        // next loadAd sends 3 again.
        if (requestCount > 0) requestCount-- //避免负值
        state = idleState
        loadCallback?.onError(p1, p0)
    }

    /**
     * 广告行为监听：视频下载失败
     */
    override fun onVideoDownloadFailed() {
        AdLogger.e(Strings.decode("", ""))
    }

    /**
     * This callback and the ones after it only log and leave the loader's state unchanged.
     */
    override fun onVideoDownloadSuccess() {
        AdLogger.d(Strings.decode("", ""))
    }

    /**
     * 广告行为监听：落地页回调
     */
    override fun onLpCustomEventCallBack(p0: HashMap<String, Any>?,p1: NativeCPUManager.DataPostBackListener?) {
        AdLogger.d(Strings.decode("", "") + p0)
    }
    override fun onDisLikeAdClick(position: Int, reason: String?) {
        AdLogger.d(Strings.decode("", "") + position + Strings.decode("", "") + reason)
    }
    /**
     * 广告行为监听：退出落地页
     */
    override fun onExitLp() {
        AdLogger.d(Strings.decode("", ""))
    }
}
