package app.reward3

import android.app.Application
import app.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class WithdrawStatsViewModel(application: Application) : BaseViewModel(application) {

    val pendingCount = MutableStateFlow(0)
    val successCount = MutableStateFlow(0)
    val failureCount = MutableStateFlow(0)

    /** The ads watched (successCount) under the names that the dialogs read; failureCount holds the ads needed. */
    val adCount: MutableStateFlow<Int> get() = successCount
    val adProgress: MutableStateFlow<Int> get() = successCount
    val currentCount: MutableStateFlow<Int> get() = successCount


}
