/*
 * Describes layout item type 2: its view is inflated from TwoItemLayoutBinding, with span 32, no
 * horizontal offset and a vertical offset of -30.
 */
package app.reward3

import app.databinding.TwoItemLayoutBinding
import app.layout.ItemLayoutSpec
import android.view.LayoutInflater
import android.view.View

class TwoItemLayoutSpec : ItemLayoutSpec {
    override val viewType: Int = 2

    override fun createView(inflater: LayoutInflater): View {
        val binding = TwoItemLayoutBinding.inflate(inflater)
        return binding.root
    }

    override val spanSize: Int = 32
    override val xOffset: Int = 0
    override val yOffset: Int = -30
}
