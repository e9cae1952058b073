/*
 * Binds each TrainStop of a route timeline as a station name with arrive, depart and running
 * times. A row's index in items decides its style. The first and last stops get the end-point
 * drawable and the highlight colour resource, and they hide the line above or below their point.
 * Middle stops get the plain point drawable and a decoded colour. applyStyle applies one drawable
 * and one colour across the row's point and all four text views.
 */
package app.list

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import api.response.TrainStop
import app.base.BindingRecyclerAdapter
import util.AppSettings
import com.b.w.mobile.ui.ui_train.R
import databinding.TimelineBinding
import strings.Strings

class TimelineAdapter(context: Context) : BindingRecyclerAdapter<TrainStop, TimelineBinding>(context) {
    override fun createBinding(parent: ViewGroup, viewType: Int): TimelineBinding {
        return TimelineBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: TimelineBinding, data: TrainStop) {
        // indexOf returns the first equal item, so a stop equal to an earlier one takes that
        // earlier index and its style. It also scans the list on every bind.
        val position = items.indexOf(data)
        viewBinding.stationText.text = data.stationName
        // Missing arrive, depart or running times show a fixed decoded placeholder in place of
        // null.
        viewBinding.arriveText.text = data.arriveTime ?: Strings.decode("", "")
        viewBinding.departText.text = data.departTime ?: Strings.decode("", "")
        viewBinding.runningText.text = data.runningTime ?: Strings.decode("", "")

        // The first and last stops get the highlighted style and lose their outer line
        when {
            // This branch is checked first, so in a one-stop list that stop counts as the first
            // and only topLine is hidden.
            position == 0 -> {
                applyStyle(viewBinding, R.drawable.timeline_point_end, context.resources.getColor(R.color.timeline_highlight))
                AppSettings.ui_invisible(viewBinding.topLine)
            }
            position == items.size - 1 -> {
                applyStyle(viewBinding, R.drawable.timeline_point_end, context.resources.getColor(R.color.timeline_highlight))
                AppSettings.ui_invisible(viewBinding.bottomLine)
            }
            else -> {
                // Middle stops use a parsed colour string rather than the highlight colour
                // resource.
                applyStyle(viewBinding, R.drawable.timeline_point, Color.parseColor(Strings.decode("", "")))
            }
        }
    }

    /**
     * Sets the point drawable and gives all four text views the same colour, so every row's style
     * comes from one drawable and one colour.
     */
    fun applyStyle(viewBinding: TimelineBinding, pointDrawableRes: Int, textColor: Int) {
        viewBinding.pointView.setBackgroundResource(pointDrawableRes)
        viewBinding.stationText.setTextColor(textColor)
        viewBinding.arriveText.setTextColor(textColor)
        viewBinding.departText.setTextColor(textColor)
        viewBinding.runningText.setTextColor(textColor)
    }
}
