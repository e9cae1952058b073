/*
 * Collects process-wide helpers: access to the application context kept in AppContextHolder,
 * shortcuts for view visibility, runtime permission checks, time formatting and coroutine timers.
 * A permission counts as permanently denied only when it is not granted, the platform offers no
 * rationale, and a flag in PrefsManager records that it was already requested. The mark methods
 * set those flags, so callers should mark a permission when they request it. The countdown and
 * periodic flows share one counting rule, in which a count of -1 means run forever.
 */
package app.util2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.b.w.mobile.ui.core.R
import prefs.PrefsManager
import ZenmeTix.StringUtils
import text.TextJoiner
import app.provider.AppContextHolder
import logging.AdLogger
import text.TextConcat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

object AppSettings {

    /**
     * Returns the singleton itself, for callers that expect an instance accessor.
     */
    val instance: AppSettings get() = this

    /**
     * 当前应用程序上下文
     */
    var appContext: Context?
        get() = AppContextHolder.context
        set(value) {
            // Writes straight through to AppContextHolder, so AppSettings keeps no copy and every
            // reader sees the same context.
            AppContextHolder.context = value
        }

    /**
     * The JVM name keeps this getter from clashing with the getContext() function below.
     */
    @get:JvmName("contextOrNull")
    val context: Context? get() = appContext

    /**
     * 获取应用程序上下文
     */
    fun getContext(): Context {
        // Throws if no context has been set yet, so setContext or appContext must be assigned
        // first.
        return appContext!!
    }

    /**
     * 设置应用程序上下文
     */
    fun setContext(context: Context) {
        appContext = context
    }

    /**
     * These helpers pass the nullable view to View extension functions; hide does the same as
     * setGone, and ui_invisible does the same as setInvisible.
     */
    fun setVisible(view: View?) = view.setVisible()

    fun setInvisible(view: View?) = view.setInvisible()

    fun setGone(view: View?) = view.setGone()

    fun hide(view: View?) = view.setGone()

    fun formatPercentInt(value: Int): String = value.formatPercentInt()

    fun ui_invisible(view: View?) = view.setInvisible()

    // Names under which callers file the messages they show
    @Suppress("PropertyName")
    val AnalyticsEvents: app.util2.AnalyticsEvents get() = app.util2.AnalyticsEvents
    /**
     * A const val can only copy AnalyticsEvents.ERROR_EVENT if that value is itself a compile-time
     * constant.
     */
    const val ERROR_EVENT = app.util2.AnalyticsEvents.ERROR_EVENT
    const val AGREEMENT_EVENT = "AGREEMENT_EVENT"

    // Preference keys recording that a permission has already been requested
    @JvmField
    val storageRequestedKey = StringUtils.process("", "")

    @JvmField
    val cameraRequestedKey = StringUtils.process("", "")

    @JvmField
    val locationRequestedKey = StringUtils.process("", "")

    @JvmField
    val contactsRequestedKey = StringUtils.process("", "")

    @JvmField
    val audioRequestedKey = StringUtils.process("", "")

    fun shouldRequestPermission(activity: Activity): Boolean {
        // The storage check runs first, and the camera check runs only when the storage check is
        // false.
        return isPermanentlyDeniedStorage(activity) || isPermanentlyDeniedCamera(activity)
    }

    fun isStorageGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            StringUtils.process("", "")
        ) == PackageManager.PERMISSION_GRANTED
    }

    // Denied, no rationale to show and already requested once
    fun isPermanentlyDeniedStorage(activity: Activity): Boolean {
        val showRationale = shouldShowRationaleCheck(activity)
        // wasStorageRequested stays false until markStorageRequested runs, so a denial before the
        // first recorded request is never reported as permanent.
        return !isStorageGranted(activity) && !showRationale && wasStorageRequested()
    }

    fun wasStorageRequested(): Boolean {
        // A missing key reads as false, meaning never requested.
        return PrefsManager.get().getBoolean(storageRequestedKey, false)
    }

    fun isAudioGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            StringUtils.process("", "")
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun isPermanentlyDeniedAudio(activity: Activity): Boolean {
        val showRationale = shouldShowRationaleAudio(activity)
        // Follows the same rule as the storage check, using the audio rationale and the audio
        // request flag.
        return !isAudioGranted(activity) && !showRationale && wasAudioRequested()
    }

    fun wasAudioRequested(): Boolean {
        return PrefsManager.get().getBoolean(audioRequestedKey, false)
    }

    fun isStorageOrCameraGranted(context: Context): Boolean {
        // The result is true if either permission is granted; the second check runs only when the
        // first fails.
        return (ContextCompat.checkSelfPermission(
            context,
            StringUtils.process("", "")
        ) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
            context,
            StringUtils.process("", "")
        ) == PackageManager.PERMISSION_GRANTED)
    }

    fun isGranted(context: Context): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            StringUtils.process("", "")
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun wasAudioRequestedFlag(): Boolean {
        // Reads the same key as wasAudioRequested, so both always return the same value.
        return PrefsManager.get().getBoolean(audioRequestedKey, false)
    }

    // Treated as granted from Android 10 (API 29) on
    fun isCameraGranted(context: Context): Boolean {
        // On API 29 and above this returns true without asking, so isPermanentlyDeniedCamera is
        // always false there and shouldRequestPermission depends only on the storage case.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            true
        } else {
            ContextCompat.checkSelfPermission(
                context,
                StringUtils.process("", "")
            ) == PackageManager.PERMISSION_GRANTED
        }
    }


    fun isPermanentlyDeniedCamera(activity: Activity): Boolean {
        val showRationale = shouldShowRationaleCheck(activity)
        return !isCameraGranted(activity) && !showRationale && wasCameraRequested()
    }

    fun wasCameraRequested(): Boolean {
        return PrefsManager.get().getBoolean(cameraRequestedKey, false)
    }

    fun wasContactsRequested(): Boolean {
        return PrefsManager.get().getBoolean(contactsRequestedKey, false)
    }


    fun shouldShowRationale(activity: Activity): Boolean {
        // The platform returns true only after an earlier denial; it returns false both before the
        // first request and once further prompts are blocked, which is why the request flags are
        // needed.
        return ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            StringUtils.process("", "")
        )
    }

    fun shouldShowRationaleAudio(activity: Activity): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            StringUtils.process("", "")
        )
    }

    fun shouldShowRationaleSupport(activity: Activity): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            StringUtils.process("", "")
        )
    }

    fun shouldShowRationaleCheck(activity: Activity): Boolean {
        return ActivityCompat.shouldShowRequestPermissionRationale(
            activity,
            StringUtils.process("", "")
        )
    }

    fun showPermissionDialog(context: Context, perm: String) {
        // The permission string is used as the title and is also formatted into the message
        // resource; the positive button hands off to AppUtils.openOwnPackageUri, and the negative
        // button only dismisses.
        val title: String = context.resources.getString(R.string.permission_denied_message, perm)
        val dialog: Dialog =
            AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog)
                .setTitle(perm)
                .setMessage(title)
                .setPositiveButton(StringUtils.process("", "")) { _, _ -> AppUtils.openOwnPackageUri(context) }
                .setNegativeButton(StringUtils.process("", "")) { dialog, _ -> dialog?.dismiss() }
                .create()
        dialog.show()
    }

    /**
     * Sets both flags, so both permanent-denial checks can report true afterwards.
     */
    fun markStorageAndCameraRequested() {
        markStorageRequested()
        markCameraRequested()
    }

    fun markStorageRequested() {
        // Nothing here sets these flags back to false, so once written they stay true in the
        // stored preferences.
        PrefsManager.get().putBoolean(storageRequestedKey, true)
    }

    fun markLocationRequested() {
        PrefsManager.get().putBoolean(locationRequestedKey, true)
    }

    fun markAudioRequested() {
        PrefsManager.get().putBoolean(audioRequestedKey, true)
    }

    fun markCameraRequested() {
        PrefsManager.get().putBoolean(cameraRequestedKey, true)
    }

    fun markContactsRequested() {
        PrefsManager.get().putBoolean(contactsRequestedKey, true)
    }


    /**
     * One shared formatter; Locale.CHINA fixes the formatting locale whatever the device locale
     * is.
     */
    @JvmField
    val dateFormat = SimpleDateFormat(StringUtils.decode("", ""), Locale.CHINA)

    /**
     * Formats the current time in milliseconds, logs it through AdLogger, and returns the same
     * string.
     */
    fun getCurrentTimeString(): String {
        val currentTimeMillis = System.currentTimeMillis()
        val currentTime = dateFormat.format(currentTimeMillis)
        AdLogger.tag(StringUtils.decode("", ""))
            .log(TextJoiner.join("", "", StringBuilder(), currentTime))
        return currentTime
    }


    /**
     * Splits seconds into hours, minutes and seconds; for example, 3725 gives hour 1, minute 125 /
     * 60 = 2 and second 5, and each part below 10 goes through TextConcat.concat with "0". Hours
     * are not capped, so 360000 gives hour 100.
     */
    fun formatTime(secondTime: Int): String {
        val hour = secondTime / 3600
        val minute = secondTime % 3600 / 60
        val second = secondTime % 60
        val time = StringBuilder()
        time.append(if (hour >= 10) "$hour" else TextConcat.concat("0", hour))
            .append(":")
            .append(if (minute >= 10) "$minute" else TextConcat.concat("0", minute))
            .append(":")
            .append(if (second >= 10) "$second" else TextConcat.concat("0", second))
        return time.toString()
    }

    /**
     * For total 3, the flow emits 2, 1 and 0 one second apart and then ends after one more second.
     * Total 0 or any negative value other than -1 emits nothing, but onStart and onFinish still
     * run. Total -1 emits -1 every second until the returned Job is cancelled. flowOn applies only
     * to the upstream builder, so the callbacks run in the scope's context, and onCompletion also
     * runs when the Job is cancelled.
     */
    fun startCountdown(
        total: Int,
        scope: CoroutineScope,
        onTick: (Int) -> Unit,
        onStart: (() -> Unit)? = null,
        onFinish: (() -> Unit)? = null
    ): Job = flow {
        var mTime = total
        while (true) {
            if (mTime <= 0 && total != -1) break
            if (mTime > 0) mTime--
            emit(mTime)
            delay(1_000)
        }
    }.flowOn(Dispatchers.Main)
        .onStart { onStart?.invoke() }
        .onCompletion { onFinish?.invoke() }
        .onEach { onTick(it) }
        .launchIn(scope)


    fun periodicFlow(
        period: Duration,
        initialDelay: Duration = Duration.ZERO,
        repeatCount: Int
    ): Flow<Unit> = flow {
        // 延迟首次执行
        delay(initialDelay)
        // A repeatCount of 2 emits twice, -1 emits forever, and 0 emits nothing; the initial delay
        // always runs, and a period delay also follows the last emission.
        var mTime = repeatCount
        while (true) {
            if (mTime <= 0 && repeatCount != -1) break
            if (mTime > 0) mTime--
            // 发射信号
            emit(Unit)
            // 等待下一个周期
            delay(period)
        }

    }

    /**
     * Starts without an initial delay and uses the same count rule as periodicFlow.
     */
    fun tickerFlow(period: Duration, count: Int): Flow<Unit> = periodicFlow(period, repeatCount = count)
}

