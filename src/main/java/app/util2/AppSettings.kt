/*
 * Holds one process-wide Context in a mutable field; setContext must run before any getContext
 * call.
 */
package app.util2

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak") // potentially lead to memory leak
object AppSettings {

    /**
     * 当前应用程序上下文
     */
    @JvmField
    var appContext: Context? = null

    /**
     * 获取应用程序上下文
     */
    fun getContext(): Context {
        // The non-null assertion throws NullPointerException if setContext was never called.
        return appContext!!
    }

    /**
     * 设置应用程序上下文
     */
    fun setContext(context: Context) {
        appContext = context
    }

}
