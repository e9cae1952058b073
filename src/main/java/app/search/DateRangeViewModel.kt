package app.search

import android.app.Application
import api.response.StationItem
import app.base.BaseViewModel
import neo.android.ctscroge.tjb.R

/** The ticket query page: its info links (from the resources) and whether its opening ad is still to show. */
class DateRangeViewModel(application: Application) : BaseViewModel(application) {

    val items: List<StationItem> = application.resources.let { res ->
        res.getStringArray(R.array.ticket_tip_titles).zip(res.getStringArray(R.array.ticket_tip_links), ::StationItem)
    }

    private var adShown = false

    /** True until the opening ad has shown (or was passed over). */
    fun adCount(): Boolean = !adShown

    fun markAdShown() {
        adShown = true
    }
}
