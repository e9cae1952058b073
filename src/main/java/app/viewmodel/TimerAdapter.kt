/*
 * Inflates one item binding per row, loads the cover with Coil and shows the title. A click turns
 * the whole TimerItem into JSON with RewardDialogFactory.toJson, so the player screen can read it
 * back with create.
 */
package app.viewmodel

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BindingRecyclerAdapter
import coil.load
import com.app.mob.ui.musictimer.MusicTimerActivity
import databinding.ItemTimerBinding
import strings.Strings

/** MusicTimerFragment's grid: each track's cover and title; a tap opens the track in MusicTimerActivity. */
class TimerAdapter(context: Context) : BindingRecyclerAdapter<TimerItem, ItemTimerBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemTimerBinding {
        // attachToParent is false because the RecyclerView adds the row itself.
        return ItemTimerBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    override fun bindItem(viewBinding: ItemTimerBinding, data: TimerItem) {
        viewBinding.cover.load(data.cover)
        viewBinding.title.text = data.title
        viewBinding.root.setOnClickListener {
            // The extra's key is computed by Strings.process, so the reading side has to compute
            // it the same way.
            context.startActivity(
                Intent(context, MusicTimerActivity::class.java)
                    .putExtra(Strings.process("", ""), RewardDialogFactory.toJson(data))
            )
        }
    }
}
