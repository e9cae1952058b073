package app.util2

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.b.w.mobile.ui.core.R
import prefs.PrefsManager
import ZenmeTix.StringUtils

object AppSettings {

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
        return !isStorageGranted(activity) && !showRationale && wasStorageRequested()
    }

    fun wasStorageRequested(): Boolean {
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
        return !isAudioGranted(activity) && !showRationale && wasAudioRequested()
    }

    fun wasAudioRequested(): Boolean {
        return PrefsManager.get().getBoolean(locationRequestedKey, false)
    }

    fun isStorageOrCameraGranted(context: Context): Boolean {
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
        return PrefsManager.get().getBoolean(audioRequestedKey, false)
    }

    // Treated as granted from Android 10 (API 29) on
    fun isCameraGranted(context: Context): Boolean {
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
        val title: String = context.resources.getString(R.string.permission_denied_message, perm)
        val dialog: Dialog =
            AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog)
                .setTitle(perm)
                .setMessage(title)
                .setPositiveButton(StringUtils.process("", "")) { _, _ -> AppUtils.instance.openAppSettings(context) }
                .setNegativeButton(StringUtils.process("", "")) { dialog, _ -> dialog?.dismiss() }
                .create()
        dialog.show()
    }

    fun markStorageAndCameraRequested() {
        markStorageRequested()
        markCameraRequested()
    }

    fun markStorageRequested() {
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
}
