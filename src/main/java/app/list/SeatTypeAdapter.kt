/*
 * Binds SeatInfo rows as a title made from the seat type plus a fixed suffix, and a remaining
 * count. The count's colour is chosen by matching seatCount against two specific values, with a
 * fallback colour for the rest. The count text is replaced by a fixed label for one value and
 * otherwise shows seatCount.
 */
package app.list

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import api.response.SeatInfo
import app.base.BindingRecyclerAdapter
import databinding.SeatTypeItemBinding
import strings.Strings

class SeatTypeAdapter(context: Context) : BindingRecyclerAdapter<SeatInfo, SeatTypeItemBinding>(context) {
    override fun createBinding(parent: ViewGroup, viewType: Int): SeatTypeItemBinding {
        return SeatTypeItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: SeatTypeItemBinding, data: SeatInfo) {
        // The same decoded suffix is appended to every seat type.
        viewBinding.titleText.text = data.seatType + Strings.decode("", "")
        // Equality checks run in order, so only the first matching branch sets the colour.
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
        // When seatCount is null, the else branch shows empty text.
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
