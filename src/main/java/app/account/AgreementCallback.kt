package app.account

/**
 * 用户协议回调
 * @param onAccept 接受用户协议
 * @param onReject 拒绝用户协议
 * @param onTermsClick 点击服务条款
 * @param onPolicyClick 点击隐私协议
 */
interface AgreementCallback {
    fun onAccept()
    fun onReject()
    fun onTermsClick()
    fun onPolicyClick()

    object AgreementCallbacks {
        @JvmStatic
        fun onAccept(callback: AgreementCallback) {

        }

        @JvmStatic
        fun notifyReject(callback: AgreementCallback) {

        }
    }
}
