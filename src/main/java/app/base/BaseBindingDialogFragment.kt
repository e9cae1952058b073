package app.base

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.analytics.EventReporter
import app.util2.AppSettings

abstract class BaseBindingDialogFragment<VB : ViewBinding>
    : DialogFragment() {

    /* =========================
       Binding
       ========================= */

    lateinit var binding: VB

    fun isBindingInitialized(): Boolean {
        return this::binding.isInitialized
    }

    abstract fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB

    /* =========================
       Lifecycle
       ========================= */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        setupDialogWindow()

        if (shouldReportPage()) {
            EventReporter.onPageShow(
                fromScreen = getPageName() + ZenmeTix.A819kkA2kkk_2.A2783pppppA("", "")
            )
        }

        initView()
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.apply {
            // Block screenshots and screen recording when the setting asks for it
            if (AppSettings.PermissionState.forbidScreenshot) {
                addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            } else {
                clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
        if (shouldReportPage()) {
            EventReporter.onPageResume(
                fromScreen = getPageName() + ZenmeTix.A819kkA2kkk_2.A2783pppppA("", "")
            )
        }
    }

    override fun onPause() {
        super.onPause()
        if (shouldReportPage()) {
            EventReporter.onPagePause(
                fromScreen = getPageName() + ZenmeTix.A819kkA2kkk_2.A2783pppppA("", "")
            )
        }
    }

    @CallSuper
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.launch(requireActivity())
    }

    /* =========================
       Dialog Window Setup
       ========================= */

    private fun setupDialogWindow() {
        val window = dialog?.window ?: return

        window.attributes = window.attributes.apply {
            width = getDialogWidth()
            height = getDialogHeight()
            gravity = getGravity()
            x = getOffsetX()
            y = getOffsetY()
        }

        window.setDimAmount(
            getDimAmount()
        )

        if (getWindowAnimations() != 0) {
            window.setWindowAnimations(
                getWindowAnimations()
            )
        }

        window.setFlags(
            WindowManager.LayoutParams.FLAG_DIM_BEHIND,
            WindowManager.LayoutParams.FLAG_DIM_BEHIND
        )

        window.setType(WindowManager.LayoutParams.LAST_APPLICATION_WINDOW)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /* =========================
       Dialog Configuration
       ========================= */

    open fun getDialogWidth(): Int =
        WindowManager.LayoutParams.MATCH_PARENT

    open fun getDialogHeight(): Int =
        WindowManager.LayoutParams.WRAP_CONTENT

    open fun getGravity(): Int =
        Gravity.CENTER

    open fun getOffsetX(): Int = 0
    open fun getOffsetY(): Int = 0

    open fun getDimAmount(): Float = 0.5f
    open fun getWindowAnimations(): Int = 0

    open fun shouldReportPage(): Boolean = true

    open fun setCanceledOnTouchOutside(cancel: Boolean) {
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    /* =========================
       Lifecycle Safety
       ========================= */

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            if (!isAdded && !isVisible && !isRemoving) {
                manager.beginTransaction()
                    .add(this, tag)
                    .commitAllowingStateLoss()
            }
        } catch (ignored: Exception) {
            // Failures while adding the dialog are ignored
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        if (!isAdded && !isVisible && !isRemoving) {
            manager.beginTransaction()
                .add(this, tag)
                .commitNowAllowingStateLoss()
        }
    }

    override fun dismiss() {
        if (isAdded) super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        if (isAdded) super.dismissAllowingStateLoss()
    }

    /* =========================
       Listeners
       ========================= */

    private var dismissListener: ActivityLauncher? = null
    private var affirmListener: ContentReceiver? = null
    private var closeListener: DialogDismissListener? = null

    fun setDismissListener(listener: ActivityLauncher?) {
        dismissListener = listener
    }

    fun setOnDialogDismissListener(listener: ActivityLauncher?) {
        dismissListener = listener
    }

    fun setAffirmListener(listener: ContentReceiver?) {
        affirmListener = listener
    }

    fun setOnAffirmListener(listener: ContentReceiver?) {
        affirmListener = listener
    }

    fun setCloseListener(listener: DialogDismissListener?) {
        closeListener = listener
    }

    fun setOnDialogCloseDismissListener(listener: DialogDismissListener?) {
        closeListener = listener
    }

    fun hideLoading() {
        (activity as? BaseActivity)?.hideLoading()
    }

    fun getAffirmListener(): ContentReceiver? = affirmListener

    fun showLoading() {
        (activity as? BaseActivity)?.showLoading()
    }

    fun getCloseListener(): DialogDismissListener? = closeListener

    fun showProgress() {
        (activity as? BaseActivity)?.showProgress()
    }

    fun hideProgress() {
        (activity as? BaseActivity)?.hideProgress()
    }

    fun showHint(hintText: String = "") {
        (activity as? BaseActivity)?.showHint(hintText, requireActivity().supportFragmentManager)
    }

    fun showHintRes(hintTextRes: Int) {
        (activity as? BaseActivity)?.showHintRes(hintTextRes, requireActivity().supportFragmentManager)
    }


    fun getDismissListener(): ActivityLauncher? = dismissListener

    abstract fun initView()
    abstract fun getPageName(): String
}
