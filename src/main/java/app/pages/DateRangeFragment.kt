/*
 * Collects a train-ticket query and forwards it to TrainTicketActivity when the query button is
 * tapped. The query holds origin and destination names and codes, a travel date and a high-speed
 * flag. Station choices return through onActivityResult from StationSearchActivity, keyed by
 * request codes 1001 and 1002. The date comes from a DatePickerDialog bounded by minDate and
 * maxDate, and swapCities exchanges both the texts and the codes. The fields startDate, endDate,
 * startCode, endCode and formattedDate are the shared state these paths write and onSaveClick
 * reads. Separately, when the view model's adCount() is true, onSetupViews shows a
 * LocationPickerDialog and schedules a banner ad into adContainer.
 */
package app.pages

import app.adnetwork.AdBase
import app.ads.AdRequestListener
import app.ads.AdLoader
import app.ads3.StationSearchActivity
import app.ads3.TrainTicketActivity
import app.analytics.Analytics
import app.base.ActivityLauncher
import app.base.BindingFragment
import app.base.ItemClickListener
import app.coinreward.AdAvailabilityChecker
import app.locationpicker.LocationPickerDialog
import app.prefs.PrefsManager
import app.search.DateRangeViewModel
import app.response.Clock
import app.ui.binding3.TicketQueryBinding
import app.webview.BrowserActivity
import app.widget.BannerAdView
import api.response.StationItem
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.getUserRole
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import neo.android.ctscroge.tjb.R
import adconfig.AdConfig
import app.premium.PremiumState
import app.events.EventKeys
import app.globals.AppGlobals
import app.strings.Strings

class DateRangeFragment : BindingFragment<TicketQueryBinding>() {

    /**
     * Scoped to this fragment; supplies the list items and the adCount()/markAdShown() pair that
     * decides whether ads are attempted.
     */
    val viewModel: DateRangeViewModel by viewModels()
    /**
     * Lazy, so requireActivity() is not called before the fragment is attached; it is first
     * touched in onSetupViews.
     */
    val adapter by lazy { DateRangeAdapter(requireActivity()) }

    // Ad slot used by showAd, chosen by a stored flag
    var adType = if (PrefsManager.getPrefs().getBoolean(Strings.decode("", ""), true)) 1022 else 1020

    /**
     * startDate and endDate hold the origin and destination names from the station picker or from
     * swapCities, not dates; both are sent as extras on query.
     */
    var startDate = Strings.decode("", "")
    var endDate = Strings.decode("", "")
    /**
     * Updated only when a result intent carries a code, so a result with a name but no code leaves
     * the old code next to the new name.
     */
    var startCode = Strings.decode("", "")
    var endCode = Strings.decode("", "")
    /**
     * Empty until onSetupViews fills it with tomorrow's date; after that onDateSet keeps it in
     * step with the label.
     */
    var formattedDate = ""
    /**
     * Read from the checkbox only when the query is sent, not on each toggle.
     */
    var highSpeedChecked = false

    /**
     * All three start at creation time; onSetupViews pushes maxDate ahead, and the picker opens on
     * selectedDate within minDate..maxDate.
     */
    var selectedDate: Calendar = Calendar.getInstance()
    var minDate: Calendar = Calendar.getInstance()
    var maxDate: Calendar = Calendar.getInstance()

    override fun getScreenName(): String = Strings.decode("", "")

    override fun onSetupViews() {
        binding.originCity.setOnClickListener { launchStartPicker() }
        binding.destinationCity.setOnClickListener { launchEndPicker() }
        binding.linkLayout.setOnClickListener { onLinkClick() }
        binding.queryButton.setOnClickListener { onSaveClick() }
        binding.ticketWindowLayout.setOnClickListener { onTicketWindowClick() }
        binding.changingLayout.setOnClickListener { onChangingClick() }
        binding.boardingLayout.setOnClickListener { onBoardingClick() }
        binding.extraLinkLayout.setOnClickListener { onExtraLinkClick() }

        // The picker allows dates up to 14 days ahead
        maxDate.add(Calendar.DAY_OF_YEAR, 14)
        // One day is 86,400,000 ms, so the first date shown is the next calendar day, for example
        // 23:30 today becomes tomorrow's date.
        val tomorrow = Clock.currentTimeMillis() + 24 * 60 * 60 * 1000L
        binding.timeValue.text = SimpleDateFormat(
            Strings.decode("", ""),
            Locale.getDefault()
        ).format(tomorrow)
        // The same instant in a second pattern: the label and the intent extra use different
        // formats, so every date change must set both, as onDateSet does.
        formattedDate = SimpleDateFormat(
            Strings.decode("", ""),
            Locale.getDefault()
        ).format(tomorrow)
        binding.timeValue.setOnClickListener { onDateFieldClick() }
        binding.swapIcon.setOnClickListener { onSwapClick() }
        binding.resultList.adapter = adapter
        adapter.setItems(viewModel.items)
        adapter.listener = object : ItemClickListener<StationItem> {
            // Tapping a result opens BrowserActivity with that item's stationCode.
            override fun onItemClick(item: StationItem) {
                BrowserActivity.start(requireActivity(), item.stationCode)
            }
        }
        // When adCount() is true, two independent things happen: a dialog whose dismiss callback
        // shows an ad or marks it shown, and an ad request scheduled after 2 seconds. Both check
        // the same three conditions: ads enabled, not premium, and AdAvailabilityChecker not
        // reporting available.
        if (viewModel.adCount()) {
            LocationPickerDialog().apply {
                dismissListener =
                    object : ActivityLauncher {
                        override fun launch(activity: FragmentActivity) {
                            AppGlobals.getInstance().logImpression()
                            if (AdConfig.isAdEnabled() && !PremiumState.isPremium() && !AdAvailabilityChecker.isAvailable()) {
                                showAd(Strings.decode("", ""))
                            } else {
                                // When ads are not allowed, the view model is still marked as if
                                // the ad was shown.
                                viewModel.markAdShown()
                            }
                        }
                    }
            }.show(requireActivity().supportFragmentManager, Strings.decode("", ""))
            AppGlobals.getInstance().logImpression()
            if (AdConfig.isAdEnabled() && !PremiumState.isPremium() && !AdAvailabilityChecker.isAvailable()) {
                // The user role picks the path: the matching role goes through showAdWithFallback,
                // which tries slot 1023 first, and every other role goes straight to showAd.
                if (getUserRole() == Strings.decode("", "")) {
                    // The delay runs in lifecycleScope, so it is cancelled if the fragment's
                    // lifecycle ends before 2000 ms pass.
                    lifecycleScope.launch {
                        delay(2000L)
                        showAdWithFallback()
                    }
                } else {
                    lifecycleScope.launch {
                        delay(2000L)
                        showAd(Strings.decode("", ""))
                    }
                }
            }
        }
    }

    fun getAdView(): BannerAdView? = binding.adContainer

    /**
     * Requests the adType slot. On load it logs an event keyed by screen name, '_' and tag. If
     * still attached, it marks the ad shown, preloads slots 1020 and 1040 (the latter sized by
     * ad_banner_width) and shows the ad in adContainer with a LoggingAdListener carrying the tag.
     * On failure it only logs.
     */
    fun showAd(tag: String) {
        AdLoader.getInstance().requestAd(adType, listener = object : AdRequestListener {
            override fun onAdLoaded(adNetwork: AdBase) {
                Analytics.EventReporter.trackEvent(
                    EventKeys.build(
                        StringBuilder().append(getScreenName()).append('_'), tag, "", ""
                    )
                )
                // activity is read once, so the null check and showIn see the same value; when
                // detached, nothing is shown and markAdShown is skipped.
                val fragmentActivity = activity
                if (fragmentActivity != null) {
                    viewModel.markAdShown()
                    AdLoader.getInstance().preloadAdById(1020)
                    AdLoader.getInstance().preloadWithSize(1040, resources.getDimension(R.dimen.ad_banner_width).toInt(), 0)
                    adNetwork.showIn(fragmentActivity, binding.adContainer, LoggingAdListener(this@DateRangeFragment, tag))
                } else return
            }
            override fun onAdFailed() {
                Analytics.EventReporter.trackEvent(
                    EventKeys.build(StringBuilder().append(getScreenName()).append('_'), tag, "", "")
                )
            }
        }, scope = lifecycleScope)
    }

    /**
     * Requests fixed slot 1023; when attached it preloads 1022 and shows with CoroutineAdListener,
     * without calling markAdShown. On failure it logs and falls back to showAd, so a failed 1023
     * request leads to one more request on adType.
     */
    fun showAdWithFallback() {
        AdLoader.getInstance().requestAd(1023, listener = object : AdRequestListener {
            override fun onAdLoaded(adNetwork: AdBase) {
                Analytics.EventReporter.trackEvent("${getScreenName()}${Strings.decode("", "")}")
                val fragmentActivity = activity
                if (fragmentActivity != null) {
                    AdLoader.getInstance().preloadAdById(1022)
                    adNetwork.showIn(fragmentActivity, binding.adContainer, CoroutineAdListener(this@DateRangeFragment, adNetwork))
                } else return
            }
            override fun onAdFailed() {
                Analytics.EventReporter.trackEvent("${getScreenName()}${Strings.decode("", "")}")
                showAd(Strings.decode("", ""))
            }
        }, scope = lifecycleScope)
    }

    /**
     * attachToParent is false because the fragment host adds the returned view itself.
     */
    override fun onCreateBinding(inflater: LayoutInflater, container: ViewGroup?) = TicketQueryBinding.inflate(inflater, container, false)

    override fun onPause() {
        super.onPause()
        // Banner refresh stops while the fragment is not in the foreground.
        getAdView()?.pauseRefresh()
    }
    override fun onResume() {
        super.onResume()
        // Refresh resumes only when adCount() is false, mirroring the condition under which
        // onSetupViews skips the ad flow.
        if (!viewModel.adCount()) {
            getAdView()?.resumeRefresh()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both extras are read before the request code is checked; resultCode is ignored, so a
        // cancelled pick with null data leaves both null and changes nothing.
        val name = data?.getStringExtra(Strings.decode("", ""))
        val code = data?.getStringExtra(Strings.decode("", ""))
        // 1001 fills the origin side and 1002 the destination side; any other code is ignored.
        when (requestCode) {
            1001 -> {
                if (name != null) {
                    startDate = name
                    binding.originCity.text = name
                }
                if (code != null) startCode = code
            }
            1002 -> {
                if (name != null) {
                    endDate = name
                    binding.destinationCity.text = name
                }
                if (code != null) endCode = code
            }
        }
    }

    private fun launchStartPicker() {
        startActivityForResult(Intent(requireActivity(), StationSearchActivity::class.java), 1001)
    }

    private fun launchEndPicker() {
        startActivityForResult(Intent(requireActivity(), StationSearchActivity::class.java), 1002)
    }

    private fun onDateFieldClick() = showDatePickerDialog()
    private fun onSaveClick() {
        // Six extras are sent: both names, both codes, the formatted date and the checkbox state.
        highSpeedChecked = binding.highSpeedCheckbox.isChecked
        startActivity(Intent(requireActivity(), TrainTicketActivity::class.java).apply {
            putExtra(Strings.decode("", ""), startDate)
            putExtra(Strings.decode("", ""), endDate)
            putExtra(Strings.decode("", ""), startCode)
            putExtra(Strings.decode("", ""), endCode)
            putExtra(Strings.decode("", ""), formattedDate)
            putExtra(Strings.decode("", ""), highSpeedChecked)
        })
    }
    private fun onSwapClick() = swapCities(binding.originCity, binding.destinationCity)
    private fun onLinkClick() = BrowserActivity.start(requireActivity(), Strings.decode("", ""))
    private fun onTicketWindowClick() = BrowserActivity.start(requireActivity(), Strings.decode("", ""))
    private fun onChangingClick() = BrowserActivity.start(requireActivity(), Strings.decode("", ""))
    private fun onBoardingClick() = BrowserActivity.start(requireActivity(), Strings.decode("", ""))
    private fun onExtraLinkClick() = BrowserActivity.start(requireActivity(), Strings.decode("", ""))

    fun showDatePickerDialog() {
        val picker = DatePickerDialog(
            requireActivity(),
            R.style.DateRangePickerDialog,
            { view, y, m, d -> onDateSet(view, y, m, d) },
            selectedDate.get(Calendar.YEAR),
            selectedDate.get(Calendar.MONTH),
            selectedDate.get(Calendar.DAY_OF_MONTH)
        )
        picker.datePicker.minDate = minDate.timeInMillis
        picker.datePicker.maxDate = maxDate.timeInMillis
        picker.show()
        // Button colours are set after show() because the buttons may not exist before the dialog
        // is created; the safe calls cover a null button.
        picker.getButton(DialogInterface.BUTTON_POSITIVE)
            ?.setTextColor(Color.parseColor(Strings.decode("", "")))
        picker.getButton(DialogInterface.BUTTON_NEGATIVE)
            ?.setTextColor(Color.parseColor(Strings.decode("", "")))
    }

    /**
     * month is zero-based from DatePicker, the same as Calendar.MONTH, so it is stored unchanged;
     * the time of day in selectedDate is kept.
     */
    private fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
        selectedDate.set(Calendar.YEAR, year)
        selectedDate.set(Calendar.MONTH, month)
        selectedDate.set(Calendar.DAY_OF_MONTH, day)
        val selectedDateTime = selectedDate.time
        binding.timeValue.text = SimpleDateFormat(
            Strings.decode("", ""),
            Locale.getDefault()
        ).format(selectedDateTime)
        formattedDate = SimpleDateFormat(
            Strings.decode("", ""),
            Locale.getDefault()
        ).format(selectedDateTime)
    }

    fun swapCities(tvStart: TextView, tvEnd: TextView) {
        // The texts are swapped first and then read back into startDate and endDate, so the fields
        // match the views: "A"/"B" becomes "B"/"A".
        val sourceText = tvStart.text.toString()
        tvStart.text = tvEnd.text.toString()
        tvEnd.text = sourceText
        startDate = tvStart.text.toString()
        endDate = tvEnd.text.toString()
        // Codes are swapped through a temporary, so each name keeps its own code after the swap.
        val tempCode = startCode
        startCode = endCode
        endCode = tempCode
    }
}
