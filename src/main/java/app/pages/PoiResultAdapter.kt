/*
 * Binds BusStop items to CopyItemBinding rows that show the city and code, with a button that
 * copies the stop's code to the clipboard and then shows a toast.
 */
package app.pages

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BindingRecyclerAdapter
import app.databinding.CopyItemBinding
import ZenmeTix.StringUtils
import app.toast.ToastHelper

class PoiResultAdapter(context: Context) : BindingRecyclerAdapter<BusStop, CopyItemBinding>(context) {
    override fun createBinding(parent: ViewGroup, viewType: Int): CopyItemBinding = CopyItemBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun CopyItemBinding.bindItem(data: BusStop?) {
        cityView.text = data?.city

        codeView.text = data?.code
        // Extra text is reset on each bind because recycled rows may still hold a previous value.
        extraView.text = ""

        // 复制编码到剪贴板
        copyButton.setOnClickListener {
            val clipboard = context.getSystemService(StringUtils.process("", "")) as ClipboardManager
            // The code serves as both the label and the content of the clip.
            val clip = ClipData.newPlainText(data?.code, data?.code)
            clipboard.setPrimaryClip(clip)
            ToastHelper.showToast(StringUtils.process("", ""))
        }
    }
}
