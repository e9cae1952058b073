/*
 * Binds each ChatRpData item into an ItemChatRpBinding row: an avatar, a title, and one optional
 * view (label, action button or image) chosen by the item's type. Tapping the action button
 * reports the message id and the item's current list index to the listener. setItemType changes an
 * item's type in place and redraws only that row.
 */
package app.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BindingRecyclerAdapter
import coil.load
import com.b.w.mobile.ui.gchat.R
import databinding.ItemChatRpBinding
import util.invisible
import util.visible

class ChatRpAdapter(
    context: Context,
    private val iconRes: Int,
    private val onChatRPClickListener: MessageClickListener
) : BindingRecyclerAdapter<ChatRpData, ItemChatRpBinding>(context) {

    override fun bindItem(viewBinding: ItemChatRpBinding, data: ChatRpData) {
        // A null or empty URL falls back to the iconRes given to the constructor.
        if (data.imageUrl.isNullOrEmpty()) {
            viewBinding.avatar.setImageResource(iconRes)
        } else {
            viewBinding.avatar.load(data.imageUrl)
        }
        viewBinding.title.text = data.text
        // Rows are reused, so the previous item's listener is cleared here; only type 2 sets a new
        // one.
        viewBinding.action.setOnClickListener(null)
        // The item type decides whether the label, the action button or the image is shown
        when (data.type) {
            1 -> {
                viewBinding.labelText.visible()
                viewBinding.action.invisible()
                viewBinding.image.invisible()
                viewBinding.labelText.text = data.label
            }
            2 -> {
                viewBinding.labelText.invisible()
                viewBinding.action.visible()
                viewBinding.image.invisible()
                viewBinding.action.setImageResource(R.drawable.ic_rp_action)
                viewBinding.action.setOnClickListener {
                    // The index is looked up at tap time, so it follows later list changes. This
                    // row needs a non-null messageId.
                    onChatRPClickListener.onMessageClick(data.messageId!!, items.indexOf(data))
                }
            }
            // Shows the button with the done icon but no listener, so taps do nothing.
            6 -> {
                viewBinding.labelText.invisible()
                viewBinding.action.visible()
                viewBinding.image.invisible()
                viewBinding.action.setImageResource(R.drawable.ic_rp_action_done)
            }
            3 -> {
                viewBinding.labelText.invisible()
                viewBinding.action.invisible()
                viewBinding.image.visible()
                viewBinding.image.load(data.secondaryImageUrl)
            }
            else -> {
                viewBinding.labelText.invisible()
                viewBinding.action.invisible()
                viewBinding.image.invisible()
            }
        }
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int
    ): ItemChatRpBinding {
        // attachToParent is false because the RecyclerView attaches the row itself.
        return ItemChatRpBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    /**
     * The position must be within items. For example, setItemType(4, 6) turns row 4's button into
     * the inert done icon.
     */
    fun setItemType(position: Int, type: Int) {
        items[position].type = type
        notifyItemChanged(position)
    }
}
