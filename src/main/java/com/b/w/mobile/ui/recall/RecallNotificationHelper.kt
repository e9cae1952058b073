/*
 * Builds and posts one custom-layout notification for an Item. showRecallNotification derives a
 * notification id from the item's key with hashSlot and picks a picture or text RemoteViews by the
 * key's prefix. It then makes sure the channel exists, posts with a full-screen intent and stores
 * the post time in RecallScheduler. Both view builders attach a PendingIntent from
 * createContentIntent carrying the item id, scene name, key and notification id as extras. The
 * picture path loads its image through Coil's suspending execute, so showRecallNotification must
 * run inside a coroutine.
 */
package com.b.w.mobile.ui.recall

import coil.Coil as AppInstanceHolder
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.request.SuccessResult as ImageResultSuccess
import ZenmeTix.StringUtils
import logging.AdLoggerHolder
import app.ad.host.RecallScheduler
import app.analytics.EventReporter
import app.base.Item
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import kotlin.random.Random

object RecallNotificationHelper {

    @JvmField
    val CHANNEL_ID = StringUtils.process("", "")
    /**
     * Drawn once per process in 10000 until 10500, so the same key can map to a different id after
     * the process restarts.
     */
    @JvmField
    val HASH_MODULUS = Random.nextInt(10000, 10500)

    // Maps the key to a notification id below HASH_MODULUS.
    fun hashSlot(key: String): Int {
        // Each character's code is scaled by its 1-based position and shifted left by the position
        // mod 16. It is then xored in, and the running value is multiplied by 31, with Int
        // overflow wrapping silently.
        var h = 1
        for ((i, c) in key.withIndex()) {
            val v = c.code * (i + 1)
            h = h xor (v shl (i % 16))
            h *= 31
        }
        // Clearing the sign bit keeps the value non-negative before the modulo. For example, key
        // "a" gives h = 1 xor 97 = 96, then 96 * 31 = 2976, which is returned as is; an empty key
        // returns 1. Different keys can collide, and a later notification then replaces the
        // earlier one.
        return (h and 0x7FFFFFFF) % HASH_MODULUS
    }

    fun ensureChannel(context: Context) {
        val nm = NotificationManagerCompat.from(context)
        createChannel(nm)
    }

    fun createChannel(notificationManager: NotificationManagerCompat){
        // Channels exist only from API 26; below that nothing is created here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only a missing channel is created, so an existing one keeps the settings it was
            // first created with.
            if (notificationManager!!.getNotificationChannel(CHANNEL_ID) == null) {
                val channel = NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_ID,
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.apply {
                    setSound(
                        Settings.System.DEFAULT_NOTIFICATION_URI,
                        Notification.AUDIO_ATTRIBUTES_DEFAULT
                    )
                    vibrationPattern = longArrayOf()
                }
                notificationManager.createNotificationChannel(channel)
            }
        }
    }

    fun createContentIntent(context: Context, recallNotificationStyleData: Item, id: Int, sceneName:String)
    : PendingIntent{
        val intent = Intent(
            context.packageName + StringUtils.process("", "")
        )
        // From API 31 a PendingIntent must state its mutability. FLAG_UPDATE_CURRENT makes a
        // matching existing PendingIntent take the new extras.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        intent.putExtra(
            StringUtils.process("", ""), recallNotificationStyleData.id + "_" + sceneName + "_" + recallNotificationStyleData.key)
        intent.putExtra(StringUtils.process("", ""), id)
        // The request code is elapsedRealtime truncated to Int, so calls made at different
        // milliseconds usually produce separate PendingIntents rather than overwriting one
        // another's extras.
        return PendingIntent.getActivity(
            context,
            SystemClock.elapsedRealtime().toInt(),
            intent,
            flag,
        )
    }

    fun createTextViews(
        context: Context,
        recallNotificationStyleData: Item,
        id: Int,
        sceneName: String
    ):RemoteViews{
        val rv = RemoteViews(
            context.packageName,
            R.layout.layout_recall_notification_text
        )
        // A null titles list sets null text, but random() on an empty list throws
        // NoSuchElementException; the same holds for contents.
        rv.setTextViewText(
            R.id.tv_recall_title,
            recallNotificationStyleData.titles?.random()
        )
        rv.setTextViewText(
            R.id.tv_recall_content,
            recallNotificationStyleData.contents?.random()
        )
        val parseIntent = createContentIntent(context, recallNotificationStyleData, id, sceneName)
        rv.setOnClickPendingIntent(
            R.id.layout_recall_root,
            parseIntent
        )
        return rv
    }

    suspend fun createPictureViews(
        context:Context,
        recallNotificationStyleData: Item,
        id: Int,
        sceneName: String
    ):RemoteViews{
        val imageLoader = AppInstanceHolder.imageLoader(context)

        val builder = ImageRequest.Builder(context)
        builder.data(recallNotificationStyleData.imageUrl)
        // With disk caching disabled, an image not held in memory is fetched again on every call.
        val request = builder
            .diskCachePolicy(CachePolicy.DISABLED)
            .build()

        val result = imageLoader.execute(request)
        var bitmap: Bitmap? = null
        if (result is ImageResultSuccess) {
            // A successful result whose drawable is not a BitmapDrawable throws
            // ClassCastException; on failure the bitmap stays null and the image view keeps its
            // layout default.
            bitmap = (result.drawable as BitmapDrawable).bitmap
        }

        val rv = RemoteViews(
            context.packageName,
            R.layout.layout_recall_notification_picture
        )
        if (bitmap != null) {
            rv.setImageViewBitmap(
                R.id.iv_recall_picture,
                bitmap
            )
        }
        val parseIntent = createContentIntent(context, recallNotificationStyleData, id, sceneName)
        // Only the image view is clickable in the picture layout.
        rv.setOnClickPendingIntent(
            R.id.iv_recall_picture,
            parseIntent
        )
        return rv
    }
    suspend fun showRecallNotification(
        context: Context,
        recallNotificationStyleData: Item,
        sceneName: String
    ) {
        AdLoggerHolder.AdLogger.withTag(StringUtils.process("", "")).log(StringUtils.process("", "") + recallNotificationStyleData)
        val key = recallNotificationStyleData.key
        // A null key is hashed as a single space.
        val id = hashSlot(key?:" ")

        var rv: RemoteViews? = null

        // If the key matches neither prefix, rv stays null and nothing is reported or posted.
        if (key?.startsWith(StringUtils.process("", "")) == true) {
            rv = createPictureViews(context, recallNotificationStyleData, id, sceneName)
        } else if (key?.startsWith(StringUtils.process("", "")) == true) {
            rv = createTextViews(context, recallNotificationStyleData, id, sceneName)
        }
        if (rv != null){
            val nm = NotificationManagerCompat.from(context)
            // Disabled notifications change only the reported events; the notification is still
            // built and posted.
            if (nm.areNotificationsEnabled()) {
                EventReporter.reportEvent(StringUtils.process("", "")+ recallNotificationStyleData.key + "_" + sceneName)
                EventReporter.reportEvent(StringUtils.process("", ""))
            }else{
                EventReporter.reportEvent(StringUtils.process("", "")+ recallNotificationStyleData.key + "_" + sceneName + StringUtils.process("", ""))
                EventReporter.reportEvent(StringUtils.process("", ""))
            }
            // Creating the channel before building ensures it exists when notify runs on API 26
            // and above.
            createChannel(nm)

            val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(com.b.w.mobile.ui.core.R.mipmap.ic_notification)
                .setContentTitle(recallNotificationStyleData.titles?.random())
                .setContentText(recallNotificationStyleData.contents?.random())
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCustomContentView(rv)
                .setCustomHeadsUpContentView(rv)
                .setStyle(
                    if (key?.startsWith(StringUtils.process("", "")) == true) {
                        // Picture keys get BigPictureStyle with no picture set on it; text keys
                        // get no style.
                        NotificationCompat.BigPictureStyle()
                    } else {
                        null
                    }
                )
                .setCustomBigContentView(rv)
                .setAutoCancel(true)
                .setFullScreenIntent(
                    createContentIntent(
                        context,
                        recallNotificationStyleData,
                        id,
                        sceneName
                    ),
                    true
                )
            AdLoggerHolder.AdLogger.withTag(StringUtils.process("", "")).log(StringUtils.process("", "") + id)
            // Posting with an id already in use replaces that notification.
            nm.notify(id, builder.build())
            // Both timestamps come from elapsedRealtime, so they are comparable only within the
            // same boot.
            RecallScheduler.lastRunElapsed = SystemClock.elapsedRealtime()
            RecallScheduler.lastShownTimes[recallNotificationStyleData.id] = RecallScheduler.lastRunElapsed
        }
    }
}
