package app.init

import ads.sdk.AppEnv
import ads.sdk.StrategyManager
import text.Strings
import logging.AdLogger
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * 分层初始化任务基类：
 *
 * - 第一阶段：调用 `attachContext()`，仅执行一次。
 * - 第二阶段：当配置中的 privacyConfig 允许时调用 `onInit()`，仅执行一次。
 **/
abstract class InitTask {

    /** 标记第一阶段初始化是否已执行过，避免重复调用 */
    private var initDone = false

    /** 标记第二阶段初始化是否已执行过，避免重复调用 */
    private var deferredInitDone = false

    /** 初始化任务所属模块的标识 ID */
    abstract val moduleId: Int

    /**
     * 通过 [StrategyManager] 获取当前模块对应的值（可能为 null）。
     */
    fun getStoredValue(): String? =
        StrategyManager.getLazyInstance().getValue(moduleId)

    /**
     * 初始化入口：
     * - 第一阶段仅执行一次，在当前线程执行 `attachContext()`；若 `requiresMainThread()` 为 true，则切到主线程执行。
     * - 第二阶段在 privacyConfig 允许后仅执行一次，以同样方式执行 `onInit()`。
     *
     * @param context 应用或页面上下文。
     */
    fun init(context: Context) {
        if (!initDone) {
            if (requiresMainThread()) {
                Handler(Looper.getMainLooper()).post {
                    runInitTimed(this@InitTask,context)
                }
            } else {
                runInitTimed(this@InitTask,context)
            }
            // 切到主线程时，标记在投递后立即置位
            initDone = true
        }

        if (!deferredInitDone && AppEnv.requireConfig().privacyConfig.isAgreed()) {
            if (requiresMainThread()) {
                Handler(Looper.getMainLooper()).post {
                    runDeferredInitTimed(this@InitTask,context)
                }
            } else {
                runDeferredInitTimed(this@InitTask,context)
            }
            deferredInitDone = true
        }
    }

    /**
     * 第一阶段初始化回调（默认空实现），子类可覆写。
     *
     * @param context 当前可用的上下文环境。
     */
    open fun attachContext(context: Context) {}

    /**
     * 第二阶段初始化回调，子类实现具体逻辑。
     *
     * @param context 当前可用的上下文环境。
     */
    abstract fun onInit(context: Context)

    /**
     * 声明当前初始化流程是否必须在主线程执行，默认 false。
     *
     * @return 若为 true，则切换到主线程执行两个阶段的初始化逻辑。
     */
    open fun requiresMainThread(): Boolean = false

    /**
     * 返回第二阶段初始化是否已执行
     */
    val isDeferredInitDone: Boolean
        get() = deferredInitDone

    /**
     * 返回第一阶段初始化是否已执行
     */
    val isInitDone: Boolean
        get() = initDone

    companion object {
        /**
         * 执行第一阶段初始化并统计耗时
         *
         * @param task InitTask 任务实例
         * @param context 当前可用的上下文环境
         */
        fun runInit(task: InitTask, context: Context) {
            runInitTimed(task, context)
        }

        /**
         * 执行第二阶段初始化并统计耗时
         *
         * @param task InitTask 任务实例
         * @param context 当前可用的上下文环境
         */
        fun runDeferredInit(task: InitTask,context: Context) {
            runDeferredInitTimed(task, context)
        }

        /**
         * 第一阶段初始化执行器，用于统计当前初始化任务的耗时并打印日志信息，
         * 调用 `task.attachContext()` 来完成第一阶段初始化。
         *
         * @param task InitTask 任务实例
         * @param context 当前可用的上下文环境
         */
        private fun runInitTimed(task: InitTask, context: Context) {
            val start = SystemClock.elapsedRealtime()
            task.attachContext(context)
            // 输出任务组件的 ID 和其初始化执行的耗时（毫秒）
            AdLogger.withTag(Strings.decode("", ""))
                .log(Strings.decode("", "") + task.moduleId + Strings.decode("", "") + (SystemClock.elapsedRealtime() - start) + Strings.decode("", ""))
        }

        /**
         * 第二阶段初始化执行器，用于统计当前初始化任务的耗时并打印日志信息，
         * 调用 `task.onInit()` 来完成第二阶段初始化。
         *
         * @param task InitTask 任务实例
         * @param context 当前可用的上下文环境
         */
        private fun runDeferredInitTimed(task: InitTask, context: Context) {
            val start = SystemClock.elapsedRealtime()
            task.onInit(context)
            AdLogger.withTag(Strings.decode("", ""))
                .log(Strings.decode("", "") + task.moduleId + Strings.decode("", "") + (SystemClock.elapsedRealtime() - start) + Strings.decode("", ""))
        }
    }
}
