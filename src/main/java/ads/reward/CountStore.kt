/*
 * Keeps a running count in memory and writes each increment to the preferences.
 */
package ads.reward

import PrefsManager.Prefs
import ZenmeTix.StringUtils

// Counter persisted in the preferences
internal object CountStore {
    @JvmField
    val KEY = StringUtils.process("", "").toString()
    /**
     * Read once, when the object is first used.
     */
    var count: Int = Prefs.get().getInt(StringUtils.process("", "").toString(), 0)

    fun increment() {
        count += 1
        Prefs.get().putInt(KEY, count)
    }
}
