/*
 * Holds the process-wide Context and ClusterConfig in one object and derives screen,
 * unit-conversion and time helpers from them. Callers must assign appContext before using any
 * helper that reads context, because context throws when appContext is null. config may stay
 * unset; requireConfig then falls back to a default that is built lazily.
 */
package ads.sdk

import time.CalendarHelper
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import java.util.Calendar

/**
 * 全局环境上下文工具类。
 *
 * 集中持有：
 * - 全局 [Context]；
 * - 团簇配置 [ClusterConfig].
 *
 * 提供获取、设置等方法
 */
@SuppressLint("StaticFieldLeak")
object AppEnv {

    val shared: AppEnv get() = this

    @JvmStatic
    fun getInstance(): AppEnv = this

    /** 全局 Context */
    var appContext: Context? = null

    /**
     * 默认 [ClusterConfig]，在 [config] 尚未设置时使用.
     */
    private val defaultConfigLazy = lazy {
        val bb = ClusterConfig.ClusterConfigBuilder()
        ClusterConfig(bb)
    }

    /**
     * Read through requireConfig, so leaving this null means the default from defaultConfigLazy is
     * used instead of failing.
     */
    var config: ClusterConfig? = null

    /**
     * 安全获取 [config]：
     * - 未设置时返回默认配置兜底。
     */
    fun requireConfig(): ClusterConfig = config ?: getDefaultConfig()

    fun getDefaultConfig(): ClusterConfig = defaultConfigLazy.value

    /**
     * 获取 [context]，为空时抛出 NullPointerException
     */
    val context: Context get() = appContext!!

    /** 宿主当前的 Activity */
    val currentActivity: Activity? get() = requireConfig().activityGetter?.getCurrentActivity()

    /**
     * dp 转 px
     */
    fun dpToPx(dp: Float): Float = dp * context.resources.displayMetrics.density + 0.5f

    /**
     * px 转 dp
     */
    fun pxToDp(px: Float): Float = px / context.resources.displayMetrics.density + 0.5f

    /**
     * 获取屏幕高度
     */
    fun getScreenHeight(): Int = context.resources.displayMetrics.heightPixels

    /**
     * 获取屏幕宽度
     */
    fun getScreenWidth(): Int = context.resources.displayMetrics.widthPixels


    /**
     * 工具：由 [CalendarHelper] 得到日历后，将分、秒、毫秒清零，返回毫秒值
     */
    fun truncateToHour11(timestamp: Long): Long {
        // The timestamp is passed with 11 and 0, and minute, second and millisecond are then
        // zeroed, so only the fields above the hour remain.
        val cal = CalendarHelper.calendarOf(timestamp, 11, 0).apply {
            set(Calendar.MINUTE,0)
            set(Calendar.SECOND,0)
            set(Calendar.MILLISECOND, 0)
        }
        return cal.timeInMillis
    }
}
