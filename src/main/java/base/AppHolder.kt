package base

import android.content.Context

/** The application context, set by the Application at start. */
class AppHolder private constructor() {
    lateinit var context: Context

    companion object {
        private val instance = AppHolder()

        @JvmStatic
        fun get(): AppHolder = instance
    }
}
