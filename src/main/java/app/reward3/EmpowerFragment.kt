/*
 * Shows a dialog anchored to the bottom of the screen with cancel and confirm buttons. Each click
 * first logs a tracking event, whose name is built from getEventName plus a decoded suffix, and
 * then forwards to the registered EmpowerListener.
 */
package app.reward3

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.base.BaseBindingDialogFragment
import app.base.BaseViewModel
import app.databinding.FragmentEmpowerBinding
import app.strings.StringDecoder
import app.track.EventTracker

class EmpowerFragment : BaseBindingDialogFragment<FragmentEmpowerBinding>() {

    private val viewModel by viewModels<BaseViewModel>()

    /**
     * Nullable, so a click with no listener registered only logs its event.
     */
    var empowerListener: EmpowerListener? = null
    /**
     * 授权弹窗按钮的回调接口
     */
    interface EmpowerListener {
        /**
         * 点击取消按钮
         */
        fun cancel()

        /**
         * 授权
         */
        fun onEmpower()
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initViews() {
        binding.apply {
            cancelButton.setOnClickListener { onCancelClick(it) }
            confirmButton.setOnClickListener { onConfirmClick(it) }
        }
    }

    private fun onCancelClick(it: View){
        // Tracking runs before the callback, so the event is logged even when no listener is set.
        EventTracker.trackEvent(getEventName() + StringDecoder.decode("", ""))
        empowerListener?.cancel()
    }

    private fun onConfirmClick(it: View){
        EventTracker.trackEvent(getEventName() + StringDecoder.decode("", ""))
        empowerListener?.onEmpower()
    }

    /**
     * 设置授权弹窗的回调接口
     * @param onclickEmpowerListener 授权弹窗的回调接口
     */
    @JvmName("setEmpowerListenerOf")
    fun setEmpowerListener(listener: EmpowerListener) = setOnclickEmpowerListener(listener)

    /**
     * Both setters assign the same property, and the JvmName above avoids a JVM signature clash
     * with this property's generated setter.
     */
    fun setOnclickEmpowerListener(
        onclickEmpowerListener: EmpowerListener
    ) {
        this.empowerListener = onclickEmpowerListener
    }

    override fun getEventName(): String = StringDecoder.decode("", "")

    /**
     * Inflates with attachToRoot false and leaves attaching the view to the fragment.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentEmpowerBinding =  FragmentEmpowerBinding.inflate(inflater, container,false)

}
