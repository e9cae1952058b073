/*
 * Base LifecycleService whose notification id, channel id and channel name can be overridden. Two
 * factories are built from these values: one makes an ongoing, max-priority, silent notification
 * builder, and the other makes a high-importance notification channel. Subclasses register the
 * channel on API 26 and above before posting anything built by the builder.
 */
package app.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import ZenmeTix.StringUtils

open class BaseNotificationService : LifecycleService() {
    open fun getNotificationId(): Int = 6111

    open fun getChannelId(): String = StringUtils.process("","")

    open fun getChannelName(): String=StringUtils.process("","")

    fun createNotificationBuilder(): NotificationCompat.Builder {
        return NotificationCompat.Builder(this, getChannelId()).apply {
            setPriority(NotificationCompat.PRIORITY_MAX)
            setOngoing(true)
            setGroupSummary(false)
            setAutoCancel(false)
            setVibrate(longArrayOf(0L))
            setSound(null)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    fun createNotificationChannel(): NotificationChannel {
        // Both factories read getChannelId, so overriding it keeps the builder and the channel on
        // the same id.
        return NotificationChannel(getChannelId(), getChannelName(), NotificationManager.IMPORTANCE_HIGH).apply {
            description = ""
            vibrationPattern = longArrayOf(0L)
            setSound(null, null)
            enableVibration(true)
        }
    }
}
