/*
 * Keeps one process-wide Context in a lazily created, synchronized singleton so code without its
 * own Context can reach it. The provider's onCreate, init and the companion context setter write
 * it, and every other accessor reads the same instance field.
 */
package app.provider

import android.content.Context

/**
 * The application context, filled early by [AppContextProvider] and by the Application at start.
 */
class AppContextHolder {

    /**
     * Reading this, appContext, getContext or requireContext before any write throws, because the
     * property is lateinit; only the nullable companion context checks first.
     */
    @get:JvmName("contextValue")
    lateinit var context: Context

    val appContext: Context
        get() = context

    fun getContext(): Context = context

    fun requireContext(): Context = context

    fun current(): AppContextHolder = this

    companion object {
        @get:JvmName("instanceValue")
        val instance: AppContextHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AppContextHolder()
        }

        @JvmStatic
        fun getInstance(): AppContextHolder = instance

        @get:JvmName("instanceLazyValue")
        val instanceLazy: AppContextHolder get() = instance

        @JvmStatic
        fun getInstanceLazy(): AppContextHolder = instance

        @JvmStatic
        fun init(context: Context) {
            // Stores the application-level context when it is non-null, otherwise the given
            // context itself.
            instance.context = context.applicationContext ?: context
        }

        /** The context, or null before the app has set it. */
        var context: Context?
            get() = if (instance::context.isInitialized) instance.context else null
            set(value) {
                // A null assignment is ignored, so once set the context cannot be cleared through
                // this setter.
                if (value != null) instance.context = value
            }

        val appContext: Context? get() = context
    }
}
