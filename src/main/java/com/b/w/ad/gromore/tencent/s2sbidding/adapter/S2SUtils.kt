package com.b.w.ad.gromore.tencent.s2sbidding.adapter

import ads.sdk.StrategyManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.native_ad.MediationCustomNativeAd
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeUnifiedADData
import java.security.MessageDigest
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future

/** The bids run on a worker pool; the ads' calls go back to the main thread. */
object S2SThreadUtils {
    private val pool = Executors.newCachedThreadPool()
    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun execute(task: Runnable) = pool.execute(task)

    @JvmStatic
    fun runInBackground(task: Runnable) = pool.execute(task)

    @JvmStatic
    fun <T> submit(task: Callable<T>): Future<T> = pool.submit(task)

    @JvmStatic
    fun runOnUiThread(task: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run() else main.post(task)
    }

    @JvmStatic
    fun runOnMain(task: Runnable) = runOnUiThread(task)

    @JvmStatic
    fun executeOnMain(task: Runnable) = runOnUiThread(task)
}

object GdtS2SCustomerConfig {
    /** GDT's app key in the strategy. */
    val appId: String? get() = StrategyManager.getInstance().getKey(2)
}

object SecurityUtils {
    object MD5 {
        fun digest2HEX(text: String?): String? = text?.let {
            MessageDigest.getInstance("MD5").digest(it.toByteArray()).joinToString("") { b -> "%02x".format(b) }
        }
    }
}

object Base64Utils {
    fun decode(text: String?): ByteArray = android.util.Base64.decode(text.orEmpty(), android.util.Base64.DEFAULT)
}

/** The video length bounds a slot asks of a native ad; the slots here ask none (0). */
object GdtS2SUtils {
    @JvmStatic
    fun getMaxVideoDuration(slot: AdSlot?): Int = 0

    @JvmStatic
    fun getMinVideoDuration(slot: AdSlot?): Int = 0
}

/** A GDT self-render ad handed to the mediation. */
class GdtS2SNativeAd(val context: Context, val data: NativeUnifiedADData, val slot: AdSlot) : MediationCustomNativeAd()

/** A GDT express ad handed to the mediation; its view goes with it. */
class GdtS2SNativeExpressAd(val view: NativeExpressADView, val slot: AdSlot) : MediationCustomNativeAd()
