/*
 * Hosts the app's main screen: a ViewPager2 of function pages, paged only in code, tied to a
 * bottom tab bar whose tabs are styled from the view model's item list. The tab bar reports
 * selection back to this activity, which restyles the tabs and, from the second selection on, may
 * load and show an ad in slot 1020. A ProcessLifecycleOwner observer and a main-looper handler
 * share flags with setupViews and onResume to time a promo popup 5 seconds after setup, dropping
 * it if the app goes to the background first. Permission results start calendar scheduling or a
 * foreground service.
 */
package neo.android.ctscroge.tjb.main

import adconfig.AdConfig
import adbase.AdAdapter
import adbase.AdEventListener
import admanager.AdManager
import admanager.AdResultListener
import adresult.AdError
import base.AppHolder
import base.BaseActivity
import app.base.FunctionName
import calendar.reminder.CalendarReminderHelper
import config.AppConfig
import customerservice.CustomerServiceLauncher
import eventbus.EventBus
import eventbus.EventBusProvider
import app.pages.FunctionPagerAdapter
import app.pages.FunctionType
import app.pages.PagesViewModel as FunctionViewModel
import globals.AppGlobals
import app.ui.binding3.MainBinding
import layouts.MainTabBinding
import logging.AdLogger
import popup.PageRouter
import app.reward3.PromoPopup
import premium.PremiumState
import app.analytics.EventReporter
import review.ReviewState
import app.service.ForegroundService
import strings.Strings
import tabs.TabLayoutHost
import tabs.TabMediator
import task.TaskCenter
import app.util.setInvisible
import app.util.setVisible
import windowutil.WindowUtils
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import neo.android.ctscroge.tjb.R
import com.b.w.mob.ui.home.R as HomeR
import com.b.w.mobile.ui.core.R as CoreR

class MainActivity : BaseActivity(), TabLayoutHost.TabSelectionListener {
    /**
     * Inflated on first access; the synchronized lazy keeps to a single inflation if accessed from
     * more than one thread.
     */
    override val binding: MainBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MainBinding.inflate(layoutInflater)
    }

    override val viewModel: FunctionViewModel by viewModels()

    /**
     * Its items list is replaced by the collector in setupViews and read by the event-bus lookup.
     */
    private val tabAdapter by lazy { FunctionPagerAdapter(this) }

    /**
     * TimeoutHandler is a nested, not inner, class, so the pending message holds no reference to
     * this activity; handleMessage runs on the main thread.
     */
    val timeoutHandler: Handler = TimeoutHandler(Looper.getMainLooper())

    /**
     * Tracks the selected tab so the TabMediator callback can style new tab views as selected or
     * not.
     */
    private var currentTabIndex = 0

    /**
     * Counts onTabSelected calls; while it is 0, the ad branch is skipped.
     */
    private var tabClickCount = 0

    var isAppSwitchedOut = false

    var isAppReEntered = false

    var isTimeoutScheduled = false

    var isFirstAppStartup = true

    override fun getPageName(): String {
        return Strings.decode("", "")
    }

    /**
     * Views, tabs, event observers and the popup timer are set up in this order; sInstance is
     * published only after the pager and observers are in place.
     */
    override fun setupViews() {
        if (AdConfig.isAdEnabled() && !PremiumState.isPremium() &&
            !ReviewState.isInReview()) {
            // Task queue is cleared only when ads are enabled, the user is not premium and review
            // mode is off.
            TaskCenter.clearTasks()
        }
        WindowUtils.setOrientationLocked(this, true)

        binding.customerService.setOnClickListener { CustomerServiceLauncher.openPage(this) }
        binding.tabMain.addSelectionListener(this)
        AppGlobals.get().start()
        if (AppConfig.isDark() && !PremiumState.isPremium()) {
            binding.tabMain.background =
                AppCompatResources.getDrawable(this@MainActivity, R.drawable.tab_bar_reward)
        } else {
            binding.tabMain.background = AppCompatResources.getDrawable(this@MainActivity, R.drawable.tab_bar_plain)
        }
        binding.viewPager.adapter = tabAdapter
        // Swipe paging is off, so pages change only through tab taps, the event bus or the back
        // button.
        binding.viewPager.isUserInputEnabled = false
        // Keeps up to 5 pages on each side of the current one alive instead of recreating them.
        binding.viewPager.offscreenPageLimit = 5
        // For each tab, the callback inflates a custom view only if the tab has none yet, then
        // styles it by comparing its position with currentTabIndex.
        TabMediator(binding.tabMain, binding.viewPager, true, false) { tab, position ->
            if (tab.view == null) {
                tab.setCustomView(MainTabBinding.inflate(layoutInflater, null, false).root)
            }
            updateTab(tab, position == currentTabIndex, position)
        }.attach()

        // The collector rebinds the whole adapter on every emission, because notifyDataSetChanged
        // has no per-item diff.
        lifecycleScope.launchWhenCreated {
            viewModel.items.collect { items ->
                tabAdapter.items = items
                tabAdapter.notifyDataSetChanged()
            }
        }

        // Called after the collector is launched, so the refreshed list reaches the adapter.
        viewModel.refreshItems()

        // Switch to the page whose key matches the received event
        EventBusProvider.getViewModel(EventBus::class.java).observe(this, FunctionName::class.java.name,
            Lifecycle.State.STARTED, Dispatchers.Main.immediate, false) { name: FunctionName ->
            val item = tabAdapter.items.firstOrNull { i ->
                i.functionName == name.functionName
            } ?: return@observe
            // Jumps without animation; if no item matches the event's functionName, the handler
            // returns before this line and nothing changes.
            binding.viewPager.setCurrentItem(tabAdapter.items.indexOf(item), false)
        }

        sInstance = WeakReference(this)
        observeLifecycle()
        scheduleTimeout()
    }

    private var appLifecycleObserver: LifecycleEventObserver? = null

    /**
     * ON_START sets isAppSwitchedOut only after onResume has cleared isFirstAppStartup, so the
     * process's first start leaves it false. ON_STOP cancels a pending popup and sets
     * isAppReEntered.
     */
    private fun observeLifecycle() {
        ProcessLifecycleOwner.get().lifecycle
            .addObserver(LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_START -> {
                        if (!isFirstAppStartup) {
                            isAppSwitchedOut = true
                        }
                    }
                    Lifecycle.Event.ON_STOP -> {
                        if (timeoutHandler.hasMessages(MSG_TIMEOUT)) {
                            isAppReEntered = true
                            timeoutHandler.removeMessages(MSG_TIMEOUT)
                        }
                    }
                    else -> {}
                }
            }.also { appLifecycleObserver = it })
    }

    /**
     * Schedules at most one MSG_TIMEOUT: it does nothing if one is queued or isTimeoutScheduled is
     * already true, and this class only ever sets that flag to true.
     */
    fun scheduleTimeout() {
        if (!timeoutHandler.hasMessages(MSG_TIMEOUT) && !isTimeoutScheduled) {
            isAppReEntered = false
            isTimeoutScheduled = true
            timeoutHandler.sendEmptyMessageDelayed(MSG_TIMEOUT, 5000L)
        }
    }

    /**
     * Reads viewModel.items.value by position, so position must be within the current list; the
     * tab view must hold tv_tab_item, iv_tab_item and iv_tab_adorn.
     */
    private fun updateTab(tab: TabLayoutHost.Tab, selected: Boolean, position: Int) {
        AdLogger.log(Strings.decode("", "") + position + Strings.decode("", "") + selected)
        val view = tab.view ?: return
        (view.parent as ViewGroup).apply {
            // Turning off clipping on the parent and grandparent lets the tab's content draw
            // outside their bounds.
            clipChildren = false
            clipToPadding = false
        }
        (view.parent.parent)?.apply {
            (this as ViewGroup).apply {
                clipChildren = false
                clipToPadding = false
            }
        }
        val item = viewModel.items.value[position]
        val textView = view.findViewById<TextView>(R.id.tv_tab_item)
        textView.setText(item.titleRes)
        textView.setTextColor(view.resources.getColor(if (selected) R.color.tab_text_selected else R.color.tab_text_normal))
        view.findViewById<ImageView>(R.id.iv_tab_item).setImageResource(
            if (selected) {
                item.selectedIconRes
            } else {
                item.iconRes
            }
        )
        val tabIcon = view.findViewById<ImageView>(R.id.iv_tab_adorn)
        // NORMAL items hide the badge but keep its space; HOT and NEW set their badge image, and
        // any other type shows the badge with its current image.
        if (item.type == FunctionType.NORMAL) {
            setInvisible(tabIcon)
        } else {
            setVisible(tabIcon)
            when (item.type) {
                FunctionType.HOT -> {
                    tabIcon.setImageResource(HomeR.drawable.tab_badge_hot)
                }
                FunctionType.NEW -> {
                    tabIcon.setImageResource(HomeR.drawable.tab_badge_new)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Example: the first selection leaves tabClickCount at 0, so no ad loads; it becomes 1, and
     * the next selection may load one.
     */
    override fun onTabSelected(tab: TabLayoutHost.Tab?) {
        if (tab != null) {
            currentTabIndex = tab.position
            updateTab(tab, true, tab.position)
        }
        // Every tab change after the first one may show a banner ad
        if (tabClickCount > 0 && AdConfig.isAdEnabled() && !PremiumState.isPremium() && !ReviewState.isInReview()) {
            AdManager.instance.apply {
                // If slot 1020 can't be shown now, the else branch dismisses anything showing
                // there.
                if (canShowAd(1020, 0, 0)) {
                    loadAd(1020, listener = object : AdResultListener {
                        override fun onLoaded(adFlyweight: AdAdapter) {
                            EventReporter.trackView(getPageName()
                                .plus(Strings.decode("", "")))
                            // Any ad already in slot 1020 is dismissed before the newly loaded one
                            // is shown over the root view.
                            AdManager.instance.dismissAd(1020)
                            val parentView = binding.root
                            adFlyweight.show(
                                this@MainActivity, parentView, object : AdEventListener {
                                    override fun onShow() {
                                        EventReporter.trackShow(getPageName().plus(Strings.decode("", "")))
                                    }

                                    override fun onClose() {
                                        EventReporter.trackClose(getPageName().plus(Strings.decode("", "")))
                                    }

                                    override fun onFail(adError: AdError) {
                                        EventReporter.trackFailure(
                                            getPageName().plus(Strings.decode("", ""))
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
                                        EventReporter.trackStatus(
                                            getPageName().plus(Strings.decode("", ""))
                                        )
                                    }
                                })
                        }

                        override fun onAdFailed() {
                            EventReporter.trackView(
                                getPageName().plus(Strings.decode("", ""))
                            )
                        }
                    }, scope = lifecycleScope)
                } else {
                    dismissAd(1020)
                }
            }
        }
        // Incremented on every selection, including ones where no tab is passed or the ad
        // conditions fail.
        ++tabClickCount
    }

    override fun onTabUnselected(tab: TabLayoutHost.Tab?) {
        if (tab != null) {
            updateTab(tab, false, tab.position)
        }
    }

    override fun onTabReselected(tab: TabLayoutHost.Tab?) {
        if (tab != null) {
            updateTab(tab, true, tab.position)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to every attached fragment, since results are not routed to pager
        // fragments here.
        supportFragmentManager.fragments.forEach {
            it?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Back from any page other than 0 returns to page 0 first; only on page 0 does it close
        // the activity.
        if (binding.viewPager.currentItem != 0) {
            binding.viewPager.setCurrentItem(0, false)
        }else{
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        sInstance?.clear()
        sInstance = null
        // The process lifecycle outlives this activity, so without removal the observer lambda
        // would keep calling into a destroyed activity.
        appLifecycleObserver?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Calendar events are added on the IO dispatcher in the process scope, so the work
        // continues after this activity is destroyed.
        if (requestCode == 12345 && CalendarReminderHelper.hasCalendarPermissions(this)) {
            EventReporter.trackSuccess(Strings.decode("", ""))
            ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
                CalendarReminderHelper.addScheduledEvents(this@MainActivity, true)
            }
        }

        if (requestCode == 111){
            // Only the first grant result is checked; an empty array, as on a cancelled request,
            // does nothing.
            if(grantResults.isNotEmpty()) {
                EventReporter.trackInfo(Strings.decode("", "") + grantResults[0])
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    val intent = Intent(this, ForegroundService::class.java)
                    // From Android O, a background start needs startForegroundService; older
                    // versions use startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        EventReporter.trackInfo(getPageName().plus(Strings.decode("", "")))
                        startForegroundService(intent)
                    } else {
                        EventReporter.trackInfo(getPageName().plus(Strings.decode("", "")))
                        startService(intent)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared on the first resume, after the process ON_START has already arrived with the
        // flag still true.
        if (isFirstAppStartup) {
            isFirstAppStartup = false
        }
    }

    override fun onStart() {
        super.onStart()
        AdLogger.track(Strings.decode("", "")).log(Strings.decode("", ""))
    }

    override fun onStop() {
        super.onStop()
        AdLogger.track(Strings.decode("", "")).log(Strings.decode("", ""))
    }

    /**
     * Swipe-to-go-back is disabled for this screen.
     */
    override fun useSwipeBack(): Boolean {
        return false
    }

    // Shows the popup once the delayed timeout message is delivered
    class TimeoutHandler(looper: Looper) : Handler(looper) {
        /**
         * Messages other than MSG_TIMEOUT are ignored; the popup's click handler opens a page
         * through the application context, not this activity.
         */
        override fun handleMessage(msg: Message) {
            if (msg.what == MSG_TIMEOUT) {
                PromoPopup.showOnCurrentActivity(
                    R.drawable.promo_logo, 0,
                    CoreR.string.checkin_prompt_title, CoreR.string.checkin_prompt_tap, View.OnClickListener {
                        PageRouter.open(AppHolder.get().context,
                            false, 0, Strings.decode("", ""), true)
                    }
                )
            }
        }
    }

    companion object {
        const val MSG_TIMEOUT = 1

        /**
         * Set in setupViews and cleared in onDestroy; the weak reference lets the activity be
         * collected while other code can still reach it.
         */
        var sInstance: WeakReference<MainActivity>? = null
    }
}
