/*
 * Gives subclasses a shared way to inflate their own layout and bind native ad data to it.
 */
package ads.reward

import ads.sdk.AppEnv
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * 自渲染原生广告的渲染器
 */
abstract class BaseNativeAdRenderer {
    val adViews = mutableListOf<View>()
    val clickViews = mutableListOf<View>()

    abstract fun createView(): View
    abstract fun bindView(container: View?, adData: NativeAdData?)
    abstract fun getLayoutRes(): Int
    fun inflateNativeAd(container: ViewGroup, adData: NativeAdData) {
        // With a root and no attachToRoot flag, inflate attaches the layout to container and
        // returns container itself, so bindView receives the container rather than the layout
        // root.
        val view = LayoutInflater.from(AppEnv.shared.context).inflate(getLayoutRes(), container)
        bindView(view, adData)
    }
}
