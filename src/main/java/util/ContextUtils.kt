package util

import android.app.Activity
import android.content.Context

object ContextUtils {
    /** Whether [context] can still show something: not null, and not a finishing or destroyed activity. */
    @JvmStatic
    fun isValid(context: Context?): Boolean =
        context != null && !(context is Activity && (context.isFinishing || context.isDestroyed))
}
