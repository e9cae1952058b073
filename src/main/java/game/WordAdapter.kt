/*
 * Inflates each character as one item_word view, wraps that view as its own binding, and wires its
 * tap to the adapter's listener.
 */
package game

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.base.BindingRecyclerAdapter
import neo.android.ctscroge.tjb.R

/** The characters to pick the crossword's shared one from; a tap tells the listener which. */
class WordAdapter(context: Context) : BindingRecyclerAdapter<String, ViewBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        val view = LayoutInflater.from(context).inflate(R.layout.item_word, parent, false)
        // ViewBinding has a single method, so this lambda serves as getRoot and returns the
        // inflated view.
        return ViewBinding { view }
    }

    /**
     * The root is cast to TextView, so item_word's root must be a TextView or binding throws.
     */
    override fun bindItem(viewBinding: ViewBinding, data: String) {
        (viewBinding.root as TextView).text = data
        // With no listener set, the safe call makes the tap do nothing.
        viewBinding.root.setOnClickListener { listener?.onItemClick(data) }
    }
}
