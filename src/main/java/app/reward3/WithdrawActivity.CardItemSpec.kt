/*
 * Describes a grid item with no offset, a span count of five and a height of 32; each view it
 * creates is the root of a new ItemConstraintBinding.
 */
package app.reward3

import android.view.LayoutInflater
import android.view.View
import app.databinding.ItemConstraintBinding
import app.layoutspec.ItemLayoutSpec

class CardItemSpec : ItemLayoutSpec {
  override val xOffset: Int = 0
  override val yOffset: Int = 0

  override fun spanCount(): Int = 5

  override fun createView(inflater: LayoutInflater): View {
    val binding = ItemConstraintBinding.inflate(inflater)
    return binding.root
  }

  override fun height(): Int = 32
}
