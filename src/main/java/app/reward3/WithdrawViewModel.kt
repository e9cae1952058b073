/*
 * Holds the wallet's withdrawal options, decides whether a chosen option may be withdrawn, and
 * sends the prepay request. applyConfig must run first: it fills walletItems and loginDays and
 * writes the coin limit to WalletManager.maxCoinFlow and the ad count to AdCountStore, which
 * checkWithdrawConditions later reads. Each check reports one WithdrawErrorCode through the
 * callback, and requestWithdraw reports SUCCESS or FAILED from a coroutine.
 */
package app.reward3

import android.app.Application
import androidx.core.app.proto.PrePay
import androidx.core.app.proto.Response
import androidx.lifecycle.viewModelScope
import app.account.UserSessionManager
import app.base.BaseViewModel
import app.base.FlowUtils
import app.base.TypeTokens
import app.request.ApiSigner
import app.request.ServiceLocator
import app.util2.AppSettings
import ZenmeTix.StringUtils
import adlog.AdLoggerHolder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class WithdrawViewModel(application: Application) :
    BaseViewModel(application) {
    /**
     * Stays null until applyConfig runs, and stays null if the config has no coinStates; null
     * entries are dropped.
     */
    val walletItems = MutableStateFlow<List<CoinState>?>(null)
    val loginDays = MutableStateFlow(0)

    fun applyConfig(walletConfigData: WalletConfigData) {
        walletItems.value = walletConfigData.coinStates?.filterNotNull()
        // A missing limit becomes 0, so every item with a positive coin value then fails the first
        // check.
        WalletManager.maxCoinFlow.value = walletConfigData.coinLimit ?: 0
        // Login days and ad count come from the first wallet item, if there is one
        loginDays.value = walletConfigData.coinStates?.getOrNull(0)?.additional?.dayCount ?: 0
        val adCount = walletConfigData.coinStates?.getOrNull(0)?.additional?.adCount ?: 0
        AdCountStore.instance.setAdCount(adCount)

    }


    fun checkWithdrawConditions(
        walletItemData: CoinState,
        withdrawCallback: WalletItemErrorListener?
    ) {
        // Checks run in a fixed order (coin limit, ad threshold, login days), and the first
        // failure is the only result. For example, coin 500 with limit 300 gives COIN_DISCONTENT
        // even if ads are also short.
        if (walletItemData.coin > WalletManager.maxCoinFlow.value) {
            withdrawCallback?.onResult(WithdrawErrorCode.COIN_DISCONTENT, walletItemData)
            return
        } else if ((walletItemData.additional?.adThreshold ?: 0) > AdCountStore.instance.getAdCount()) {
            withdrawCallback?.onResult(WithdrawErrorCode.VIEW_COUNT_DISCONTENT, walletItemData)
            return
        }
        AdLoggerHolder.adLogger.log(
            StringUtils.process("", "") + walletItemData.additional?.loginDayRequired +
                    StringUtils.process("", "") + loginDays.value
        )
        // A missing loginDayRequired counts as 0 and always passes.
        if (((walletItemData.additional?.loginDayRequired ?: 0) > loginDays.value)) {
            withdrawCallback?.onResult(WithdrawErrorCode.LOGIN_DAY_DISCONTENT, walletItemData)

            return
        } else {
            withdrawCallback?.onResult(WithdrawErrorCode.START_WITHDRAW, walletItemData)
        }

    }

    fun requestWithdraw(
        walletItemData: CoinState,
        withdrawCallback: WalletItemErrorListener?
    ) {
        // Throws if AppSettings.context is null.
        val pm = AppSettings.context!!.packageManager
        val packageInfo = pm.getPackageInfo(AppSettings.context!!.packageName, 0)
        // Amount and gold amount both use the item's coin value, and a missing user sends an empty
        // openid.
        val request = PrePay.PrePayReq.newBuilder().setCommon(
            ServiceLocator.CommonInfo.instance.getCommon()
        )
            .setOpenid(
                UserSessionManager.userInfoFlow.value?.openid ?: ""
            )
            .setWithdrawalType(1).setFlag(walletItemData.additional?.flag)
            .setAmount(walletItemData.coin)
            .setGoldAmount(walletItemData.coin).setTaskId(StringUtils.process("", ""))
            .setDesc(
                AppSettings.context!!.resources.getString(packageInfo.applicationInfo.labelRes)
                        + StringUtils.process("", "")
            )
            .setPayMode(1)
            .build()
        // Runs in viewModelScope, so the request and its callback are cancelled when the view
        // model is cleared.
        viewModelScope.launch {
            // catch turns any upstream error into FAILED. It does not cover exceptions thrown
            // inside collect.
            FlowUtils.mergeFlows("", "", TypeTokens.of(Response.CommonResponse::class.java), ApiSigner.buildRequest(StringUtils.process("", ""), request), TypeTokens.of(Response.CommonResponse::class.java)).catch {
                withdrawCallback?.onResult(
                    WithdrawErrorCode.FAILED,
                    walletItemData
                )
            }
                .collect {
                    // Both codes are reported as SUCCESS, and any other code is reported as
                    // FAILED.
                    if (it.code == 200 || it.code == 600076) {
                        withdrawCallback?.onResult(
                            WithdrawErrorCode.SUCCESS,
                            walletItemData
                        )
                    } else {
                        withdrawCallback?.onResult(
                            WithdrawErrorCode.FAILED,
                            walletItemData
                        )
                    }
                }
        }

    }
}
