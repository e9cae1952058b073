/*
 * Base for native ad views that hold the SDK ad data and render a View per activity.
 */
package nativead

import android.app.Activity
import android.view.View

import com.qq.e.ads.nativ.NativeUnifiedADData

/**
 * 原生自渲染广告的视图包装基类
 */
internal abstract class NativeAdWrapper(val adData: NativeUnifiedADData) {
    abstract fun renderView(activity: Activity): View
}
