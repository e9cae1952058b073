/*
 * Runs a WeChat OAuth login in two steps. sendAuthRequest checks that WeChat is installed, shows a
 * loading dialog and sends an auth request tagged with pendingState. The reply comes back through
 * handleLoginResponse or one of its three aliases. A reply is used only when its state matches
 * pendingState; its error code then picks the toast and callback, and a success passes the auth
 * code to UserSessionManager.login. The shared loadingDialog is opened by the request and closed
 * by each failure branch, or by the session login's accept or reject.
 */
package app.result

import androidx.lifecycle.ApplicationLifecycleObserver
import androidx.lifecycle.lifecycleScope
import app.account.AgreementCallback
import app.account.UserSessionManager
import app.analytics.Analytics
import app.base.BaseActivity
import app.base.ConfigManager as ConfigHolder
import app.loading.LoadingDialog
import app.util2.AppContext
import app.util2.AppSettings
import com.b.w.mobile.ui.core.R
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import events.EventReporter
import ZenmeTix.StringUtils
import toast.ToastHelper

/**
 * WeChat login manager for handling authentication flow.
 *
 * Manages WeChat OAuth login process including:
 * - WeChat API initialization and authentication
 * - Login state management with CSRF protection
 * - Loading dialog display during authentication
 * - Login response handling and notification
 */
object WxLoginManager {
    @JvmField
    val TAG = StringUtils.process("", "")
    /**
     * The state sent with each auth request. It stays null until something outside this object
     * sets it, and a null state matches only a reply whose state is also null.
     */
    var pendingState: String? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * Read from the loaded config on every access, so it is null when there is no config or no app
     * id.
     */
    val appId: String?
        get() = ConfigHolder.loadConfig()?.wechatAppId

    val wxApi: IWXAPI?
        get() = appId?.let {
            // A new IWXAPI is created on every access. The `!!` throws if an app id exists but
            // AppContext has no context yet.
            WXAPIFactory.createWXAPI(AppContext.context!!, it, false)
        }

    fun login(activity: BaseActivity) = sendAuthRequest(activity)

    /**
     * Sends a WeChat auth request if WeChat is installed.
     */
    fun sendAuthRequest(activity: BaseActivity? = null) {
        // A null wxApi counts as not installed, so a missing app id also shows the message and
        // sends nothing.
        val isWxInstalled = wxApi?.isWXAppInstalled == true
        if (!isWxInstalled) {
            EventReporter.showMessage("", "", AppSettings)
            return
        }

        // Show loading dialog immediately when starting to send auth request
        activity?.let { showLoadingDialog(it) }

        val req = SendAuth.Req()
        req.scope = StringUtils.process("", "")
        req.state = pendingState
        wxApi?.sendReq(req)

        ApplicationLifecycleObserver.SINGLETON.setCanChangeIcon(false)
    }

    fun handleLoginResponse(activity: BaseActivity, loginResult: LoginResult, loginCallback: AgreementCallback?) {
        // The state is checked before the error code, so a reply meant for another request never
        // reaches the session login.
        if (loginResult.stateStr != pendingState) {
            dismissLoading()
            ToastHelper.showToast(R.string.wx_login_failed)
            loginCallback?.onReject()
            return
        }

        when (loginResult.errorCode) {
            -2 -> { // 用户取消授权
                dismissLoading()
                ToastHelper.showToast(R.string.wx_login_cancelled)
                loginCallback?.onTermsClick()
            }

            -4 -> { // 授权被拒绝
                dismissLoading()
                ToastHelper.showToast(R.string.wx_login_denied)
                loginCallback?.onPolicyClick()
            }

            0 -> { // 成功
                // A success without a code shows the failure toast but, unlike the other failures,
                // does not call loginCallback.
                loginResult.code?.let { authCode ->
                    UserSessionManager.login(activity.lifecycleScope, 1, authCode, object : AgreementCallback {
                        override fun onAccept() {
                            Analytics.track(StringUtils.process("", ""))
                            ToastHelper.showToast(R.string.wx_login_success)
                            loginCallback?.onAccept()
                            dismissLoading()
                        }

                        override fun onReject() {
                            Analytics.track(StringUtils.process("", ""))
                            loginCallback?.onReject()
                            dismissLoading()
                            ToastHelper.showToast(R.string.wx_login_failed)
                        }

                        override fun onTermsClick() {
                        }

                        override fun onPolicyClick() {
                        }
                    })
                } ?: run {
                    dismissLoading()
                    ToastHelper.showToast(R.string.wx_login_failed)
                }
            }

            else -> {
                dismissLoading()
                ToastHelper.showToast(R.string.wx_login_failed)
                loginCallback?.onReject()
            }
        }
    }

    /* The answer under the names that the wallet pages give it. */
    fun handleLogin(activity: BaseActivity, loginResult: LoginResult, loginCallback: AgreementCallback?) =
        handleLoginResponse(activity, loginResult, loginCallback)

    /**
     * Same handling as handleLoginResponse.
     */
    fun handleLoginResult(activity: BaseActivity, loginResult: LoginResult, loginCallback: AgreementCallback?) =
        handleLoginResponse(activity, loginResult, loginCallback)

    fun loginWithResult(activity: BaseActivity, loginResult: LoginResult, loginCallback: AgreementCallback?) =
        handleLoginResponse(activity, loginResult, loginCallback)

    private fun showLoadingDialog(activity: BaseActivity) {

        // One dialog instance is reused across requests. If it is still added from an earlier
        // request, it is dismissed before show is called again.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog()
        }
        if (loadingDialog?.isAdded == true) {
            loadingDialog?.dismissAllowingStateLoss()
        }
        loadingDialog?.show(activity.supportFragmentManager, StringUtils.process("", ""))
    }

    private fun dismissLoading() {
        // The isAdded guard makes this a no-op when the dialog was never shown or is already gone.
        if (loadingDialog?.isAdded == true) {
            loadingDialog?.dismissAllowingStateLoss()
        }
    }
}
