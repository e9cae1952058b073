package app.ad.express

import android.view.View

interface AdFeed<T> {
    fun getData(): T
    fun getView(): View?
    fun getTrackInfo(): AdConfig?
}
