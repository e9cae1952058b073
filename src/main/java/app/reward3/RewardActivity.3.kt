/*
 * Runs the wallet and reward screen: it sets up a full-screen window, a three-column list of
 * withdraw items, looping button animations and a daily check-in button. The balance comes from
 * WalletManager.rateFlow, and list items come from the wallet database flow. When a list item is
 * tapped, onItemWithdraw updates the reward image. A tap on that image runs
 * requestRewardOrCheckIn, which compares the balance, ad count and coin state to pick one path: an
 * ad, the withdraw dialog, an ad fragment or requestReward. Login results come back through the
 * event bus and go to WxLoginManager.
 */
package app.reward3

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.view.animation.BounceInterpolator
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import app.account.AgreementCallback
import app.account.UserSessionManager
import app.ads.AdLoader
import app.analytics.Analytics
import app.base.ActivityLauncher
import app.base.BaseActivity
import app.base.GridSpacingItemDecoration
import app.databinding.RewardBinding
import app.eventbus.EventBus
import app.eventbus.ServiceLocator
import app.analytics.EventReporter.report
import app.response.SyncTimer
import app.result.LoginResult
import app.result.WxLoginManager
import app.reward.task.TaskStore
import ZenmeTix.StringUtils
import app.ui.withdraw.WithdrawDialog
import app.util2.AnalyticsEvents
import app.util2.DEFAULT_DAY_MILLIS
import app.util2.startOfDay
import app.webview.BrowserActivity
import app.window.WindowUtils
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.createAdFragment
import kotlinx.coroutines.Dispatchers

class RewardActivity : BaseActivity(), WithdrawItemListener, AgreementCallback {


    override val screenName: String
        get() = StringUtils.process("", "")

    /**
     * Minus one means no default index is chosen.
     */
    override val defaultIndex = -1

    override val viewModel: WalletViewModel by viewModels()


    /**
     * SYNCHRONIZED lets the animator listeners and setupViews share one inflated binding.
     */
    override val binding: RewardBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        RewardBinding.inflate(layoutInflater)
    }

    /**
     * The adapter is created on first use and gets this activity for both constructor arguments.
     */
    val adapter: WalletAdapter by lazy {
        WalletAdapter(this, this)
    }

    /**
     * Each cycle scales the check-in button from 1 to 1.1 and back over 1300 ms with a bounce, and
     * restarts forever. It only runs after setupViews calls start().
     */
    private val pulseAnimator = ValueAnimator.ofFloat(1f, 1.1f, 1f).apply {
        duration = 1300
        interpolator = BounceInterpolator()
        addUpdateListener { animator ->
            val scale = animator.animatedValue as Float
            binding.checkInButton.scaleX = scale
            binding.checkInButton.scaleY = scale
        }
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
    }

    override fun setupViews() {
        WindowUtils.setStatusBarColor(this, Color.WHITE, 255, true)
        window.setDimAmount(0f)
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        // The title bar's top margin is set to the status bar height, so with a 72 px status bar
        // the title sits 72 px down, below the transparent bar.
        val layoutParams = binding.titleBar.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.setMargins(0, WindowUtils.getStatusBarHeight(this), 0, 0)
        binding.titleBar.setTitleRes(R.string.withdraw_title)
        binding.titleBar.showBack()

        binding.historyButton.setOnClickListener {
            Analytics.trackClick(StringUtils.process("", ""))
            startActivity(Intent(this, WithdrawalRecordActivity::class.java))
        }
        binding.infoButton.setOnClickListener {
            BrowserActivity.start(this, StringUtils.process("", ""))
        }

        // launchWhenResumed pauses collection of the flip texts whenever the screen leaves the
        // resumed state.
        lifecycleScope.launchWhenResumed {
            viewModel.flipTexts.collect(FlipTextCollector(this@RewardActivity))
        }

        // This subscribes to LoginResult events by class name from the CREATED state, on the main
        // dispatcher. It finishes the login started by requestReward when the user is logged out.
        ServiceLocator.instance.get(EventBus::class.java).subscribe(
            this,
            LoginResult::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
        ) { result: LoginResult ->
            WxLoginManager.handleLoginResponse(this@RewardActivity, result, this@RewardActivity)
        }

        lifecycleScope.launchWhenCreated {
            WalletManager.rateFlow.collect(CounterCollector(this@RewardActivity))
        }


        // This sets the balance once from the current value, for example a rate of 500 with
        // rewardRate 100 shows "5.0". Float division by zero gives Infinity or NaN, not an
        // exception.
        binding.coinCountText.text =
            (WalletManager.rateFlow.value.toFloat() / TaskStore.instance.sdk.rewardRate).toString()

        lifecycleScope.launchWhenCreated {
            WalletDatabaseProvider.dao.flow().collect(AdListCollector(this@RewardActivity))
        }

        binding.bindingRecycler.adapter = adapter
        // Both spacing and height come from the same dimension, truncated to whole pixels.
        val config = GridSpacingItemDecoration(
            spanCount = 3,
            spacing = resources.getDimension(R.dimen.grid_spacing).toInt(),
            height = resources.getDimension(R.dimen.grid_spacing).toInt(),
            includeEdge = false
        )
        binding.bindingRecycler.addItemDecoration(config)
        binding.checkInButton.setOnClickListener {
            showLoading()
            // The loading indicator shown just before this stays up until the ad callback handles
            // it.
            AdLoader.instance.requestAd(
                2000,
                callback = DailyCheckInAdLoadCallback(this),
                scope = lifecycleScope
            )
        }
        // This shrinks the reward image to 90% and back every 350 ms, repeating forever.
        val rewardAnimator = ValueAnimator.ofFloat(1f, 0.9f).also {
            it.addUpdateListener {
                val scale = it.animatedValue as Float
                binding.rewardImage.scaleX = scale
                binding.rewardImage.scaleY = scale
            }
            it.repeatMode = ValueAnimator.REVERSE
            it.repeatCount = ValueAnimator.INFINITE
            it.duration = 350
            it.start()
        }
        // This shrinks the coin view fully to zero and back, so it blinks in and out.
        val coinAnimator = ValueAnimator.ofFloat(1f, 0f).also {
            it.addUpdateListener {
                val scale = it.animatedValue as Float
                binding.coinView.scaleX = scale
                binding.coinView.scaleY = scale
            }
            it.repeatMode = ValueAnimator.REVERSE
            it.repeatCount = ValueAnimator.INFINITE
            it.duration = 350
            it.start()
        }
        // Given a single value, ValueAnimator animates from 0 to 50, which moves the banner
        // diagonally by up to 50 px and back.
        val bannerAnimator = ValueAnimator.ofFloat(50f).also {
            it.addUpdateListener {
                val scale = it.animatedValue as Float
                binding.bannerView.translationX = scale
                binding.bannerView.translationY = scale
            }
            it.repeatMode = ValueAnimator.REVERSE
            it.repeatCount = ValueAnimator.INFINITE
            it.duration = 350
            it.start()
        }
        // The button is disabled only when lastDailyTime exactly equals the day start of the
        // synced time plus DEFAULT_DAY_MILLIS. Any other value enables it and starts the pulse.
        if (TaskStore.instance.lastDailyTime == (SyncTimer.instance.elapsedMillis()
                .startOfDay() + DEFAULT_DAY_MILLIS)
        ) {
            binding.checkInButton.setImageResource(R.drawable.ic_check_in_done)
            binding.checkInButton.isEnabled = false
            pulseAnimator.end()
        } else {
            binding.checkInButton.setImageResource(R.drawable.ic_check_in)
            binding.checkInButton.isEnabled = true
            pulseAnimator.start()
        }
        // The four animators repeat forever and hold references to the binding's views, so they
        // are cancelled when the activity is destroyed.
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                listOf(rewardAnimator, coinAnimator, bannerAnimator, pulseAnimator).forEach { it.cancel() }
            }
        })
        binding.rewardImage.setOnClickListener {
            requestRewardOrCheckIn()
        }
    }


    /**
     * This does not call super, so Back does not close the screen directly. It opens
     * AdPromptDialog with a true boolean argument instead.
     */
    override fun onBackPressed() {
        AdPromptDialog().also {
            val bundle = Bundle()
            bundle.putBoolean(StringUtils.process("", ""), true)
            it.arguments = bundle
            it.show(supportFragmentManager, StringUtils.process("", ""))
        }
    }

    /**
     * Precondition: selectedPosition must be a valid index into adapter.items, or the lookup
     * throws. For example, an unlocked item with threshold 300 and a non-null extra calls
     * requestReward at a rate of 300, but loads an ad at a rate of 299.
     */
    private fun requestRewardOrCheckIn() {
        val selectedItem = adapter.items[adapter.selectedPosition]
        if (selectedItem.locked || selectedItem.completed) {
            // With five or more ads watched, a reward needs all three checks to pass. The minimum
            // coin must be at least the state's coin, the coin count must be positive and the info
            // must be verified. Otherwise the withdraw dialog opens.
            if (WalletManager.adCount >= 5) {
                if (WalletManager.currentCoinState()?.let { WalletManager.minCoin.value >= it.coin } == true
                    && (WalletManager.currentCoinState()?.coinCount ?: 0) > 0 && WalletManager.currentCoinState()?.info?.verified == true
                ) {
                    requestReward()
                } else {
                    showWithdraw(selectedItem)
                }
            } else {
                val fragment = createAdFragment().apply {
                    arguments = Bundle().apply {
                        putString(
                            StringUtils.process("", ""),
                            WalletManager.currentCoinState()?.itemToJson().toString()
                        )
                    }
                    setDataSource(WalletItemCallback(this@RewardActivity))
                }
                fragment.show(
                    supportFragmentManager, StringUtils.process(
                        "", ""
                    )
                )
            }
        } else {
            if (WalletManager.rateFlow.value >= selectedItem.threshold && selectedItem.extra != null) {
                requestReward()
            } else {
                showLoading()
                AdLoader.instance.requestAd(
                    2000,
                    callback = AdLoaderListener(this),
                    scope = lifecycleScope
                )
            }
        }
    }


    private fun showWithdraw(selectedItem: WalletItem) {
        WithdrawDialog.show(supportFragmentManager, selectedItem)
    }

    /**
     * After the superclass cleanup, a StatusTag event is posted under its class name.
     */
    override fun onDestroy() {
        super.onDestroy()
        ServiceLocator.instance.get(EventBus::class.java).post(StatusTag::class.java.name, StatusTag(""), 0L)
    }

    override fun onAccept() {
        disableReward()
    }

    override fun onTermsClick() {
    }

    override fun onPolicyClick() {
    }

    /**
     * Accepting or rejecting the agreement both just hide the loading indicator. Rejecting also
     * reports REWARD_REJECT.
     */
    fun disableReward() = hideLoading()

    override fun onReject() {
        disableReward()
        report("", "", AnalyticsEvents.REWARD_REJECT)
    }

    /**
     * Without a session, this starts the login request, and the reward flow continues only after
     * the LoginResult subscription handles the response.
     */
    fun requestReward() {
        if (UserSessionManager.isLoggedIn) {
            showHint(StringUtils.process("", ""))
            // The ad request is deferred to this launcher, so LoadingDialogFragment decides when
            // to run it.
            val launcher = object : ActivityLauncher {
                override fun launch(requestActivity: FragmentActivity) {
                    AdLoader.instance.requestAd(
                        2000,
                        callback = CheckInAdLoadCallback(this@RewardActivity),
                        scope = this@RewardActivity.lifecycleScope
                    )
                }
            }
            val loadingDialogFragment = LoadingDialogFragment()
            loadingDialogFragment.launcher = launcher
            loadingDialogFragment.show(
                supportFragmentManager, StringUtils.process(
                    "", ""
                )
            )
            // Preloading starts while the loading dialog is shown, before the launcher asks for
            // the ad.
            AdLoader.instance.preloadAd(2000)
        } else {
            WxLoginManager.sendAuthRequest(this)
        }
    }


    /**
     * The available or unavailable image uses the same balance and extra test as the unlocked
     * branch of requestRewardOrCheckIn. The whole list is then redrawn.
     */
    override fun onItemWithdraw(withdrawItemData: WalletItem) {

        if (WalletManager.rateFlow.value >= withdrawItemData.threshold && withdrawItemData.extra != null) {
            binding.rewardImage.setImageResource(R.drawable.ic_withdraw_available)
        } else {
            binding.rewardImage.setImageResource(R.drawable.ic_withdraw_unavailable)
        }
        adapter.notifyDataSetChanged()
    }


    override fun onResume() {
        super.onResume()

    }


}
