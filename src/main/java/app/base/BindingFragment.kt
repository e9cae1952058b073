/*
 * Gives fragments a shared base. The view comes from a binding built through a chain of
 * overridable hooks, and the setup hooks run once the view exists. Resume and pause report screen
 * events, including the time spent resumed. Helper methods pass keyboard, loading and hint
 * requests to the host when that host is a HostActivity.
 */
package app.base

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.analytics.EventReporter
import app.util2.PermissionState
import ZenmeTix.StringUtils

/**
 * Base Fragment with ViewBinding support
 */
abstract class BindingFragment<VB : ViewBinding> : Fragment() {

    /**
     * Set in onCreateView; reading it earlier throws, which is why hideKeyboard checks
     * isInitialized first.
     */
    lateinit var binding: VB

    /**
     * Taken from elapsedRealtime on resume so onPause can report the resumed span; for example,
     * 5000 then 8000 gives 3000.
     */
    private var resumedAtMillis: Long = 0L

    open fun getScreenName(): String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Calls inflateBinding, then createBinding, then onCreateBinding; a subclass must override
        // one of them, or the last throws IllegalStateException naming the class.
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (isAnalyticsEnabled()) {
            EventReporter.trackOpen(getScreenName() + StringUtils.process("", ""))
        }
        // setupViews runs before onSetupViews, and both run after the open event is reported.
        setupViews()
        onSetupViews()
    }

    override fun onResume() {
        super.onResume()
        // The window flag is added or cleared on every resume, so it follows the current
        // PermissionState value each time the screen returns.
        if (PermissionState.permissionFlag) {
            requireActivity().window.addFlags(8192)
        } else {
            requireActivity().window.clearFlags(8192)
        }
        resumedAtMillis = SystemClock.elapsedRealtime()
        if (isAnalyticsEnabled()) {
            EventReporter.trackView(getScreenName() + StringUtils.process("", ""))
        }
    }

    override fun onPause() {
        super.onPause()
        if (isAnalyticsEnabled()) {
            EventReporter.trackDuration(getScreenName() + StringUtils.process("", ""), SystemClock.elapsedRealtime() - resumedAtMillis)
        }
    }

    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB = createBinding(inflater, container)

    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB = onCreateBinding(inflater, container)

    open fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?): VB =
        throw IllegalStateException(javaClass.name)

    /* Setup hooks, run in this order once the view is created. */
    open fun setupViews() {}

    open fun onSetupViews() {}

    open fun isAnalyticsEnabled(): Boolean {
        return true
    }

    fun hideKeyboard() {
        val hostContext = context
        if (::binding.isInitialized && hostContext != null) {
            (hostContext.getSystemService(StringUtils.process("", "")) as InputMethodManager)
                .hideSoftInputFromWindow(binding.root.windowToken, 2)
        }
    }

    fun notifyHostShown() {
        val host = activity
        if (host is HostActivity) {
            host.onFragmentShown()
        }
    }

    fun notifyHostVisible() {
        // Unlike notifyHostShown, this uses requireActivity and so throws if the fragment is
        // detached.
        val host = requireActivity()
        if (host is HostActivity) {
            host.onFragmentActive()
        }
    }

    fun notifyHostNavigatedBack() {
        val host = activity
        if (host is HostActivity) {
            host.onFragmentBackNavigated()
        }
    }

    fun hideLoading() {
        (activity as? HostActivity)?.hideLoading()
    }

    fun showHintFromResource(hintTextRes: Int) {
        val host = requireActivity()
        if (host is HostActivity) {
            val fragmentManager = requireActivity().supportFragmentManager
            host.showHintRes(hintTextRes, fragmentManager)
        }
    }

    /**
     * The hint is dropped without notice when the host is not a HostActivity.
     */
    fun showHint(hintText: String = "") {
        val host = requireActivity()
        if (host is HostActivity) {
            val fragmentManager = requireActivity().supportFragmentManager
            host.showHintText(hintText, fragmentManager)
        }
    }
}
