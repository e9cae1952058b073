/*
 * A horizontal LinearLayout holds one equal-width cell per tab. Each Tab owns its cell, and a
 * click on the cell calls selectTab. selectTab compares the new tab with selectedTab by identity
 * and tells the registered listeners which tab was reselected, or which was left and which was
 * selected. Tabs get their position from newTab and join the row only through addTab, so call
 * newTab and addTab in pairs.
 */
package tabs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * A row of tabs of equal width. Each tab shows its custom view; a tap selects it, and the selection listeners hear
 * of the tab selected, the one left and a tap on the selected one.
 */
open class TabLayoutHost @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface TabSelectionListener {
        fun onTabSelected(tab: Tab?)
        fun onTabUnselected(tab: Tab?)
        fun onTabReselected(tab: Tab?)
    }

    /**
     * position is fixed when the tab is made and is not updated when tabs are removed or re-added.
     */
    inner class Tab internal constructor(val position: Int) {
        /** The tab's custom view (null until one is set). */
        var view: View? = null
            private set

        /**
         * The tab's slot in the row; a click on it selects this tab.
         */
        internal val cell = FrameLayout(context).apply { setOnClickListener { selectTab(this@Tab) } }

        fun setCustomView(customView: View?): Tab {
            // Clearing first makes a second call replace the shown view rather than stack on it;
            // null leaves the cell empty.
            cell.removeAllViews()
            view = customView
            customView?.let { cell.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) }
            return this
        }

        fun select() = selectTab(this)
    }

    private val tabs = ArrayList<Tab>()
    private val listeners = ArrayList<TabSelectionListener>()

    var selectedTab: Tab? = null
        private set

    val tabCount: Int get() = tabs.size

    init {
        orientation = HORIZONTAL
    }

    fun addSelectionListener(listener: TabSelectionListener) {
        // Adding the same listener twice has no effect, so it hears each change once.
        if (listener !in listeners) listeners.add(listener)
    }

    fun removeSelectionListener(listener: TabSelectionListener) {
        listeners.remove(listener)
    }

    /**
     * The new tab's position is the current count, for example 2 when two tabs are added, but the
     * tab is not in the row until addTab.
     */
    fun newTab(): Tab = Tab(tabs.size)

    fun addTab(tab: Tab) {
        tabs.add(tab)
        // Width 0 with weight 1 splits the row evenly: three tabs in 300 px get 100 px each.
        addView(tab.cell, LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
    }

    fun getTabAt(position: Int): Tab? = tabs.getOrNull(position)

    fun removeAllTabs() {
        // Clears the selection without calling onTabUnselected, so listeners don't hear of this
        // reset.
        tabs.clear()
        removeAllViews()
        selectedTab = null
    }

    fun selectTab(tab: Tab?) {
        val previous = selectedTab
        // An identity match, including null when nothing is selected, is a reselect: only
        // onTabReselected fires, and the selection stays.
        if (previous === tab) {
            // Each loop walks a copy, so a listener may add or remove listeners during the call
            // without breaking the iteration.
            listeners.toList().forEach { it.onTabReselected(tab) }
            return
        }
        // The new selection is stored before any callback, so listeners that read selectedTab see
        // it.
        selectedTab = tab
        // Listeners hear onTabUnselected for the old tab before onTabSelected for the new one;
        // selecting null sends only the first.
        if (previous != null) listeners.toList().forEach { it.onTabUnselected(previous) }
        if (tab != null) listeners.toList().forEach { it.onTabSelected(tab) }
    }
}
