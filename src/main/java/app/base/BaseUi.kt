package app.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import app.analytics.EventReporter

/**
 * Base of the screens that hand over their binding and view model through functions (getBinding(), getViewModel())
 * rather than properties; otherwise like [BaseActivity]. It also names the shared UI bases and the activity tracker.
 */
abstract class BaseUi : AppCompatActivity(), SkipTrackingActivity {

    open fun getBinding(): ViewBinding = provideBinding()
    open fun provideBinding(): ViewBinding = throw IllegalStateException(javaClass.name)

    open fun getViewModel(): ViewModel? = null

    /* The page name the screen reports under. */
    open fun getScreenName(): String = getPlacementName()
    open fun getPlacementName(): String = getEventPrefix()
    open fun getEventPrefix(): String = getAdKey()
    open fun getAdKey(): String = getLogTag()
    open fun getLogTag(): String = ""

    /* Setup hooks, run in this order once the content is set. */
    open fun onCreate() {}
    open fun setupView() {}
    open fun setupViews() {}
    open fun showAd() {}

    override fun shouldSkipTracking(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getBinding().root)
        EventReporter.onPageShow(fromScreen = getScreenName())
        onCreate()
        setupView()
        setupViews()
        showAd()
    }

    override fun onResume() {
        super.onResume()
        EventReporter.onPageResume(fromScreen = getScreenName())
    }

    override fun onPause() {
        super.onPause()
        EventReporter.onPagePause(fromScreen = getScreenName())
    }

    abstract class BaseBindingDialogFragment<VB : ViewBinding> : app.base.BaseBindingDialogFragment<VB>()

    abstract class BindingFragment<VB : ViewBinding> : app.base.BindingFragment<VB>()

    abstract class BindingRecyclerAdapter<E, VB : ViewBinding>(context: Context) :
        app.base.BindingRecyclerAdapter<E, VB>(context)

    object LifecycleScopes {
        fun scopeOf(ownerName: String, ownerTarget: String, owner: LifecycleOwner, scopeHost: LifecycleOwner) =
            ScopeHelper.lifecycleScopeOf(ownerName, ownerTarget, owner, scopeHost)
    }

    object Holder {
        fun getInstanceLazy(): ActivityTracker = ActivityTracker.instance
    }

    companion object {
        val instance: ActivityTracker get() = ActivityTracker.instance

        /** The app config the backend sent (null until one was saved). */
        val settings: AppConfig? get() = ConfigManager.loadConfig()

        fun getInstanceLazy(): ActivityTracker = ActivityTracker.instance

        fun lifecycleScopeOf(ownerName: String, ownerTarget: String, owner: LifecycleOwner, scopeHost: LifecycleOwner) =
            ScopeHelper.lifecycleScopeOf(ownerName, ownerTarget, owner, scopeHost)
    }
}
