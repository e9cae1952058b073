/*
 * Backs a ViewPager2 with one page per FunctionItem, building each page's fragment anew from its
 * function name.
 */
package app.pages

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import neo.android.ctscroge.tjb.main.MainActivity

class FunctionPagerAdapter(activity: MainActivity) : FragmentStateAdapter(activity) {
    var items: List<FunctionItem> = emptyList()

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = FunctionMapper.fragmentFor(items[position].functionName)
}
