/*
 * Withdraw screen that shows a native ad slot, the user's coin balance and an animated ad entry.
 * doOnCreate reads the coin balance and withdraw amount from the view model into two fields.
 * getEventConfig later builds the dialog and ad settings from those fields, so it gives real
 * values only after that read. showRewardAd loads and shows an ad, and its report callback passes
 * the reward to the view model. onAdReward posts the coin count on the shared EventBus.
 */
package app.reward3

import android.view.View
import androidx.activity.viewModels
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import api.errors.AdError
import app.ads.AdLoadListener
import adbase.AdAdapter
import app.adsdk.AdEventListener
import app.adsdk.AdReportChecker
import app.base.BaseUi
import app.locator.EventBus
import app.locator.ServiceLocator
import app.nav.ActivityTask
import app.reward.EventReporter
import app.util2.AnalyticsEvents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WithdrawActivity : BaseAdActivity<ActivityWithdrawBinding>() {

    private val viewModel: WithdrawViewModel by viewModels()

    // 运行时金币（从 viewModel.getAdRequest(this) 读取）
    private var dynCoin: Long = 0L
    /**
     * Fills the format string of the dialog content in getEventConfig; stays empty until
     * doOnCreate copies it from the view model.
     */
    private var dynWithdrawAmountDisplay: String = ""

    override fun getViewBinding(): ActivityWithdrawBinding = ActivityWithdrawBinding.inflate(layoutInflater)
    override fun getEventManager(): BaseUi.AdEventManager = BaseUi.AdEventManager.instance

    override fun canFinishNow(): Boolean = true

    override fun doOnCreate() {
        binding.withdrawBtn.text = getString(R.string.withdraw_btn)
        binding.topBar.topBarTitle.text = getString(R.string.withdraw_page_title)

        bindMessageBus(messageViewModel)
        applyLayoutMode(binding.contentContainer)

        // forceReloadOnReturn asks for a new native ad each time the user comes back to this
        // screen; the returned view may be null, hence the safe calls below.
        val adView = bindNativeAd(
            adContainer = binding.adContainer,
            forceReloadOnReturn = true
        )

        // The build flag picks the layout: with ads on, the error view and ad view start hidden;
        // with ads off, the error view is shown and the ad view keeps its space but is invisible.
        if (BuildConfig.DEF_SHOW_AD) {
            binding.error.visibility = View.GONE
            adView?.visibility = View.GONE  // 有了 ad 才展示
            // 延迟 500 毫秒后启动动画
            adIconAnim.apply {
                GlobalScope.launch(Dispatchers.Main) {
                    delay(500)
                    start()
                }
            }
        } else {
            binding.error.visibility = View.VISIBLE
            // This getEventConfig call runs before dynCoin is read below, but hasCoins only
            // mirrors BuildConfig.DEF_SHOW_AD, so the early call does not matter here.
            if (getEventConfig().hasCoins) {
                binding.coinText.visibility = View.VISIBLE
            }
            adView?.visibility = View.INVISIBLE // 没有广告时禁用点击
        }

        // The balance is read once, here; later changes in the view model do not reach dynCoin or
        // the dialog text until the activity is created again.
        viewModel.getAdRequest(this).let {
            dynCoin = it.gold
            dynWithdrawAmountDisplay = it.withdrawalAmountDisplay
        }

        // Strictly below 2000 gives the dark background, so 1999 coins gets bg_surface_dark and
        // exactly 2000 gets bg_surface_flash.
        binding.contentContainer.background = if (dynCoin < 2000) {
            R.drawable.bg_surface_dark.createDrawable()
        } else {
            R.drawable.bg_surface_flash.createDrawable()
        }

        binding.coinText.text = String.format(getString(R.string.reward_coin_display_format), dynCoin)

        // 放大/动画入口按钮（如有）
        binding.withdrawBtn.setOnClickListener {
            adIconAnim.start()
        }
        // The error view starts the same animation, so the ads-off layout also has a tap target.
        binding.error.setOnClickListener {
            adIconAnim.start()
        }
    }

    /**
     * The coin state passed in is held by the listeners and used only when the ad reports its
     * event.
     */
    fun showRewardAd(coin: CoinState) {
        setAdLoadListenerAndStart(object : AdLoadListener {
            override fun onAdLoaded(adFlyweight: AdAdapter) {
                adFlyweight.show2(this@WithdrawActivity, binding.adContainer, object : AdEventListener {
                    override fun onShow() {
                        // do nothing
                    }

                    override fun onDismiss() {
                        // do nothing
                    }

                    // A show failure ends the ad flow at once, just as a load failure does, and
                    // sends the same AD_FAILED event.
                    override fun onFail(adError: AdError) {
                        finishAdFlow()// 广告错误，直接可以关闭
                        // 上报广告事件
                        EventReporter.report(
                            "",
                            "",
                            AnalyticsEvents.AD_FAILED
                        )
                    }

                    // The reward is granted from this report callback, not from onShow or
                    // onDismiss, so an ad that never reports gives no coins.
                    override fun reportAdEvent(
                        uuid: String,
                        slotId: Int,
                        platformId: Int,
                        adId: String,
                        price: Long,
                        adActivityTime: Long,
                        requestId: String
                    ) {
                        AdReportChecker.checkReportParams(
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

                        viewModel.onAdReward(coin, this@WithdrawActivity)
                    }
                })
            }

            override fun onAdFailed() {
                finishAdFlow()// 广告错误，直接可以关闭
                // 上报广告事件
                EventReporter.report(
                    "",
                    "",
                    AnalyticsEvents.AD_FAILED
                )
            }
        })
    }

    /**
     * Posts a CoinCount, built from the reward's coin value, on the shared EventBus. The class
     * name is the key and the delay is 0, so listeners registered under that name get it.
     */
    override fun onAdReward(coin: CoinState) {
        runOnActivity(object : ActivityTask {
            override fun run(activity: FragmentActivity) {
                val coinCount = CoinCount(coin.coin)
                val bus = ServiceLocator.get(EventBus::class.java)
                val name = CoinCount::class.java.name
                bus.post(name, coinCount, 0L)
            }
        })
    }

    /**
     * Built fresh on each call from the current dynCoin and dynWithdrawAmountDisplay, so calls
     * made before doOnCreate reads the view model see 0 coins and an empty amount in the dialog.
     */
    override fun getEventConfig(): EventConfig = EventConfig(
        regelu = REGELU.SHOW_AND_CLICK,
        hasCoins = BuildConfig.DEF_SHOW_AD,
        btnTxt = getString(R.string.withdraw_page_btn_txt), // Dialog 内的按钮文本
        dialogContent = HtmlCompat.fromHtml(
            String.format(
                getString(R.string.adreward_withdraw_dialog_content_format),
                dynWithdrawAmountDisplay
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        ),
        coin = dynCoin,
        gameScene = GAME_SCENE_WITHDRAW,
        rollerDirection = RollerDirection.TO_RIGHT
    )
}
