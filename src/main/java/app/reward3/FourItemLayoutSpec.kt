/*
 * Describes layout item type 4: its view is inflated from FourItemLayoutBinding, with span 32, no
 * horizontal offset and a vertical offset of 30.
 */
package app.reward3

import app.databinding.FourItemLayoutBinding
import app.layout.ItemLayoutSpec
import android.view.LayoutInflater
import android.view.View

class FourItemLayoutSpec : ItemLayoutSpec {
    override val viewType: Int = 4

    override fun createView(inflater: LayoutInflater): View {
        val binding = FourItemLayoutBinding.inflate(inflater)
        return binding.root
    }

    override val spanSize: Int = 32
    override val xOffset: Int = 0
    override val yOffset: Int = 30
}
