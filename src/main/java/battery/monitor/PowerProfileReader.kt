/*
 * Builds an object by reflection with the Context, calls a no-argument method on it and returns
 * the Double result truncated to Int, or 0 on any exception.
 */
package battery.monitor

import ZenmeTix.StringUtils
import android.annotation.SuppressLint
import android.content.Context
import java.lang.reflect.Constructor

object PowerProfileReader {
    @SuppressLint("PrivateApi")
    fun readPercent(context: Context): Int {
        return try {
            val profileClass = Class.forName(StringUtils.process("", ""))
            val constructor: Constructor<*> =
                profileClass.getConstructor(Context::class.java)
            val powerProfile = constructor.newInstance(context)

            // The method is looked up on a separately loaded class, so invoke succeeds only if
            // powerProfile is an instance of it.
            val method = Class.forName(StringUtils.process("", "")).getMethod(StringUtils.process("", ""))
            (method.invoke(powerProfile) as Double).toInt()
        } catch (e: Exception) {
            0
        }
    }
}
