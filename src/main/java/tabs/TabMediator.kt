/*
 * Links a TabLayoutHost to a ViewPager2 after attach is called once the pager has its adapter. A
 * page change selects the matching tab, and a tab selection moves the pager to its page. Each path
 * checks the other side's current state first, so one change does not echo back as a second one.
 * populateTabs rebuilds every tab from the adapter's item count, calls configure for each, and
 * reselects the tab of the current page. It runs once in attach and, with autoRefresh, again on
 * item changes.
 */
package tabs

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Keeps a [TabLayoutHost] and a [ViewPager2] together: one tab a page (set up by [configure]), a tapped tab shows its
 * page and a page shown selects its tab. With [autoRefresh] the tabs are made again when the pager's items change.
 */
class TabMediator(
    private val host: TabLayoutHost,
    private val viewPager: ViewPager2,
    private val autoRefresh: Boolean,
    private val smoothScroll: Boolean,
    private val configure: (TabLayoutHost.Tab, Int) -> Unit
) {
    /**
     * Kept from attach so populateTabs can read the item count.
     */
    private var adapter: RecyclerView.Adapter<*>? = null

    fun attach() {
        // attach must follow setting the pager's adapter, or it throws IllegalStateException.
        val pagerAdapter = checkNotNull(viewPager.adapter) { "TabMediator needs the ViewPager2's adapter set first" }
        adapter = pagerAdapter
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val tab = host.getTabAt(position)
                // Skips a tab that is already selected. Without this, a tab tap that moved the
                // pager would come back here and fire onTabReselected.
                if (tab != null && host.selectedTab !== tab) host.selectTab(tab)
            }
        })
        host.addSelectionListener(object : TabLayoutHost.TabSelectionListener {
            override fun onTabSelected(tab: TabLayoutHost.Tab?) {
                // Skips the page already shown, for example when the selection came from a swipe.
                if (tab != null && viewPager.currentItem != tab.position) viewPager.setCurrentItem(tab.position, smoothScroll)
            }

            override fun onTabUnselected(tab: TabLayoutHost.Tab?) {}

            override fun onTabReselected(tab: TabLayoutHost.Tab?) {}
        })
        if (autoRefresh) {
            // Only whole changes, insertions and removals rebuild the tabs; range changes and
            // moves leave them as they are.
            pagerAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() = populateTabs()
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = populateTabs()
                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = populateTabs()
            })
        }
        populateTabs()
    }

    private fun populateTabs() {
        // Listeners stay registered on the host, so the rebuilt tabs drive the pager as before.
        host.removeAllTabs()
        val count = adapter?.itemCount ?: 0
        for (position in 0 until count) {
            val tab = host.newTab()
            // configure runs before addTab. After removeAllTabs, newTab's position equals the
            // loop's position, so tab i maps to page i.
            configure(tab, position)
            host.addTab(tab)
        }
        // The pager's page is clamped into the new range. For example, page 5 with 3 items selects
        // tab 2, whose onTabSelected then moves the pager to page 2. With no items, nothing is
        // selected.
        if (count > 0) host.selectTab(host.getTabAt(viewPager.currentItem.coerceIn(0, count - 1)))
    }
}
