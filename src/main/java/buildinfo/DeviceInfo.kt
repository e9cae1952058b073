/*
 * Reports the device's Android SDK level from Build.VERSION.SDK_INT.
 */
package buildinfo

import android.os.Build

object DeviceInfo {
    fun getSdk(): Int = Build.VERSION.SDK_INT
}
