/*
 * Holds the current tab list as a StateFlow; refreshItems picks one of two four-code lists and
 * publishes the mapped FunctionItems.
 */
package app.pages

import android.app.Application
import app.base.BaseViewModel
import SolviVia.BooleanFlagProxy
import premium.PremiumState
import app.text.Strings
import kotlinx.coroutines.flow.MutableStateFlow

class PagesViewModel(application: Application) : BaseViewModel(application) {

    val items: MutableStateFlow<List<FunctionItem>> = MutableStateFlow(emptyList())

    fun refreshItems() {
        // The flag and premium state choose which set of function codes is shown
        val mode = if (BooleanFlagProxy.isReady() && !PremiumState.isActive()) {
            listOf(Strings.process("", ""), Strings.process("", ""), Strings.process("", ""), Strings.process("", ""))
        } else {
            listOf(Strings.process("", ""), Strings.process("", ""), Strings.process("", ""), Strings.process("", ""))
        }
        // Assigning replaces the whole list, so observers receive the new tabs in a single update.
        items.value = FunctionMapper.toFunctionItems(mode)
    }
}
