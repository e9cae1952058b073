package app.tab

import android.content.Context
import android.util.AttributeSet
import tabs.TabLayoutHost

/** The main screen's tab bar. */
class TabBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TabLayoutHost(context, attrs)
