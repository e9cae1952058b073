/*
 * Shows a full-screen screen that reports coins earned and offers to double them by watching a
 * rewarded ad. Launch values arrive as intent extras and are read in setupViews, which also loads
 * a banner and subscribes to TaskRecord events. A tap on the double button requests a rewarded ad
 * with this activity as listener. When that ad reports an event, the task is finished in
 * TaskStore, and a later TaskRecord relaunches the screen with the added reward. On exit, finish
 * posts a CoinTask with the coins and shows a promo popup unless doubling is still pending or this
 * is a first-loading instance.
 */
package app.reward3

import adbase.AdAdapter
import adbase.AdEventListener
import app.adcore.AdReporter
import app.analytics.EventReporter.trackEvent
import app.databinding.CoinRewardBinding
import app.display.DisplayUtils
import app.service.EventBus
import app.service.ServiceLocator
import ZenmeTix.StringUtils
import app.toast.ToastHelper
import app.view.ViewUtils
import app.window.WindowUtils
import api.errors.AdError
import app.ads.AdLoader
import app.ads.AdRequestListener
import app.ads2.AdRecord
import app.base.BaseActivity
import app.base.BaseViewModel
import app.reward.task.CoinTask
import app.reward.task.TaskStore
import app.reward2.TaskRecord
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

@Suppress("PrivatePropertyName")
class CoinRewardActivity : BaseActivity(), View.OnClickListener, AdRequestListener {

    /**
     * Whether the button offers doubling or plain collection; updateViews overwrites it and finish
     * reads it to decide whether to pay out.
     */
    private var needDouble = false
    private var coins: Int = 0
    /**
     * First-loading instances hide the coin area, request a rewarded ad straight away from
     * updateViews, skip the banner, and never post a CoinTask in finish.
     */
    private var isFirstLoading = false
    /**
     * Set by the close button so that a later requestDouble finishes instead of loading an ad.
     */
    private var isCloseRequested = false
    /**
     * Blocks repeat rewarded-ad requests from repeated taps until handleClose clears it.
     */
    private var isDoubleRequested = false
    private var taskPosition = ""

    override val viewModel by viewModels<BaseViewModel>()

    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CoinRewardBinding.inflate(this.layoutInflater)
    }

    override fun pageName(): String {
        return StringUtils.codec("", "")
    }

    override fun setupViews() {
        // A zero dim amount and MATCH_PARENT in both dimensions make the window fill the screen
        // without darkening what lies behind it.
        WindowUtils.setFullScreen(this, true)
        window.setDimAmount(0f)
        window.setLayout(-1, -1)
        needDouble = intent?.getBooleanExtra(EXTRA_NEED_DOUBLE, false) ?: false
        coins = intent?.getIntExtra(EXTRA_COINS, 0) ?: 0
        taskPosition = intent?.getStringExtra(EXTRA_TASK_POSITION) ?: StringUtils.codec("", "")
        isFirstLoading = intent?.getBooleanExtra(EXTRA_FIRST_LOADING, false) ?: false

        // 要求翻倍的条件
        if (needDouble) {
            // Doubling is offered only for totals of at least REWARD_THRESHOLD: a launch asking to
            // double 80 coins shows the collect button instead.
            needDouble = coins >= REWARD_THRESHOLD
        }

        binding.closeButton.setOnClickListener(this)
        binding.doubleButton.setOnClickListener(this)
        updateViews(needDouble)

        if (!isFirstLoading) {
            // The banner is shown in adFrame and hidden again if it fails to show; first-loading
            // instances skip this request.
            AdLoader.getInstance().requestAd(
                1040, DisplayUtils.screenWidth(this), this.resources.getDimension(
                    R.dimen.ad_banner_height
                ).toInt(), object : AdRequestListener {
                    override fun onAdLoaded(adFlyweight: AdAdapter) {
                        ViewUtils.setVisible(binding.adFrame)
                        adFlyweight.show2(
                            this@CoinRewardActivity,
                            binding.adFrame,
                            object : AdEventListener {

                                override fun onShow() {}

                                override fun onFail(adError: AdError) {
                                    ViewUtils.hide(binding.adFrame)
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
                                    AdReporter.checkReportParams(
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
                                    ViewUtils.hide(binding.adFrame)
                                }
                                override fun onClose() {

                                }
                            })
                    }
                    override fun onAdFailed() {
                    }
                }, lifecycleScope
            )
        }

        ServiceLocator.get(EventBus::class.java)
            .observeEvent(
                this,
                TaskRecord::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate,
                false
            ) { taskCompletedMessage: TaskRecord ->
                lifecycleScope.launchWhenResumed {
                    delay(600)
                    coins += taskCompletedMessage.reward
                    if (isFirstLoading) {
                        // Relaunches this screen with the accumulated total and then finishes the
                        // current instance.
                        start(this@CoinRewardActivity, true, coins, StringUtils.codec("", ""))
                    } else {
                        start(this@CoinRewardActivity, false, coins, StringUtils.codec("", ""))
                    }
                    finish()
                }
            }
    }

    /**
     * Receives the result of the rewarded-ad requests in requestDouble and updateViews and shows
     * the ad in adContainer; a failure to show is handled like a failed load.
     */
    override fun onAdLoaded(adFlyweight: AdAdapter) {
        adFlyweight.show2(this, binding.adContainer, object : AdEventListener {
            override fun onShow() {
            }
            override fun onClose() {
            }
            override fun onFail(adError: AdError) {
                handleClose()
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
                AdReporter.checkReportParams(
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
                trackEvent(StringUtils.codec("", ""))
                // Completes the task stored under taskPosition, recording the ad's identifiers,
                // price and activity time.
                TaskStore.finishTask(
                    taskPosition, AdRecord(
                        uuid,
                        slotId,
                        platformId,
                        adId,
                        price,
                        adActivityTime
                    )
                )
            }
        })
    }

    /** A double ad that failed may be asked for again. */
    private fun cancelPending() {
        isDoubleRequested = false
    }

    /**
     * Runs when the rewarded ad fails to load or show. A normal instance stays open and falls back
     * to the collect button; a first-loading instance finishes after the toast.
     */
    private fun handleClose() {
        cancelPending()
        if (!isFirstLoading) {
            ToastHelper.show(StringUtils.codec("", ""))
            needDouble = false
            updateViews(false)
        } else {
            ToastHelper.show(StringUtils.codec("", ""))
            finish()
        }
    }

    override fun onAdFailed() {
        handleClose()
    }

    /**
     * Entry point for the double button. After the close button has been pressed it only finishes,
     * and while a request is pending it does nothing.
     */
    fun requestDouble() {
        if (isCloseRequested) {
            finish()
            return
        }
        if (isDoubleRequested) {
            return
        }
        isDoubleRequested = true
        trackEvent(StringUtils.codec("", ""))

        AdLoader.getInstance().requestRewardAd(2000, listener = this)
    }

    /**
     * Stores nd, then formats the coin text and picks the button label. It is called from
     * setupViews and handleClose, so a first-loading instance requests its rewarded ad here during
     * setup.
     */
    fun updateViews(nd: Boolean) {
        needDouble = nd
        if (isFirstLoading) {
            binding.coinArea.visibility = View.INVISIBLE
        }
        val coinName = if (coins >= REWARD_THRESHOLD) {
            // Totals of at least REWARD_THRESHOLD are shown scaled down by 10000, for example 2500
            // coins passes 0.25 to the format.
            String.format(StringUtils.codec("", ""), coins.toFloat() / 10000)
        } else {
            StringUtils.codec("", "")
        }
        val spanString = SpannableString(coinName)
        // Text before the first space is drawn at 25 dp, the true flag meaning the size is in
        // density-independent pixels.
        spanString.setSpan(
            AbsoluteSizeSpan(25, true),
            0,
            coinName.indexOf(" "),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.coinText.text = spanString

        if (needDouble) {
            binding.doubleButton.setText(R.string.double_coins)
        } else {
            binding.doubleButton.setText(R.string.collect)
        }
        if (isFirstLoading) {
            trackEvent(StringUtils.codec("", ""))
            AdLoader.getInstance().requestRewardAd(2000, listener = this)
        }
    }

    private fun showRewardDialog() {
        PromoPopup.showOnCurrentActivity(

            R.mipmap.promo_coin_logo, R.mipmap.promo_coin_pic, R.string.promo_coins_collected, R.string.promo_more_coins, null
        )
    }

    /**
     * Payout happens here, so every path that closes the screen goes through this check: coins are
     * posted only when doubling is no longer offered, the total is positive and this is not a
     * first-loading instance.
     */
    override fun finish() {
        if (!needDouble && coins > 0 && !isFirstLoading) {
            val coinTask = CoinTask(coins)
            ServiceLocator.get(EventBus::class.java)
                .postEvent(CoinTask::class.java.name, coinTask, 0L)
        }
        super.finish()
        if (!needDouble && !isFirstLoading) {
            // Posted 200 ms after super.finish on the main looper so that the popup is shown on
            // whichever activity is current at that moment.
            Handler(Looper.getMainLooper()).postDelayed({
                showRewardDialog()
            }, 200)
        }
    }

    override fun onClick(v: View?) {
        // Compares the clicked view against the two bound buttons; clicks from any other view are
        // ignored.
        when (v) {
            binding.closeButton -> {
                isCloseRequested = true
                finish()
            }
            binding.doubleButton -> {
                if (needDouble) {
                    requestDouble()
                } else {
                    finish()
                }
            }
        }
    }

    companion object
    {
        // Minimum coin total, inclusive, for offering doubling and for the scaled display format.
        const val REWARD_THRESHOLD = 100
        @JvmField
        val EXTRA_COINS = StringUtils.codec("", "")
        @JvmField
        val EXTRA_TASK_POSITION = StringUtils.codec("", "")
        @JvmField
        val EXTRA_NEED_DOUBLE = StringUtils.codec("", "")
        @JvmField
        val EXTRA_FIRST_LOADING = StringUtils.codec("", "")

        // A null context starts nothing.
        fun start(context: Context?, needDouble: Boolean, coins: Int, taskPosition: String, isFirstLoading: Boolean = false) {
            if (context == null) return
            val intent = Intent(context, CoinRewardActivity::class.java).apply {
                if (context !is Activity) {
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK on Android.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                putExtra(StringUtils.codec("", ""), coins)
                putExtra(StringUtils.codec("", ""), needDouble)
                putExtra(StringUtils.codec("", ""), taskPosition)
                putExtra(StringUtils.codec("", ""), isFirstLoading)
                addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
            context.startActivity(intent)
        }
    }

}
