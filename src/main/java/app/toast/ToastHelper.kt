package app.toast

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import app.provider.AppContextHolder

/**
 * Short and long toasts from any thread, shown on the main thread with the application context.
 */
object ToastHelper {

    /**
     * The handler is created on first use, bound to the main looper whichever thread makes that
     * first call.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Every public method ends up here and differs only in the text and the duration. The context
     * is read on the caller's thread, and only the building and showing of the toast is posted to
     * the main thread.
     */
    private fun toast(message: CharSequence?, duration: Int) {
        val context = AppContextHolder.getInstance().requireContext()
        mainHandler.post { Toast.makeText(context, message, duration).show() }
    }

    @JvmStatic
    fun show(message: CharSequence?) = toast(message, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showToast(message: CharSequence?) = toast(message, Toast.LENGTH_SHORT)

    /**
     * The string resource is resolved on the calling thread, before the toast is posted.
     */
    @JvmStatic
    fun showToast(@StringRes resId: Int) = toast(AppContextHolder.getInstance().requireContext().getString(resId), Toast.LENGTH_SHORT)

    @JvmStatic
    fun showError(message: CharSequence?) = toast(message, Toast.LENGTH_SHORT)

    @JvmStatic
    fun showLongToast(message: CharSequence?) = toast(message, Toast.LENGTH_LONG)

    /**
     * Display returns this same object, for callers that reach the helper through that property.
     */
    @Suppress("PropertyName")
    val Display: ToastHelper get() = this
}
