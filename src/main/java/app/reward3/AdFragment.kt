/*
 * A dialog that shows a cancel and a confirm button and, two seconds after its views are set up,
 * loads a reward video ad into its ad container. An integer type read from the arguments picks the
 * confirm button image and is appended to the click event names. Each click is logged and then
 * passed to the OptListener given through setOptListener. A loaded ad is resized and shown with an
 * AdContainerListener, which hides the container when showing fails or once an ad event has been
 * reported.
 */
package app.reward3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import api.errors.AdError
import adbase.AdAdapter
import app.ad.AdEventListener
import adcore.AdReportChecker as AdReportValidator
import app.ads.AdLoadListener
import app.ads.AdLoader
import app.reward3.EventLogger
import app.base.BaseBindingDialogFragment
import app.databinding.FragmentAdBinding
import app.util2.AppContextHolder
import app.util2.ViewUtils
import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AdFragment : BaseBindingDialogFragment<FragmentAdBinding>() {
    override fun getEventName(): String {
        return Lookup.LookupKeys.lookup("", "")
    }


    override fun getDimAmount(): Float {
        return 0.85f
    }

    private var type = 0
    override fun initViews() {

        // A missing arguments bundle and a missing key both give 1, so a fragment created without
        // newInstance behaves as type 1.
        type = arguments?.getInt(Lookup.LookupKeys.lookup("", ""), 1) ?: 1


        binding.cancelButton.setOnClickListener(::onCancelClick)
        // Only type 1 gets the first image; every other value, including 0, gets the second.
        if (type == 1) {
            binding.confirmButton.setImageResource(R.drawable.lt_close_guanbi_btn)
        } else {
            binding.confirmButton.setImageResource(R.drawable.lt_open_dakai_btn)
        }
        binding.confirmButton.setOnClickListener(::onConfirmClick)
        // Load the ad shortly after the dialog is shown
        lifecycleScope.launch {
            delay(2000)
            loadAd()
        }
    }

    fun withType(type: Int): AdFragment = newInstance(type)

    /**
     * Builds a separate fragment with the type stored under the same key that initViews reads; the
     * instance it is called on is left unchanged. withType just delegates here.
     */
    fun newInstance(type: Int): AdFragment {
        val fragment = AdFragment()
        val args = Bundle()
        args.putInt(Lookup.LookupKeys.lookup("", ""), type)
        fragment.arguments = args
        return fragment
    }

    /**
     * Stays null until setOptListener is called; clicks are still logged while it is null.
     */
    private var optListener: OptListener? = null

    fun setOptListener(listener: OptListener) {
        optListener = listener
    }

    interface OptListener {
        fun onConfirm()
        fun cancel()
    }


    private fun onCancelClick(v: View) {
        // The event name is the base name, then a suffix, then the type, so for type 2 it ends in
        // "2".
        EventLogger.trackClick(getEventName() + Lookup.LookupKeys.lookup("", "") + type)
        optListener?.cancel()
    }


    private fun onConfirmClick(v: View) {
        EventLogger.trackClick(getEventName() + Lookup.LookupKeys.lookup("", "") + type)
        optListener?.onConfirm()
    }


    fun loadAd() {
        AdLoader.instance.loadRewardVideoAd(
            platform = 1040,
            width = resources.getDimension(R.dimen.ad_load_width).toInt(),
            height = resources.getDimension(R.dimen.ad_load_height).toInt(),
            listener = object : AdLoadListener {
                override fun onAdLoaded(ad: AdAdapter) {
                    // The container is made visible only after a successful load; nothing here
                    // changes it when loading fails.
                    ViewUtils.setVisible(binding.adContainer)
                    // The show size is set only after loading and uses the show dimensions from
                    // the application context, not the load dimensions passed above.
                    AdLoader.instance.setAdSize(
                        1040,
                        AppContextHolder.instance.requireContext().resources.getDimension(R.dimen.ad_show_width)
                            .toInt(),
                        AppContextHolder.instance.requireContext().resources.getDimension(R.dimen.ad_show_height)
                            .toInt()
                    )

                    ad.show2(
                        requireActivity(),
                        binding.adContainer,
                        AdContainerListener(this@AdFragment)
                    )
                }

                override fun onAdFailed() {

                }

            },
            lifecycleScope
        )
    }

    /**
     * Keeps the fragment only to reach its binding, so that it can hide the ad container.
     */
    class AdContainerListener(private val fragment: AdFragment) : AdEventListener {


        override fun onShow() {

        }

        override fun onClose() {

        }

        override fun onFail(error: AdError) {
            ViewUtils.setGone(
                fragment.binding.adContainer
            )
        }

        override fun reportAdEvent(
            uuid: String,
            slotId: Int,
            platformId: Int,
            adId: String,
            price: Long,
            adActivityTime: Long,
            requestId: String
        ) {
            // Only uuid, adId and requestId are forwarded from the event; the container is hidden
            // right after the report.
            AdReportValidator.report(
                "",
                "",
                uuid,
                "",
                "",
                adId,
                "",
                "",
                requestId
            )
            ViewUtils.setGone(
                fragment.binding.adContainer
            )
        }

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentAdBinding {
        return FragmentAdBinding.inflate(inflater, container, false)
    }
}
