package app.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import androidx.annotation.StringRes
import app.analytics.EventReporter
import app.loading.DimlessProgressDialogFragment
import app.loading.HintDialogFragment
import app.loading.LoadingDialogFragment
import app.toast.ToastHelper

/**
 * Base of the app's screens: shows the screen's binding, runs its setup hooks, reports the page like the
 * dialogs do, and holds the loading, progress and hint dialogs that screens and their dialogs ask for.
 * Screens name their hooks in several ways; each has a no-op or chained default here.
 */
abstract class BaseActivity : AppCompatActivity(), SkipTrackingActivity {

    abstract val binding: ViewBinding

    open val viewModel: ViewModel? get() = adViewModel

    open val adViewModel: ViewModel? get() = null

    /* The page name the screen reports under. */
    open val screenName: String get() = getPageName()
    open val adTag: String get() = getPlacementName()
    open fun getPageName(): String = pageName()
    open fun pageName(): String = screenTitle()
    open fun screenTitle(): String = getScreenTitle()
    open fun getScreenTitle(): String = getPlacementName()
    open fun getPlacementName(): String = getPageKey()
    open fun getPageKey(): String = pageTag

    private var pageTag: String = ""

    /** Names the page in its reports (see getPageKey). */
    fun setPageTag(tag: String) {
        pageTag = tag
    }

    /* Setup hooks, run in this order once the content is set. */
    open fun loadData() {}
    open fun initView() {}
    open fun initViews() {}
    open fun setupViews() {}
    open fun setupContent() {}
    open fun setUpContent() {}

    open val defaultIndex: Int get() = 0

    open fun useSwipeBack(): Boolean = true

    override fun shouldSkipTracking(): Boolean = false

    private val reportName: String get() = adTag + screenName

    private var loadingDialog: DialogFragment? = null
    private var progressDialog: DialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        EventReporter.onPageShow(fromScreen = reportName)
        loadData()
        initView()
        initViews()
        setupViews()
        setupContent()
        setUpContent()
    }

    override fun onResume() {
        super.onResume()
        EventReporter.onPageResume(fromScreen = reportName)
    }

    override fun onPause() {
        super.onPause()
        EventReporter.onPagePause(fromScreen = reportName)
    }

    fun showLoading() {
        if (loadingDialog?.isAdded == true) return
        loadingDialog = LoadingDialogFragment().also { it.show(supportFragmentManager, LOADING_TAG) }
    }

    fun hideLoading() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    fun showProgress() {
        if (progressDialog?.isAdded == true) return
        progressDialog = DimlessProgressDialogFragment().also { it.show(supportFragmentManager, PROGRESS_TAG) }
    }

    fun hideProgress() {
        progressDialog?.dismissAllowingStateLoss()
        progressDialog = null
    }

    /** Shows [hintText] in the loading slot: hideLoading() takes it down. */
    fun showHint(hintText: String, fragmentManager: FragmentManager = supportFragmentManager) {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = HintDialogFragment().also {
            it.setHintText(hintText)
            it.show(fragmentManager, HINT_TAG)
        }
    }

    fun showHintText(hintText: String, fragmentManager: FragmentManager) = showHint(hintText, fragmentManager)

    fun showToast(text: String) = ToastHelper.showToast(text)

    fun showToast(@StringRes resId: Int) = ToastHelper.showToast(resId)

    fun showHintRes(hintTextRes: Int, fragmentManager: FragmentManager) = showHint(getString(hintTextRes), fragmentManager)

    /* What a hosted BindingFragment tells its screen. */
    fun onFragmentShown() = showLoading()

    fun onFragmentActive() = showProgress()

    fun onFragmentBackNavigated() = hideLoading()

    private companion object {
        const val LOADING_TAG = "loading"
        const val PROGRESS_TAG = "progress"
        const val HINT_TAG = "hint"
    }
}
