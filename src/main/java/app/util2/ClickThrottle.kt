/*
 * Throttles clicks through one shared timestamp: a call passes only when enough time has gone by
 * since the last accepted one, and it then records the current time. Both methods share
 * lastTimeMillis, so a pass through either blocks the other.
 */
package app.util2

import kotlin.math.abs

/**
 * 点击防抖动控制
 */
object ClickThrottle {

    const val INTERVAL_MILLIS = 500L // 设置点击间隔

    @JvmField
    var lastTimeMillis = 0L // 记录点击时间，用于比较

    /**
     * 尝试获取点击权限
     */
    fun tryPass(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // abs makes a clock that moved backwards count as too soon too; exactly 500 ms apart
        // passes here.
        if (abs(currentTimeMillis - lastTimeMillis) < INTERVAL_MILLIS) return false
        lastTimeMillis = currentTimeMillis
        return true
    }

    /**
     * 尝试获取点击权限
     */
    fun tryAcquire(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // Unlike tryPass, a gap of exactly 500 ms is rejected.
        if (abs(currentTimeMillis - lastTimeMillis) > INTERVAL_MILLIS) {
            lastTimeMillis = currentTimeMillis
            return true
        }
        return false
    }

}
