package com.b.w.mobile.ui.core

import ZenmeTix.StringUtils
import app.coinreward.BaseRewardDialog
import app.coinreward.CoinRewardDialog
import coinreward.CoinRewardDialog as NoviceRewardDialog
import app.coinreward.RewardAdDialog
import app.coinreward.RewardDialogFragment
import app.loading.LoadingDialogFragment
import app.loading.ProgressDialog
import app.loading.ProgressDialogFragment2
import app.loading.ProgressDialogFragmentModern as SimpleProgressDialog
import app.loading.RotatingLoadingDialog as SpinnerProgressDialog
import app.loading.SoundProgressDialog
import app.reward3.CashDialogFragment
import app.reward3.CashSuccessDialog
import app.reward3.PulseDialogFragment
import base.BaseBindingDialogFragment
import globals.AppGlobals
import info.Info
import androidx.fragment.app.FragmentManager

// The dialog factories of DialogLauncher.kt whose dialogs build, moved here from it; the rest of it is left out
// until the dialogs it names build (not-built.txt).

/**
 * 进度框
 */
fun showSpinner(): BaseBindingDialogFragment<*>{
    when(getUserRole()){
        StringUtils.process("","")-> return SimpleProgressDialog()
        StringUtils.process("","")-> return LoadingDialogFragment()
        StringUtils.process("","")-> return ProgressDialog()
        StringUtils.process("","")-> return SpinnerProgressDialog()
        StringUtils.process("","")-> return SoundProgressDialog()
        StringUtils.process("","")-> return ProgressDialogFragment2()
    }
    return SpinnerProgressDialog()
}

/**
 * 奖励领取弹窗
 */
fun showReward(coinNum:Int,taskPosition:String?=null): BaseRewardDialog<*>{
    return if (getChannelName()==StringUtils.process("","")){
        RewardDialogFragment.newInstance(coinNum,taskPosition)
    }else{
        RewardAdDialog.newInstance(coinNum,taskPosition)
    }
}

/**
 * 针对特定渠道的奖励弹窗
 */
fun showRewardForChannel(taskPosition:String,novice:Boolean=false):BaseRewardDialog<*>{
    return if (getChannelName()==StringUtils.process("","")){
        NoviceRewardDialog.newInstance(taskPosition,novice)
    }else{
        CoinRewardDialog.newInstance(taskPosition,novice)
    }
}

fun showDynamicCash(cashNum:String?):BaseBindingDialogFragment<*>{
    return when(getUserRole()){
        StringUtils.process("","")-> PulseDialogFragment.newInstance(cashNum)
        StringUtils.process("","")-> PulseDialogFragment.newInstance(cashNum)
        StringUtils.process("","")-> PulseDialogFragment.newInstance(cashNum)
        StringUtils.process("","")-> CashDialogFragment.newInstance(cashNum)
        else -> CashSuccessDialog.newInstance(cashNum)
    }
}

fun getUserRole(): String? {
    AppGlobals.getInstance().initialize()
    return Info.fetch()
}

fun getChannelName(): String? {
    AppGlobals.getInstance().initialize()
    return Info.fetch()
}

fun getRegion(): String? {
    AppGlobals.getInstance().initialize()
    return Info.fetch()
}

fun getAppVersion(): String? {
    AppGlobals.getInstance().initialize()
    return Info.fetch()
}

fun getLanguage(): String? {
    AppGlobals.getInstance().initialize()
    return Info.fetch()
}

/**
 * 设备Model
 */
fun getDeviceModel(): String? {
    AppGlobals.getInstance().initialize()
    return Info.fetch()
}

fun getSubscriptionType(): String? {
    AppGlobals.getInstance().initialize()

    return Info.fetch()
}

/**
 * 包渠道
 */
fun getPackageChannel(): String? {
    AppGlobals.getInstance().initialize()
    return Info.fetch()
}

fun getCountryCode(): String? {
    AppGlobals.getInstance().initialize()
    return Info.fetch()
}

/**
 * 设备Id
 */
fun getDeviceId(): String? {
    AppGlobals.getInstance().initialize()
    return Info.fetch()
}

fun createDialog(): BaseBindingDialogFragment<*> = showSpinner()

fun createLoadingDialog(): BaseBindingDialogFragment<*> = showSpinner()

fun createCoinDialog(coinAmount: Int): BaseRewardDialog<*> = showReward(coinAmount)

fun createGrantCoinsDialog(coinNum: Int): BaseRewardDialog<*> = showReward(coinNum)

fun createRewardDialog(coinNum: Int, taskPosition: String? = null): BaseRewardDialog<*> = showReward(coinNum, taskPosition)

fun userRole(): String? = getUserRole()

fun fetchRole(): String? = getUserRole()

fun createTaskPositionDialog(taskPosition: String, novice: Boolean = false): BaseRewardDialog<*> =
    showRewardForChannel(taskPosition, novice)

fun createCashDialog(cashNum: String?): BaseBindingDialogFragment<*> = showDynamicCash(cashNum)

fun createWithdrawSuccessDialog(cashNum: String?): BaseBindingDialogFragment<*> = showDynamicCash(cashNum)

/** The launcher's functions as members of one object, as some pages call them. */
object DialogLauncher {
    fun show(s: String, s2: String, fm: FragmentManager, s3: String, funName: String, dialog: BaseRewardDialog<*>, target: FragmentManager) =
        ElvaNo.showDialog(s, s2, fm, s3, funName, dialog, target)

    fun getUserRole(): String? = com.b.w.mobile.ui.core.getUserRole()

    /** The cash result of a withdraw; without an amount, the dialog that asks for the 5 videos first. */
    fun createCashDialog(cashNum: String?): BaseBindingDialogFragment<*> = showDynamicCash(cashNum)
    fun createCashDialog(): app.reward3.RewardDialog = app.reward3.RewardDialog()
}

typealias DialogFactory = DialogLauncher

/** The "watch 5 videos to unlock" fragment: loadAdCountdown's own one (CountdownFragment). */
fun createAdFragment(): app.base.BaseBindingFragment<*> = app.reward3.CountdownFragment()
