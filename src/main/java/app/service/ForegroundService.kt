/*
 * Foreground service showing a custom RemoteViews notification with two buttons: open launches an
 * activity through an implicit intent, and stop sends an intent back to this service. onCreate
 * posts the notification, and onStartCommand reposts it only after five seconds. A matching action
 * extra then removes the notification and leaves foreground state, and EventReporter records
 * starts and stops.
 */
package app.service

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.widget.RemoteViews
import app.analytics.EventReporter
import app.response.TimeSource
import ZenmeTix.StringUtils
import com.b.w.mobile.ui.core.R

/**
 * 前台服务：负责展示常驻前台通知。
 *
 */
class ForegroundService : BaseNotificationService() {
    /**
     * Set by showForegroundNotification and read by onStartCommand to throttle reposting.
     */
    private var lastStartTime: Long = 0
    /**
     * 展示前台通知（构建通知对象，并调用 startForeground ）
     */
    private fun showForegroundNotification() {
        val notificationManager = getSystemService(StringUtils.process("","")) as NotificationManager
        val builder = createNotificationBuilder()
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.O) {
            // On API 26 and above the channel must exist before startForeground posts a
            // notification on it.
            notificationManager.createNotificationChannel(createNotificationChannel())
        }
        builder.setSmallIcon(R.mipmap.ic_notification)
        // 使用RemoteViews创建自定义通知布局
        val remoteViews = RemoteViews(packageName, R.layout.notification_foreground)

        val mainIntent = Intent("$packageName${StringUtils.process("","")}").apply {
            putExtra(
                StringUtils.process("",""),
                StringUtils.process("","")
            )
            addCategory(StringUtils.process("",""))
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Android 12 and above require an explicit mutability flag on PendingIntents, and older
        // versions use FLAG_UPDATE_CURRENT.
        val flags =
            if (sdkInt >= Build.VERSION_CODES.S)
                PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT

        val stopIntent = Intent(this, ForegroundService::class.java).apply {
            putExtra(StringUtils.process("",""),
                StringUtils.process("",""))
        }
        // Request codes come from elapsedRealtime truncated to Int, so successive calls usually
        // get distinct PendingIntents.
        remoteViews.setOnClickPendingIntent(R.id.notification_open, PendingIntent.getActivity(this, SystemClock.elapsedRealtime().toInt(), mainIntent,  flags))
        remoteViews.setOnClickPendingIntent(R.id.notification_stop, PendingIntent.getService(this, SystemClock.elapsedRealtime().toInt(),stopIntent,  flags))
        builder.setContent(remoteViews)

        startForeground(getNotificationId(), builder.build())
        lastStartTime = TimeSource.instance.elapsedMillis()
        EventReporter.trackStart(StringUtils.process("",""))
    }

    override fun onCreate() {
        super.onCreate()
        showForegroundNotification()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val now= TimeSource.instance.elapsedMillis()
        // For example, a command 3000 ms after the last post skips reposting, while one after 6000
        // ms reposts.
        if ((now - lastStartTime) > 5_000L) {
            showForegroundNotification()
        }

        val action = intent?.getStringExtra(StringUtils.process("",""))
        when (action) {
            StringUtils.process("","") -> {
                // 从前台移除通知，结束前台
                stopForeground(STOP_FOREGROUND_REMOVE)
                EventReporter.trackStop(StringUtils.process("",""))
            }

            else -> Unit
        }
        return super.onStartCommand(intent, flags, startId)
    }
}
