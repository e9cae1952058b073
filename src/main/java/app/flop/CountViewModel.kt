package app.flop

import android.app.Application
import app.base.BaseViewModel
import app.prefs.PrefsManager
import app.response.SyncTimer
import app.util2.dateSuffix
import kotlinx.coroutines.flow.MutableStateFlow

class CountViewModel(application: Application) : BaseViewModel(application) {

    private val limit = 5

    // Preference key prefix of the stored count; a suffix from the current time is appended to it
    private val countKey = ZenmeTix.StringUtils.process("", "")

    // Preference key of the enabled flag
    private val prefKey = ZenmeTix.StringUtils.process("", "")
    val countFlow = MutableStateFlow(
        PrefsManager.instance().getInt(countKey + dateSuffix(SyncTimer.instance.elapsedMillis()), 30)
    )
    val enabledFlow = MutableStateFlow(
        PrefsManager.instance().getBoolean(prefKey, true)
    )

    fun decrement() {
        countFlow.value--
        PrefsManager.instance()
            .setInt(
                countKey + dateSuffix(SyncTimer.instance.elapsedMillis()),
                countFlow.value
            )
    }

    fun setEnabled(enabled: Boolean) {
        enabledFlow.value = enabled
        PrefsManager.instance().setBoolean(prefKey, enabled)
    }
}
