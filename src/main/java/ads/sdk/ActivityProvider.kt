package ads.sdk

import android.app.Activity

interface ActivityProvider {
    /**
     * 返回当前 Activity；可能返回 null 表示无可用页面。
     */
    fun getCurrentActivity(): Activity?
}
