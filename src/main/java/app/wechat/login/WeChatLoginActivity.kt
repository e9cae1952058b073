/*
 * Runs a WeChat sign-in screen. A button slides in from the right, and tapping it sends a SendAuth
 * request when WeChat is installed. The result does not come back through a direct callback but as
 * an AuthResult event on the event bus, which handleWxResponse checks. A valid code goes to
 * UserSessionManager.login, which answers through this class's agreement and user-info methods.
 * Once user info arrives, two permissions are requested, and the permission result starts
 * MainActivity in a fresh task.
 */
package app.wechat.login

import android.animation.ValueAnimator
import android.content.Intent
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.app.proto.GetUinfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.about.AppInfoViewModel as AboutViewModel
import app.account.AgreementCallback
import app.account.UserInfoListener
import app.account.UserSessionManager
import app.ads.AdLoader
import app.strategy.StrategyFetcher as StrategyRequest
import app.base.BaseActivity
import app.base.ConfigManager as ConfigStore
import app.coinreward.TitledHintFragment
import app.core.EventBus
import app.core.ServiceLocator2
import app.reward.UiMessages
import app.result.AuthResult
import app.strings.Strings
import app.ui.binding3.WechatLoginBinding
import app.util.DisplayUtils
import app.util.WindowUtils
import app.util2.AppSettings
import com.b.w.mobile.ui.core.R
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import neo.android.ctscroge.tjb.main.MainActivity

class WeChatLoginActivity : BaseActivity(), AgreementCallback, UserInfoListener {
    override val viewModel: AboutViewModel by viewModels()
    override val screenName: String
        get() = Strings.decode("", "")
    /**
     * The layout is inflated on first access and reused for the rest of the activity's life.
     */
    override val binding: WechatLoginBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        WechatLoginBinding.inflate(layoutInflater)
    }
    /**
     * If loadConfig returns null, the app id passed to the factory is null as well.
     */
    private val wxApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(this, ConfigStore.loadConfig()?.wechatAppId, false)
    }
    /**
     * One hint fragment is shown in onUserInfoLoaded and dismissed in onRequestPermissionsResult.
     */
    private val progressDialog by lazy { TitledHintFragment() }
    /**
     * onRequestPermissionsResult acts only on this code and ignores results for any other code.
     */
    private val permissionRequestCode = 12113

    override fun initView() {
        WindowUtils.setLightStatusBar(this, true)
        // Receive the WeChat auth result posted as an event
        val eventBus = ServiceLocator2.get(EventBus::class.java)
        val eventName = AuthResult::class.java.name
        // The handler runs on Dispatchers.Main.immediate, so it can touch views and fragment
        // transactions directly.
        eventBus.observeEvent(this, eventName, Lifecycle.State.CREATED, Dispatchers.Main.immediate, false) { resp: AuthResult ->
            handleWxResponse(resp)
        }
        binding.loginButton.setOnClickListener {
            // Without WeChat installed, only a message is reported and no auth request is sent.
            if (wxApi.isWXAppInstalled) {
                showHintRes(R.string.wechat_opening, supportFragmentManager)
                val req = SendAuth.Req().apply {
                    scope = Strings.decode("", "")
                    state = Strings.decode("", "")
                }
                // sendReq returns at once, and the outcome arrives later through the event
                // observed above.
                wxApi.sendReq(req)
            } else UiMessages.report("", "", AppSettings.AnalyticsEvents)
        }

        // The animation starts the button one screen width to the right and slides it to zero over
        // 500 ms, so on a 1080-pixel-wide screen translationX runs from 1080 to 0.
        val initialX = DisplayUtils.getScreenWidth(this).toFloat()
        ValueAnimator.ofFloat(initialX, 0f).apply {
            addUpdateListener { animator ->
                binding.loginButton.translationX = animator.animatedValue as Float
            }
            duration = 500
            start()
        }
    }

    private fun handleWxResponse(resp: AuthResult) {
        // A response whose state does not equal the expected value is rejected before its error
        // code is looked at.
        if (resp.stateStr != Strings.decode("", "")) {
            AppSettings.AnalyticsEvents.showToastSafely(R.string.wechat_login_failed)
            return
        }
        when (resp.errorCode) {
            BaseResp.ErrCode.ERR_OK -> {
                showHintRes(R.string.wechat_logging_in, supportFragmentManager)
                // Even with ERR_OK, a null code is treated as a failure.
                resp.code?.let { onCodeReady(it) } ?: run {
                    hideLoading()
                    AppSettings.AnalyticsEvents.showToastSafely(R.string.wechat_login_failed)
                }
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                hideLoading()
                AppSettings.AnalyticsEvents.showToastSafely(R.string.wechat_login_cancelled)
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                hideLoading()
                AppSettings.AnalyticsEvents.showToastSafely(R.string.wechat_login_denied)
            }
            else -> {
                hideLoading()
                AppSettings.AnalyticsEvents.showToastSafely(R.string.wechat_login_failed)
            }
        }
    }

    private fun onCodeReady(code: String) {
        // Passing this activity as the callback routes the outcome to onAccept, onReject,
        // onRequestStarted and onUserInfoLoaded below, and the call is tied to the activity's
        // lifecycleScope.
        UserSessionManager.login(lifecycleScope, 1, code, this)
    }

    override fun onRequestStarted() {
        hideLoading()
        UiMessages.report("", "", AppSettings.AnalyticsEvents)
    }

    override fun onAccept() {
        hideLoading()
        UserSessionManager.acceptAgreement(lifecycleScope, this)
        // This hint stays up until onUserInfoLoaded calls hideLoading.
        showHintRes(R.string.wechat_loading_profile, supportFragmentManager)
    }

    override fun onReject() {
        hideLoading()
        UiMessages.report("", "", AppSettings.AnalyticsEvents)
    }

    override fun onUserInfoLoaded(userInfo: GetUinfo.GetUserInfoResp) {
        hideLoading()
        // The success and failure lambdas are both empty, so the fetch result is ignored here.
        StrategyRequest.fetch({}, {})
        AdLoader.instance.loadAd(2000)
        progressDialog.show(supportFragmentManager, Strings.decode("", ""))
        // The permission answer drives navigation, so the next screen opens only after this
        // request completes.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Strings.decode("", ""), Strings.decode("", "")),
            permissionRequestCode
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Navigation does not depend on grantResults, so it proceeds whether the permissions were
        // granted or denied.
        if (requestCode == permissionRequestCode) {
            try {
                // Any exception from the dismissal is swallowed, so the MainActivity launch below
                // still runs.
                progressDialog.dismissAllowingStateLoss()
            } catch (e: Exception) {}
            val intent = Intent(this, MainActivity::class.java)
            // NEW_TASK together with CLEAR_TASK removes this activity from the stack, so Back
            // cannot return to the login screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
    }

    /**
     * Policy and terms clicks have no effect on this screen.
     */
    override fun onPolicyClick() {}

    override fun onTermsClick() {}
}
