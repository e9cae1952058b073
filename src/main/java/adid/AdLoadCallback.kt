package adid

import android.util.Log

/** The log of the device ad id providers. */
object AdLoadCallback {
    fun log(message: Any?) {
        if (message is Throwable) Log.w("AdId", message) else Log.d("AdId", message.toString())
    }
}
