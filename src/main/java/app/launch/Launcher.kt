/*
 * Keeps one persisted boolean flag. shouldIdle reads it, treating a missing flag as false, and
 * start sets it to true. isReady refreshes the ad event logger before returning
 * BuildInfoHelper.isReleaseKey().
 */
package app.launch

import buildinfo.BuildInfoHelper
import ZenmeTix.StringUtils
import app.core.AppGlobals
import app.prefs.PrefsManager

// 启动器：写入标记并检查构建状态
object Launcher {

    /**
     * Exposed as a plain static field to Java callers.
     */
    @JvmField
    val PREF_KEY = StringUtils.codec("", "")

    // 尚未写入 PREF_KEY 标记时（首次启动、未同意协议）启动流程先空闲等待
    fun shouldIdle(): Boolean = !PrefsManager.prefs.getBoolean(PREF_KEY, false)

    // 将 PREF_KEY 标记写为 true
    fun start() {
        PrefsManager.prefs.putBoolean(PREF_KEY, true)
    }

    // 先刷新，再返回构建检查结果
    fun isReady(): Boolean {
        AppGlobals.adEventLogger.refresh()
        return BuildInfoHelper.isReleaseKey()
    }
}
