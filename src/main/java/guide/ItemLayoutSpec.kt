package guide

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component

/**
 * A hint view of the guide overlay, as the pages write it: its anchor against the targets under the name
 * getSpanCount, its fit position under getHeight, its view from createView.
 */
interface ItemLayoutSpec : Component {
    fun getSpanCount(): Int

    fun getHeight(): Int

    fun createView(inflater: LayoutInflater): View

    override fun getView(inflater: LayoutInflater): View = createView(inflater)

    override fun getAnchor(): Int = getSpanCount()

    override fun getFitPosition(): Int = getHeight()
}
