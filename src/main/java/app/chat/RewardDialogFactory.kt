/*
 * Fills each chat row from one GroupMessage: Coil loads the avatar from the image URL, and the
 * text and label are set directly.
 */
package app.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BindingRecyclerAdapter
import coil.load
import databinding.ItemChatRpBinding

/** ChatListFragment's list: each message's sender, avatar and text. */
class RewardDialogFactory(context: Context) : BindingRecyclerAdapter<GroupMessage, ItemChatRpBinding>(context) {

    override fun bindItem(viewBinding: ItemChatRpBinding, data: GroupMessage) {
        // Coil fetches the image in the background and sets it once it arrives.
        viewBinding.avatar.load(data.imageUrl)
        viewBinding.title.text = data.text
        viewBinding.labelText.text = data.label
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): ItemChatRpBinding {
        // attachToParent is false because the RecyclerView adds the row itself.
        return ItemChatRpBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
