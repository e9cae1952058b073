package app.layout

import android.view.LayoutInflater
import android.view.View
import com.binioter.guideview.Component

/**
 * A hint view of the guide overlay as the wallet's guide writes it: its anchor against the targets as viewType,
 * its fit position as spanSize, its offsets, its view from createView. [GuideComponent] hands it to the guide.
 */
interface ItemLayoutSpec {
    val viewType: Int
    val spanSize: Int
    val xOffset: Int
    val yOffset: Int

    fun createView(inflater: LayoutInflater): View
}

/** [spec] as a GuideView component (its offsets are properties, which can't override the component's getters). */
open class GuideComponent(private val spec: ItemLayoutSpec) : Component {
    override fun getView(inflater: LayoutInflater): View = spec.createView(inflater)
    override fun getAnchor(): Int = spec.viewType
    override fun getFitPosition(): Int = spec.spanSize
    override fun getXOffset(): Int = spec.xOffset
    override fun getYOffset(): Int = spec.yOffset
}
