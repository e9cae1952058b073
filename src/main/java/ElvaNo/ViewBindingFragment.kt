/*
 * Abstract fragment base holding nested callbacks that show ads and open a dialog. Subclasses
 * supply a binding, and each ad load listener shows a loaded ad inside that binding's root view
 * once the fragment is resumed, after first requesting another load. A flow collector calls the
 * activity toggle when it receives true. A launcher builds a task position dialog and hands it to
 * DialogHelper with the host activity's fragment manager.
 */
package ElvaNo

import adbase.AdAdapter
import ads.AdLoadCallback
import app.ads.AdLoader
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.base.ActivityLauncher
import app.base.BaseBindingDialogFragment
import com.b.w.mobile.ui.core.createTaskPositionDialog
import kotlinx.coroutines.flow.FlowCollector
import strings.StringDecoder
import util.ActivityUtils

internal abstract class ViewBindingFragment : Fragment() {
    /**
     * The root must be a ViewGroup, because the listeners cast it to one when showing an ad; any
     * other root type makes that cast throw.
     */
    protected abstract val binding: ViewBinding

    private class AdVisibilityCollector(
        private val fragment: ViewBindingFragment
    ) : FlowCollector<Boolean> {
        /**
         * False values are ignored, so this collector only ever calls toggle with true.
         */
        override suspend fun emit(value: Boolean) {
            if (value) {
                ActivityUtils.toggle(fragment.requireActivity(), true)
            }
        }
    }

    /**
     * 加载回调监听
     */
    private class AdLoadListener(
        private val fragment: ViewBindingFragment
    ) : AdLoadCallback {
        override fun onAdLoaded(adFlyweight: AdAdapter) {
            AdLoader.Holder.getInstance().load(1020)
            // launchWhenResumed holds the show until the fragment is at least resumed, so
            // requireActivity and binding are read while the fragment is attached.
            fragment.lifecycleScope.launchWhenResumed {
                adFlyweight.show2(fragment.requireActivity(), fragment.binding.root as ViewGroup, null)
            }
        }
        
        /**
         * A failed load does nothing here and requests no further load.
         */
        override fun onAdFailed() {}
    }

    /**
     * 加载回调监听
     */
    private class AdLoadListenerB(
        private val fragment: ViewBindingFragment
    ) : AdLoadCallback {
        override fun onAdLoaded(adFlyweight: AdAdapter) {
            AdLoader.Holder.getInstance().load(1020)
            fragment.lifecycleScope.launchWhenResumed {
                adFlyweight.show2(fragment.requireActivity(), fragment.binding.root as ViewGroup, null)
            }
        }
        
        /**
         * Behaves the same as the other two listeners; a failure is dropped silently.
         */
        override fun onAdFailed() {}
    }

    /**
     * 加载回调监听
     */
    private class AdLoadListenerC(
        private val fragment: ViewBindingFragment
    ) : AdLoadCallback {
        override fun onAdLoaded(adFlyweight: AdAdapter) {
            AdLoader.Holder.getInstance().load(1020)
            fragment.lifecycleScope.launchWhenResumed {
                adFlyweight.show2(fragment.requireActivity(), fragment.binding.root as ViewGroup, null)
            }
        }
        
        override fun onAdFailed() {}
    }

    private class ActivityAdCallback(
        private val fragment: BaseBindingDialogFragment<*>
    ) : ActivityLauncher {
        override fun launch(activity: FragmentActivity) {
            val target = createTaskPositionDialog(StringDecoder.decode("", ""))
            // The manager is taken from the dialog fragment's host activity, not from the activity
            // argument of launch.
            val manager = fragment.requireActivity().supportFragmentManager
            DialogHelper.showDialog("", "", manager,
                "", "", target, manager)
        }
    }
}
