package app.checkin

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The check-in page's state: the days of the current cycle (signed, open to sign up to today, or still locked)
 * and the names that its notice strip scrolls through.
 */
class CheckInViewModel(application: Application) : AndroidViewModel(application) {

    val days = MutableStateFlow<List<CheckInDay>>(emptyList())

    val notices = MutableStateFlow(application.resources.getStringArray(R.array.check_in_notice_names).toList())

    fun loadDays() {
        val today = CheckInUtils.daysSinceLastVisit()
        val signed = CheckInUtils.signedDays()
        days.value = (0 until CYCLE_DAYS).map { index ->
            val state = when {
                index in signed -> CheckInDayAdapter.SIGNED
                index <= today -> CheckInDayAdapter.OPEN
                else -> CheckInDayAdapter.LOCKED
            }
            CheckInDay(index, (index + 1).toString(), state)
        }
    }

    private companion object {
        // A cycle runs the seven days that CheckInUtils.startNewCycle sets it to expire after.
        const val CYCLE_DAYS = 7
    }
}
