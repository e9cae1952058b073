/*
 * Binds SeatInfo rows showing price, seat type and remaining count. The count's colour depends on
 * which of two specific values it equals, with a third colour for any other value. The count text
 * itself is swapped for a fixed label when it equals one specific value, and shows seatCount
 * otherwise.
 */
package app.list

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import api.response.SeatInfo
import app.base.BindingRecyclerAdapter
import databinding.SeatTypeBinding
import strings.Strings

class SeatPriceAdapter(context: Context) : BindingRecyclerAdapter<SeatInfo, SeatTypeBinding>(context) {
    override fun createBinding(parent: ViewGroup, viewType: Int): SeatTypeBinding {
        return SeatTypeBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: SeatTypeBinding, data: SeatInfo) {
        // Concatenating with an empty string turns the price into text whatever its type.
        viewBinding.priceText.text = "" + data.seatPrice
        viewBinding.typeText.text = data.seatType
        // Branches are tried top to bottom using equality on the count string; any count matching
        // neither value gets the else colour.
        when (data.seatCount) {
            Strings.decode("", "") -> {
                viewBinding.countText.setTextColor(Color.parseColor(Strings.decode("", "")))
            }
            Strings.decode("", "") -> {
                viewBinding.countText.setTextColor(Color.parseColor(Strings.decode("", "")))
            }
            else -> {
                viewBinding.countText.setTextColor(Color.parseColor(Strings.decode("", "")))
            }
        }
        // The elvis fallback makes a null seatCount show as empty text.
        viewBinding.countText.text = when {
            data.seatCount == Strings.decode("", "") -> {
                Strings.decode("", "")
            }
            else -> {
                data.seatCount ?: ""
            }
        }
    }
}
