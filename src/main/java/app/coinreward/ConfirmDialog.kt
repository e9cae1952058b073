/*
 * A confirmation dialog: callers set the title, message, button texts and callbacks (directly or
 * through create) before showing it, and initViews copies them into the inflated views. It turns
 * off outside-touch cancelling and sets isCancelable to false, so the user closes it with its
 * buttons. Confirm and cancel run their callback before dismissing, while the negative button only
 * dismisses.
 */
package app.coinreward

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.base.BaseBindingDialogFragment
import app.databinding.ConfirmDialogBinding
import ZenmeTix.StringUtils
import app.util.setGone as gone
import app.util.setVisible as visible

class ConfirmDialog : BaseBindingDialogFragment<ConfirmDialogBinding>() {

    var confirmAction:()->Unit = {}

    var onCancel : (() -> Unit) = {}

    /**
     * 标题
     */
    @get:JvmName("titleValue")
    var title = ""

    /**
     * 内容
     */
    var message = ""

    /**
     * 取消按钮的文字
     */
    var cancelText = StringUtils.process("", "")

    /**
     * 确认按钮的文字
     */
    var confirmText = StringUtils.process("", "")

    override fun getEventName(): String {
        return TAG
    }

    /**
     * -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
     */
    override fun getWidth():Int {
        return -1
    }

    override fun getHeight(): Int {
        return -1
    }

    override fun createBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): ConfirmDialogBinding {
        return ConfirmDialogBinding.inflate(layoutInflater,viewGroup, false)
    }

    /**
     * These fields are read only here, so they must be set before the views are created; later
     * changes are not shown.
     */
    override fun initViews() {
        setOutsideTouchCancelable(false)
        isCancelable = false
        binding.messageText.setText(message)
        binding.titleText.setText(title)
        // Whitespace-only titles count as blank, so "  " hides the title view.
        if (title.isBlank()) {
            binding.titleText.gone()
        } else {
            binding.titleText.visible()
        }
        binding.confirmButton.setText(confirmText)
        binding.cancelButton.setText(cancelText)
        binding.negativeButton.setOnClickListener {
            dismiss()
        }
        binding.cancelButton.setOnClickListener {
            onCancel.invoke()
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            confirmAction.invoke()
            dismiss()
        }
    }

    fun show(fm: FragmentManager) {
        return show(fm, TAG)
    }

    companion object {
        @JvmField
        val TAG = StringUtils.process("", "")

        @JvmStatic
        fun create(title:String = "", msg: String = "", confirm:()-> Unit = {}) : ConfirmDialog {
            val dialog = ConfirmDialog()
            dialog.title = title
            dialog.message = msg
            dialog.confirmAction = confirm
            return dialog
        }
    }
}
