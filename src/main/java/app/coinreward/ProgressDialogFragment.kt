/*
 * A loading dialog the user cannot close: initViews turns off both outside-touch and back-press
 * cancelation. Callers show and close it through two methods that check isAdded first. Repeated
 * calls therefore neither add it twice nor dismiss it while it is not attached.
 */
package app.coinreward

import app.databinding.ProgressDialogBinding
import ZenmeTix.StringUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.base.BaseBindingDialogFragment

/**
 * 进度加载弹窗
 */
class ProgressDialogFragment : BaseBindingDialogFragment<ProgressDialogBinding>() {

    override fun getEventName(): String = StringUtils.process("", "")

    override fun initViews() {
        // 设置不可取消
        setOutsideTouchCancelable(false)
        setCancelable(false)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ProgressDialogBinding {
        return ProgressDialogBinding.inflate(inflater, container, false)
    }

    /**
     * 显示进度条（如果未显示）
     * @param fm FragmentManager
     */
    fun showIfNotAdded(fm: FragmentManager) {
        if (!isAdded) {
            // The isAdded check stops a second show call on the same instance while it is already
            // attached.
            show(fm, StringUtils.process("", ""))
        }
    }

    /**
     * 关闭进度条
     */
    fun dismissIfAdded() {
        if (isAdded) {
            // The state-loss variant lets the dialog close even after the host has saved its
            // instance state.
            dismissAllowingStateLoss()
        }
    }
}
