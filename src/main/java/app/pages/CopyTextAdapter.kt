/*
 * Shows a list of nullable CopyItem entries, filling each row's title, text and note views and
 * wiring its copy button so a tap puts that row's text on the clipboard and shows a toast.
 */
package app.pages

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BindingRecyclerAdapter
import app.databinding.CopyItemBinding
import app.text.Strings
import app.toast.ToastHelper

class CopyTextAdapter(context: Context) : BindingRecyclerAdapter<CopyItem?, CopyItemBinding>(context) {

    override fun createBinding(parent: ViewGroup, viewType: Int): CopyItemBinding =
        CopyItemBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bindItem(viewBinding: CopyItemBinding, data: CopyItem?) {
        // A null item sets all three views to null text, which leaves the row blank rather than
        // keeping the old row's values.
        viewBinding.titleView.text = data?.title
        viewBinding.textView.text = data?.text
        viewBinding.noteView.text = data?.note
        // The listener captures the item bound now, and each rebind replaces it, so a recycled row
        // copies its current item.
        viewBinding.copyButton.setOnClickListener { copyText(data) }
    }

    override fun bindPayloads(viewBinding: CopyItemBinding, data: CopyItem?, payloads: List<Any>) {
        if (payloads[0] == 1) Unit
    }

    private fun copyText(data: CopyItem?) {
        val clipboard = context.getSystemService(Strings.process("", "")) as ClipboardManager
        // The item's text serves as both the clip label and its content.
        clipboard.setPrimaryClip(ClipData.newPlainText(data?.text, data?.text))
        ToastHelper.show(Strings.process("", ""))
    }
}
