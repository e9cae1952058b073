/*
 * Base dialog fragment that inflates a view binding, styles its window, reports page show, resume
 * and pause events, and offers guarded show and dismiss calls. onCreate applies an optional theme
 * and onCreateView stores the binding. onViewCreated then sets up the window from the overridable
 * getters and runs the setup hooks initView, initViews and setupViews. The getters form default
 * chains, so a subclass may override any link. Several listener properties share one stored
 * dismiss action, which runs with the host activity after dismissal, and loading and hint calls go
 * to the host when it is a BaseActivity.
 */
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
import app.util2.PermissionState

abstract class BaseBindingDialogFragment<VB : ViewBinding>
    : DialogFragment() {

    /* =========================
       Binding
       ========================= */

    @get:JvmName("bindingValue")
    lateinit var binding: VB

    fun getBinding(): VB = binding

    /**
     * binding is set in onCreateView; reading it earlier throws, so code that may run before then
     * should check this first.
     */
    fun isBindingInitialized(): Boolean {
        return this::binding.isInitialized
    }

    /**
     * A subclass must override this or createBinding; otherwise the default createBinding throws
     * with the subclass name and no view is created.
     */
    open fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VB = createBinding(inflater, container)

    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB =
        throw IllegalStateException(javaClass.name)

    /* =========================
       Lifecycle
       ========================= */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a positive resource id is applied; setStyle runs here, before the dialog is built,
        // so the theme can take effect.
        if (getThemeResId() > 0) setStyle(STYLE_NO_TITLE, getThemeResId())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding root becomes the fragment view, so the dialog shows the inflated layout.
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The window is set up before the hooks run, so hooks that change window attributes or
        // outside-touch behaviour override these defaults.
        setupDialogWindow()

        if (shouldReportPage()) {
            EventReporter.onPageShow(
                fromScreen = getPageName() + ZenmeTix.StringUtils.process("", "")
            )
        }

        initView()
        if (initViewsOnCreate()) initViews()
        setupViews()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a change to the flag takes effect the next time the dialog
        // returns to the foreground.
        dialog?.window?.apply {
            // Block screenshots and screen recording when the setting asks for it
            if (PermissionState.permissionFlag) {
                addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            } else {
                clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }
        if (shouldReportPage()) {
            EventReporter.onPageResume(
                fromScreen = getPageName() + ZenmeTix.StringUtils.process("", "")
            )
        }
    }

    override fun onPause() {
        super.onPause()
        if (shouldReportPage()) {
            EventReporter.onPagePause(
                fromScreen = getPageName() + ZenmeTix.StringUtils.process("", "")
            )
        }
    }

    @CallSuper
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The stored dismiss action gets the host activity after the fragment's own dismiss
        // handling.
        dismissListener?.launch(requireActivity())
    }

    /* =========================
       Dialog Window Setup
       ========================= */

    private fun setupDialogWindow() {
        // Returns without change when the fragment has no dialog.
        val window = dialog?.window ?: return

        // Reassigning the attributes applies them; with the defaults the window is full width, as
        // tall as its content, and centred with no offset.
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

        // Zero means no animation style is set, so the theme's own is kept.
        if (getWindowAnimations() > 0) {
            window.setWindowAnimations(
                getWindowAnimations()
            )
        }

        // The dim amount set above only darkens the content behind when this flag is on; with the
        // default 0.5 it is half dimmed.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_DIM_BEHIND,
            WindowManager.LayoutParams.FLAG_DIM_BEHIND
        )

        window.setType(WindowManager.LayoutParams.LAST_APPLICATION_WINDOW)
        // Transparent so the layout's own background and corners show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (isFullscreen()) window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Applies the stored outside-touch setting, which may have been set before the dialog
        // existed.
        dialog?.setCanceledOnTouchOutside(isCancelableOutside())
    }

    /* =========================
       Dialog Configuration
       ========================= */

    open fun getDialogWidth(): Int = getWidth()

    /**
     * Default behind getDialogWidth; overriding either one changes the window width.
     */
    open fun getWidth(): Int =
        WindowManager.LayoutParams.MATCH_PARENT

    open fun getDialogHeight(): Int = getHeight()

    open fun getHeight(): Int =
        WindowManager.LayoutParams.WRAP_CONTENT

    open fun getGravity(): Int =
        Gravity.CENTER

    open fun getOffsetX(): Int = 0
    open fun getOffsetY(): Int = 0

    open fun getDimAmount(): Float = 0.5f
    open fun getWindowAnimations(): Int = getWindowAnimationsResId()
    open fun getWindowAnimationsResId(): Int = 0
    /**
     * Read in onCreate; zero or a negative value keeps the default dialog style.
     */
    open fun getThemeResId(): Int = 0

    /**
     * Gates all three page events; it falls back to isAnalyticsEnabled, which returns true.
     */
    open fun shouldReportPage(): Boolean = isAnalyticsEnabled()
    open fun isAnalyticsEnabled(): Boolean = true

    open fun isFullscreen(): Boolean = false
    open fun isCancelableOutside(): Boolean = isOutsideTouchCancelable

    @set:JvmName("updateOutsideTouchCancelable")
    var isOutsideTouchCancelable: Boolean = true
        set(value) {
            // Stored so setupDialogWindow can apply it later, and pushed to the live dialog at
            // once if there is one.
            field = value
            dialog?.setCanceledOnTouchOutside(value)
        }

    fun setOutsideTouchCancelable(cancelable: Boolean) {
        isOutsideTouchCancelable = cancelable
    }

    /**
     * Changes only the live dialog and not isOutsideTouchCancelable, so a window set up again
     * later goes back to the stored value.
     */
    open fun setCanceledOnTouchOutside(cancel: Boolean) {
        dialog?.setCanceledOnTouchOutside(cancel)
    }

    /* =========================
       Lifecycle Safety
       ========================= */

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Skips the add when the fragment is already added, visible or being removed, so
            // repeated calls do not add it twice. State loss is allowed so a call made after the
            // host saved its state does not throw.
            if (!isAdded && !isVisible && !isRemoving) {
                manager.beginTransaction()
                    .add(this, tag)
                    .commitAllowingStateLoss()
            }
        } catch (ignored: Exception) {
            // Failures while adding the dialog are ignored
        }
    }

    /**
     * Same guard as show, but the transaction runs at once and any exception reaches the caller.
     */
    override fun showNow(manager: FragmentManager, tag: String?) {
        if (!isAdded && !isVisible && !isRemoving) {
            manager.beginTransaction()
                .add(this, tag)
                .commitNowAllowingStateLoss()
        }
    }

    override fun dismiss() {
        // Does nothing if the fragment was never added or is already gone.
        if (isAdded) super.dismiss()
    }

    override fun dismissAllowingStateLoss() {
        if (isAdded) super.dismissAllowingStateLoss()
    }

    /* =========================
       Listeners
       ========================= */

    var dismissListener: ActivityLauncher? = null

    /**
     * activityCallback, launcher and activityLauncher all read and write dismissListener, as does
     * setOnDialogDismissListener, so whichever is set last is the one run on dismiss.
     */
    var activityCallback: ActivityLauncher?
        get() = dismissListener
        set(value) { dismissListener = value }
    var affirmListener: ContentReceiver? = null
    var closeListener: DialogDismissListener? = null

    /** What runs when the dialog goes, under the names that its openers set. */
    var launcher: ActivityLauncher?
        get() = dismissListener
        set(value) { dismissListener = value }
    var activityLauncher: ActivityLauncher?
        get() = dismissListener
        set(value) { dismissListener = value }


    fun setOnDialogDismissListener(listener: ActivityLauncher?) {
        dismissListener = listener
    }

    fun setOnAffirmListener(listener: ContentReceiver?) {
        affirmListener = listener
    }

    fun setOnDialogCloseDismissListener(listener: DialogDismissListener?) {
        closeListener = listener
    }

    /**
     * Like the other helpers here, does nothing when the host activity is not a BaseActivity.
     */
    fun hideLoading() {
        (activity as? BaseActivity)?.hideLoading()
    }

    fun showLoading() {
        (activity as? BaseActivity)?.showLoading()
    }

    fun showProgress() {
        (activity as? BaseActivity)?.showProgress()
    }

    fun hideProgress() {
        (activity as? BaseActivity)?.hideProgress()
    }

    /**
     * The hint is shown through the activity's support fragment manager, not this fragment's child
     * manager.
     */
    fun showHint(hintText: String = "") {
        (activity as? BaseActivity)?.showHint(hintText, requireActivity().supportFragmentManager)
    }

    fun showHintRes(hintTextRes: Int) {
        (activity as? BaseActivity)?.showHintRes(hintTextRes, requireActivity().supportFragmentManager)
    }

    fun notifyHostRequestRefresh() = showLoading()

    fun notifyHostDialogDismissed() = hideLoading()

    fun dismissDialog() = hideLoading()

    fun refreshAd() = hideLoading()

    fun refreshCountdown() = hideLoading()


    fun refreshRewardStatus() = hideLoading()

    /* Setup hooks, run in this order once the view is created. */
    open fun initView() {}
    /** False where initViews is the dialog's last step (run when its task is done) rather than a setup hook. */
    open fun initViewsOnCreate(): Boolean = true
    open fun initViews() {}
    /**
     * Runs last, after initViews when initViewsOnCreate allows it.
     */
    open fun setupViews() {}

    /* The page name the dialog reports under. */
    open fun getPageName(): String = getEventName()
    /**
     * Each name getter falls back to the next, ending at getLogTag, so overriding one link sets
     * the name for every getter above it.
     */
    open fun getEventName(): String = getScreenName()
    open fun getScreenName(): String = getFragmentTag()
    open fun getFragmentTag(): String = getDialogTag()
    open fun getDialogTag(): String = getTitle()
    open fun getTitle(): String = getLogTag()
    open fun getLogTag(): String = ""
}
