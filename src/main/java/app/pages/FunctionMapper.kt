/*
 * Turns function-name codes into tab descriptions. Each lookup compares the name against codes
 * from Strings.process in order and returns the first match's fragment, icon or title resource.
 * toFunctionItems runs every lookup for each name to build FunctionItem records. Names with no
 * match get a SummaryFragment and 0 resource ids.
 */
package app.pages

import app.base.BindingFragment
import app.text.Strings
import neo.android.ctscroge.tjb.R

object FunctionMapper {
    /**
     * Returns NORMAL whatever name is given.
     */
    fun typeOf(functionName: String): FunctionType = FunctionType.NORMAL

    /**
     * Builds a new fragment on every call, so each caller gets its own instance.
     */
    fun fragmentFor(functionName: String): BindingFragment<*> = when (functionName) {
        Strings.process("", "") -> SummaryFragment()
        Strings.process("", "") -> EntryListFragment()
        Strings.process("", "") -> DateRangeFragment()
        Strings.process("", "") -> PageListFragment()
        else -> SummaryFragment()
    }

    /**
     * Every matched name gets the same drawable, so only the 0 fallback tells an unmatched name
     * apart.
     */
    fun iconFor(functionName: String): Int = when (functionName) {
        Strings.process("", "") -> R.drawable.tab_icon_normal
        Strings.process("", "") -> R.drawable.tab_icon_normal
        Strings.process("", "") -> R.drawable.tab_icon_normal
        Strings.process("", "") -> R.drawable.tab_icon_normal
        else -> 0
    }

    fun selectedIconFor(functionName: String): Int = when (functionName) {
        Strings.process("", "") -> R.drawable.tab_icon_selected
        Strings.process("", "") -> R.drawable.tab_icon_selected
        Strings.process("", "") -> R.drawable.tab_icon_selected
        Strings.process("", "") -> R.drawable.tab_icon_selected
        else -> 0
    }

    fun titleFor(functionName: String): Int = when (functionName) {
        Strings.process("", "") -> R.string.tab_home
        Strings.process("", "") -> R.string.tab_plans
        Strings.process("", "") -> R.string.Ar366rr2rrA
        Strings.process("", "") -> R.string.tab_trains
        else -> 0
    }

    /**
     * Keeps the input order and yields one item per code, duplicates included, each with its own
     * new fragment.
     */
    fun toFunctionItems(functionCodeList: List<String>): List<FunctionItem> =
        functionCodeList.map { functionName ->
            FunctionItem(
                functionName = functionName,
                titleRes = titleFor(functionName),
                iconRes = iconFor(functionName),
                selectedIconRes = selectedIconFor(functionName),
                fragment = fragmentFor(functionName),
                type = typeOf(functionName),
            )
        }
}
