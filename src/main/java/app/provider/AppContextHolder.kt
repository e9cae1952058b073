package app.provider

import android.content.Context

class AppContextHolder {

    lateinit var context: Context

    val appContext: Context
        get() = context

    companion object {
        val instance: AppContextHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppContextHolder()
        }
    }
}
