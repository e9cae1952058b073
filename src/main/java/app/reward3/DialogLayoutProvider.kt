/*
 * Describes one item layout as fixed values (type 2, vertical offset -30, height 32) and inflates
 * the two-item binding to build a new view on every createView call.
 */
package app.reward3

import app.layout.ItemLayoutSpec
import app.databinding.TwoItemLayoutBinding
import android.view.LayoutInflater
import android.view.View

class DialogLayoutProvider() : ItemLayoutSpec {
    override val layoutType: Int
        get() = 2

    override val xOffset: Int
        get() = 0

    override val yOffset: Int
        get() = -30

    override val layoutHeight: Int
        get() = 32

    override fun createView(layoutInflater: LayoutInflater): View {
        val binding = TwoItemLayoutBinding.inflate(layoutInflater)
        val root = binding.root
        return root
    }
}
