/*
 * Describes a grid item with a vertical offset of 10, a span count of four and a height of 48;
 * each view it creates is a new ItemLinearBinding root.
 */
package app.reward3

import android.view.LayoutInflater
import android.view.View
import app.databinding.ItemLinearBinding
import app.layoutspec.ItemLayoutSpec
import ZenmeTix.StringUtils

class CoinItemSpec : ItemLayoutSpec {
  override val xOffset: Int = 0
  override val yOffset: Int = 10

  override fun spanCount(): Int = 4

  override fun createView(inflater: LayoutInflater): View {
    val binding = ItemLinearBinding.inflate(inflater)
    // The title is set once, when the view is inflated, from the result of StringUtils.process.
    binding.title.text = StringUtils.process("", "")
    return binding.root
  }

  override fun height(): Int = 48
}
