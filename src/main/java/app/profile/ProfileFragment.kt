/*
 * Shows the player's profile (name, level, avatar, coin balance and a converted amount) and runs a
 * withdraw flow gated by login, a slider confirmation and an ad. setupViews wires the click
 * handlers and starts two collectors tied to the fragment's lifecycle: one on the session's
 * user-info flow refreshes the avatar and nickname, the other on the wallet rate flow rewrites or
 * animates the coins text. A withdraw click goes through requireLogin, then submitWithdraw, whose
 * slider confirm calls showCountdown to request an ad with this fragment as listener. onLoaded
 * shows the ad, and reportAdEvent finishes a task tagged with source. A WxLoginEvent subscription
 * handles login replies and requests the ad once the agreement is accepted.
 */
package app.profile

import adloader.AdFailureListener
import adloader.AdLoader
import aderror.AdError
import app.ads2.AdRecord
import adbase.AdAdapter
import adbase.AdEventListener
import analytics.Analytics
import base.BaseActivity
import base.BaseBindingDialogFragment
import app.base.BindingFragment
import buildinfo.BuildInfoHelper
import buildinfo.DeviceInfo
import app.channel.ChannelManager
import display.DisplayUtils
import eventbus.EventBus
import eventbus.ServiceLocator
import format.CoinFormat
import game.DebugLog
import app.game.GameData
import global.AppGlobals
import coil.Coil as ImageLoaders
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation as AvatarTransformation
import app.loading.LoadingDialog
import ZenmeTix.StringUtils
import app.reward.task.TaskManager
import toast.ToastHelper
import app.account.AgreementCallback
import app.account.UserSessionManager
import viewbinding.HelpDialogBinding
import viewbinding.ProfileBinding
import app.reward3.WalletManager
import window.WindowUtils
import app.coinreward.SliderDialogFragment
import app.coinreward.ExchangeRateCalculator
import wxlogin.WxLoginEvent
import app.result.WxLoginManager
import com.b.w.mobile.ui.core.R
import android.animation.ValueAnimator
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.proto.GetUinfo
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers

class ProfileFragment : BindingFragment<ProfileBinding>(),
        AgreementCallback,
        AdEventListener, AdFailureListener {
    /**
     * Extra ad slot picked at random in loadAd; stays null until a pick happens, and once set it
     * keeps its value for later loadAd calls.
     */
    var adSlot: Int? = null

    /**
     * Task tag handed to TaskManager.finishTask in reportAdEvent; setupViews replaces it from the
     * fragment arguments, falling back to a default when arguments or the key are missing.
     */
    var source: String = StringUtils.process("", "")
    /**
     * Created lazily by showDialog and reused across calls; dismissDialog only acts while it is
     * attached.
     */
    var dialogFragment: LoadingDialog? = null

    companion object {
        @JvmStatic
        fun newInstance(): ProfileFragment = ProfileFragment()
    }

    override fun setupViews() {
        // Uses the same 2000 value that showCountdown and startCountdown later pass to requestAd.
        AdLoader.getInstance().preload(2000)

        // Keep the avatar below the status bar
        (binding.avatarImage.layoutParams as ConstraintLayout.LayoutParams)
                .setMargins(0, WindowUtils.getStatusBarHeight(requireContext()), 0, 0)
        // Read before any ad can report, so reportAdEvent always sees the argument-derived tag.
        source = arguments?.getString(StringUtils.process("", "")) ?: StringUtils.process("", "")

        binding.nicknameText.text = GameData.playerName
        binding.headerNicknameText.text = GameData.playerName
        binding.levelText.text = String.format(StringUtils.process("", ""), GameData.computeLevel().toString())

        binding.withdrawButton.setOnClickListener { onLoginClick(it) }

        // Runs only while the lifecycle is at least CREATED; null emissions are skipped, so a
        // logged-out state never clears the shown name or avatar.
        lifecycleScope.launchWhenCreated {
            UserSessionManager.userInfoFlow.collect {
                it?.let { userInfo ->
                    updateUserInfo(userInfo)
                }
            }
        }

        binding.allAmountButton.setOnClickListener { onRefreshClick(it) }
        binding.settingsButton.setOnClickListener { onSettingsClick(it) }

        // Loads the stored avatar URL into a circular crop with crossfade; updateUserInfo repeats
        // this same request when the server sends a new avatar.
        val avatarView = binding.avatarImage
        val avatarUrl = GameData.avatarUrl
        val imageLoader = ImageLoaders.imageLoader(avatarView.context)
        val requestBuilder = ImageRequest.Builder(avatarView.context)
        requestBuilder.data(avatarUrl)
        val targetBuilder = requestBuilder.target(avatarView)
        targetBuilder.transformations(AvatarTransformation())
        targetBuilder.crossfade(true)
        imageLoader.enqueue(targetBuilder.build())

        binding.highlightText.text = buildHighlightedText()
        setUnderlinedLabel()

        binding.helpLinkText.setOnClickListener { onHelpClick(it) }
        loadAd()

        // On the first emission, while the coins text is still empty, the converted amount is
        // written directly. Later emissions animate from the number currently shown, parsed as a
        // float, to the new converted value over 400 ms with an accelerating curve. For example,
        // shown "12.5" and a new value of 20 give frames from 12.5 up to 20, each drawn after the
        // fixed prefix.
        lifecycleScope.launchWhenCreated {
            WalletManager.rateFlow.collect { rate ->
                if (binding.coinsText.text.isEmpty()) {
                    val cost = ExchangeRateCalculator.convert(TaskManager.instance, rate).toString()
                    binding.coinsText.text = cost
                } else {
                    val view = binding.coinsText
                    val oldValue = view.text.toString().toFloat()
                    val animator = ValueAnimator.ofFloat(oldValue, ExchangeRateCalculator.convert(TaskManager.instance, rate)).setDuration(400L)
                    val beforeText = StringUtils.process("", "") + StringUtils.process("", "")
                    val finalString = beforeText + ""
                    animator.interpolator = AccelerateInterpolator()
                    animator.addUpdateListener { animation ->
                        view.text = finalString + animation.animatedValue
                    }
                    animator.start()
                }
            }
        }
        // Shows the formatted balance; onResume writes it again so the figure is fresh after
        // returning to this screen.
        binding.coinsText.text = CoinFormat.format(GameData.getCoins())

        // Events are delivered on the main thread and only while the fragment is at least STARTED.
        ServiceLocator.get(EventBus::class.java)
                .subscribe(
                        this,
                        WxLoginEvent::class.java.name,
                        Lifecycle.State.STARTED,
                        Dispatchers.Main.immediate,
                        false
                ) { event: WxLoginEvent ->
                    WxLoginManager.handleLoginResponse(
                            requireActivity() as BaseActivity,
                            event,
                            object : AgreementCallback {
                                // Acceptance requests the ad without the hint that showCountdown
                                // shows first; the other three callbacks do nothing.
                                override fun onAccept() {
                                    Analytics.trackScroll(StringUtils.process("", ""))
                                    startCountdown()
                                }

                                override fun onReject() {
                                }

                                override fun onPolicyClick() {
                                }

                                override fun onTermsClick() {
                                }

                            })
                }

    }

    /**
     * Refreshes the balance, which other screens may have changed.
     */
    override fun onResume() {
        super.onResume()
        binding.coinsText.text = CoinFormat.format(GameData.getCoins())
    }

    fun showDialog() {
        if (dialogFragment == null) {
            dialogFragment = LoadingDialog()
        }
        // Dismisses an attached instance before showing, so the reused dialog is never shown twice
        // at once.
        dialogFragment?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        dialogFragment?.show(childFragmentManager, StringUtils.process("", ""))
    }

    fun dismissDialog() {
        dialogFragment?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
    }

    /**
     * Builds one line from the channel, the build timestamp and the device SDK level and writes it
     * through DebugLog.
     */
    fun logDeviceInfo() {
        val sb = StringBuilder()
        sb.append(StringUtils.process("", ""))
        val channel = ChannelManager.getChannel()
        sb.append(channel)
        sb.append(StringUtils.process("", ""))
        AppGlobals.getInstance().getApplication()
        sb.append(BuildInfoHelper.getTimestamp())
        sb.append(StringUtils.process("", ""))
        AppGlobals.getInstance().getApplicationContext()
        sb.append(DeviceInfo.getSdk())
        val logMsg = sb.toString()
        DebugLog.log(StringUtils.process("", "") + logMsg)
    }

    /**
     * A zero rate shows a toast and leaves the amount field untouched; otherwise the field gets
     * the formatted balance, which submitWithdraw reads next.
     */
    private fun onRefreshClick(view: View) {
        Analytics.trackClick(StringUtils.process("", ""))
        if (WalletManager.rateFlow.value == 0) {
            ToastHelper.show(StringUtils.process("", ""))
            return
        }
        binding.withdrawAmountText.text = CoinFormat.format(GameData.getCoins())
    }

    private fun onSettingsClick(view: View) {
        openAppSettings()
    }

    private fun onHelpClick(view: View) {
        Analytics.trackClick(StringUtils.process("", ""))
        showHelpDialog()
    }

    /**
     * The withdraw step runs only when a session exists; otherwise requireLogin starts a login
     * instead.
     */
    private fun onLoginClick(view: View) {
        requireLogin {
            submitWithdraw()
        }
    }

    /**
     * Same ad request as startCountdown, preceded by a hint.
     */
    fun showCountdown() {
        showHint(StringUtils.process("", ""))
        AdLoader.getInstance().requestAd(2000, listener = this, scope = lifecycleScope)
    }

    fun startCountdown() {
        AdLoader.getInstance().requestAd(2000, listener = this, scope = lifecycleScope)
    }

    /**
     * The fragment's own agreement callbacks are no-ops; acceptance is handled by the callback
     * passed in setupViews.
     */
    override fun onAccept() {}

    override fun onReject() {}

    override fun onPolicyClick() {}

    override fun onTermsClick() {}

    /**
     * Stops silently on null text and with a toast on empty text. The coin and level checks only
     * show toasts, so past the empty check the slider is shown in every case. For example, enough
     * coins at level 16 gives a toast and then the slider, while level 17 gives no toast.
     */
    fun submitWithdraw() {
        val input = binding.withdrawAmountText.text?.toString()
        input ?: return
        if (TextUtils.isEmpty(input)) {
            ToastHelper.show(StringUtils.process("", ""))
            return
        }
        if (GameData.hasEnoughCoins()) {
            if (GameData.computeLevel() < 17) {
                ToastHelper.show(StringUtils.process("", ""));
            }
        } else {
            ToastHelper.show(StringUtils.process("", ""));
        }

        val dialog = SliderDialogFragment.newInstance()
        dialog.onConfirm = {
            showCountdown()
        }
        dialog.show(childFragmentManager, StringUtils.process("", ""))
    }

    /**
     * Tracks the click with the logged-in flag. A logged-out user gets a login request, and the
     * action is not queued; the reply comes back through the WxLoginEvent subscription.
     */
    fun requireLogin(yesLogin: () -> Unit) {
        val isLoggedIn = UserSessionManager.isLoggedIn
        Analytics.trackClick(
            StringUtils.process("", ""),
            params = mapOf(StringUtils.process("", "") to isLoggedIn)
        )
        if (isLoggedIn) {
            yesLogin.invoke()
        } else {
            WxLoginManager.login(requireActivity() as BaseActivity)
            Analytics.trackScroll(StringUtils.process("", ""))
        }
    }

    /**
     * Inflates without attaching; the parent adds the view itself.
     */
    override fun createBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): ProfileBinding {
        return ProfileBinding.inflate(inflater, container, false)
    }

    /**
     * Colors the first occurrence of target inside fullText. With target at index 5 and length 4,
     * the span covers 5 to 9. indexOf gives -1 when target is absent, and setSpan rejects a
     * negative start with an exception.
     */
    fun buildHighlightedText(): SpannableString {
        val resources = requireContext().resources
        val fullText = StringUtils.process("", "")
        val target = StringUtils.process("", "")
        val spannable = SpannableString(fullText)
        val color =
            ResourcesCompat.getColor(resources, R.color.highlight_text, requireContext().theme)
        val start = fullText.indexOf(target)
        val end = start + target.length
        spannable.setSpan(
            ForegroundColorSpan(color),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spannable
    }

    /**
     * Underlines the whole help label, from 0 to its length.
     */
    fun setUnderlinedLabel() {
        val labelText = requireContext().resources.getString(R.string.help_link)
        val spannable = SpannableString(labelText)
        spannable.setSpan(UnderlineSpan(), 0, labelText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        binding.helpLinkText.setText(spannable)
    }

    /**
     * Builds an implicit intent whose action is the package name plus a suffix; startActivity
     * throws ActivityNotFoundException if no activity matches.
     */
    fun openAppSettings() {
        val intent = Intent()
        val intent1 = intent.apply {
            action = requireActivity().packageName + StringUtils.process("", "")
        }
        startActivity(intent1)
    }

    /**
     * Shown with childFragmentManager, so it is scoped to this fragment.
     */
    fun showHelpDialog() {
        val dialog: BaseBindingDialogFragment<HelpDialogBinding> = HelpDialogFragment()
        dialog.show(childFragmentManager, StringUtils.process("", ""))
    }

    /**
     * Empty avatar or nickname fields keep the current values. Non-empty ones are stored in
     * GameData, so a later setupViews starts from them.
     */
    fun updateUserInfo(userInfo: GetUinfo.GetUserInfoResp?) {
        userInfo?.let {
            if (it.avatar.isNotEmpty()) {
                GameData.avatarUrl = it.avatar
                val avatarView = binding.avatarImage
                val avatarUrl = GameData.avatarUrl
                val imageLoader = ImageLoaders.imageLoader(avatarView.context)
                val requestBuilder = ImageRequest.Builder(avatarView.context)
                requestBuilder.data(avatarUrl)
                val targetBuilder = requestBuilder.target(avatarView)
                targetBuilder.transformations(AvatarTransformation())
                targetBuilder.crossfade(true)
                imageLoader.enqueue(targetBuilder.build())
            }
            if (it.nickname.isNotEmpty()) {
                GameData.playerName = it.nickname
                binding.nicknameText.text = GameData.playerName
                binding.headerNicknameText.text = GameData.playerName
            }
        }
    }

    /**
     * Shows the banner in slot 1040 at screen width and banner height. A roll of 1 to 5 then picks
     * 1030 on 1 and 1020 on 5 (two chances in five); rolls 2 to 4 leave adSlot as it was.
     */
    fun loadAd() {
        AdLoader.getInstance().show(
            1040,
            DisplayUtils.getScreenWidth(requireActivity()),
            resources.getDimension(R.dimen.banner_height).toInt()
        )
        // Occasionally pick an extra ad slot to request
        val f = (1..5).random()
        when (f) {
            1 -> {
                adSlot = 1030
            }

            5 -> {
                adSlot = 1020
            }

        }
        adSlot?.let {
            AdLoader.getInstance().requestAd(it)
        }
    }

    /**
     * Hides the loading dialog before showing the ad in the scroll view, with this fragment
     * receiving its events.
     */
    override fun onLoaded(adFlyweight: AdAdapter) {
        dismissDialog()
        adFlyweight.show2(
            requireActivity(),
            binding.scrollView,
            this
        )
    }

    /**
     * Load failure shows a toast and hides the loading dialog, the same as onAdFailed.
     */
    override fun onFail(adError: AdError) {
        ToastHelper.show(StringUtils.process("", ""));
        dismissDialog()
    }

    /**
     * Called when an ad event is reported. It builds an AdRecord from every field except requestId
     * and finishes the task under source.
     */
    override fun reportAdEvent(
        uuid: String,
        slotId: Int,
        platformId: Int,
        adId: String,
        price: Long,
        adActivityTime: Long,
        requestId: String
    ) {
        showHint(StringUtils.process("", ""))
        TaskManager.instance.finishTask(
            source,
            AdRecord(
                uuid,
                slotId,
                platformId,
                adId,
                price,
                adActivityTime
            )
        )
    }

    override fun getScreenName(): String = StringUtils.process("", "")

    /**
     * Closing the ad needs no action here; the reward is handled in reportAdEvent.
     */
    override fun onAdClose() {

    }

    /**
     * Failure while showing shows the same toast and dismissal as a load failure.
     */
    override fun onAdFailed() {
        ToastHelper.show(StringUtils.process("", ""));
        dismissDialog()
    }

}
