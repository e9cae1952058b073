/*
 * Picks and shows the app's loading, reward, cash and ad dialogs, choosing each variant by
 * comparing the user's role, the channel or the package name with strings from
 * StringUtils.process. The role and channel getters initialize AppGlobals and re-read Info.fetch()
 * on every call, so each choice uses the value current at that moment. The builders return dialogs
 * for the caller to show, while showCountdownDialog, fadeInAds and the floating tips display
 * things themselves; the tips do so in a main-thread GlobalScope coroutine that adds views to the
 * activity's decor view.
 */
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
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.ads.AdLoader
import app.ads.dialog.AdLoadingDialog
import app.ads.dialog.AdDialog as AdRequestDialog
import app.ads.dialog.NoviceRewardDialog as AdRewardedDialog
import app.ads.dialog.AdSplashActivity
import app.ads.dialog.AdLoadingDialogFragment as CountUpDialog
import app.ads.dialog.CounterDialog
import app.ads.dialog.LoadingDialogFragment as DefaultSplashDialog
import app.ads.dialog.PromoDialogFragment
import app.ads.dialog.RewardAdFragment
import app.ads.dialog.RewardDialogFragment as RewardedDialog
import app.ads.dialog.SplashDialog
import app.base.DialogDismissListener
import util.AppSettings
import util.ViewUtils
import databinding.CoinBannerBinding
import databinding.CoinRewardBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// The dialog factories of DialogLauncher.kt whose dialogs build, moved here from it; the rest of it is left out
// until the dialogs it names build (not-built.txt).

/**
 * 进度框
 */
fun showSpinner(): BaseBindingDialogFragment<*>{
    // The role is compared with each string in turn, and the first equal one picks the dialog; a
    // role equal to none of them falls through to SpinnerProgressDialog.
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
    // Only a channel equal to this string gets RewardDialogFragment, and any other gets
    // RewardAdDialog; both receive the same coin count and task position.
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
    // Same split as showReward but keyed by task position and novice flag: the matching channel
    // gets coinreward's CoinRewardDialog, imported as NoviceRewardDialog, and any other gets the
    // one from app.coinreward.
    return if (getChannelName()==StringUtils.process("","")){
        NoviceRewardDialog.newInstance(taskPosition,novice)
    }else{
        CoinRewardDialog.newInstance(taskPosition,novice)
    }
}

fun showDynamicCash(cashNum:String?):BaseBindingDialogFragment<*>{
    // The first three strings all lead to PulseDialogFragment and the fourth to
    // CashDialogFragment; any other role gets CashSuccessDialog, with the same amount in every
    // case.
    return when(getUserRole()){
        StringUtils.process("","")-> PulseDialogFragment.newInstance(cashNum)
        StringUtils.process("","")-> PulseDialogFragment.newInstance(cashNum)
        StringUtils.process("","")-> PulseDialogFragment.newInstance(cashNum)
        StringUtils.process("","")-> CashDialogFragment.newInstance(cashNum)
        else -> CashSuccessDialog.newInstance(cashNum)
    }
}

/**
 * Initializes AppGlobals before every read and returns Info.fetch() without caching it here.
 */
fun getUserRole(): String? {
    AppGlobals.getInstance().initialize()
    return Info.fetch()
}

/**
 * Same two steps as getUserRole; showReward, showRewardForChannel and showChannelFloatingTip
 * compare this value.
 */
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

/**
 * Each call returns a fresh dialog from showSpinner, which neither of these shows.
 */
fun createDialog(): BaseBindingDialogFragment<*> = showSpinner()

fun createLoadingDialog(): BaseBindingDialogFragment<*> = showSpinner()

/**
 * Passes no task position, so showReward receives null for it.
 */
fun createCoinDialog(coinAmount: Int): BaseRewardDialog<*> = showReward(coinAmount)

fun createGrantCoinsDialog(coinNum: Int): BaseRewardDialog<*> = showReward(coinNum)

fun createRewardDialog(coinNum: Int, taskPosition: String? = null): BaseRewardDialog<*> = showReward(coinNum, taskPosition)

fun userRole(): String? = getUserRole()

fun fetchRole(): String? = getUserRole()

fun createTaskPositionDialog(taskPosition: String, novice: Boolean = false): BaseRewardDialog<*> =
    showRewardForChannel(taskPosition, novice)

/**
 * Both cash factories pass the amount unchanged to showDynamicCash, which picks the dialog by
 * role.
 */
fun createCashDialog(cashNum: String?): BaseBindingDialogFragment<*> = showDynamicCash(cashNum)

fun createWithdrawSuccessDialog(cashNum: String?): BaseBindingDialogFragment<*> = showDynamicCash(cashNum)

/** The launcher's functions as members of one object, as some pages call them. */
object DialogLauncher {
    // Passes every argument unchanged to ElvaNo.showDialog and returns its result.
    fun show(s: String, s2: String, fm: FragmentManager, s3: String, funName: String, dialog: BaseRewardDialog<*>, target: FragmentManager) =
        ElvaNo.showDialog(s, s2, fm, s3, funName, dialog, target)

    // Qualified by package so that it calls the top-level getUserRole rather than itself.
    fun getUserRole(): String? = com.b.w.mobile.ui.core.getUserRole()

    /** The cash result of a withdraw; without an amount, the dialog that asks for the 5 videos first. */
    fun createCashDialog(cashNum: String?): BaseBindingDialogFragment<*> = showDynamicCash(cashNum)
    fun createCashDialog(): app.reward3.RewardDialog = app.reward3.RewardDialog()
}

/**
 * Rounds by adding 0.5 before truncating: 246 dp at density 2.75 gives 676.5 + 0.5 = 677 px, and
 * 10 dp at density 1.5 gives 15.5, which truncates to 15.
 */
fun dpToPx(context: Context, scale: Float): Int {
    val density = context.resources.displayMetrics.density
    return (scale * density + 0.5f).toInt()
}

/**
 * 展示一个浮窗, 3 秒后移除
 *G366fffGff4 宽度
 *Dmm510Dmm4m 高度
 *Doo4o164oDo 顶部距离
 */
fun showFloatingWindow(activity:Activity){
    // GlobalScope is not tied to the activity, so the coroutine keeps running through its
    // one-second and three-second delays even if the activity finishes.
    GlobalScope.launch (Dispatchers.Main){
        delay(1000)
        val window: Window = activity.window
        val decorView: View = window.decorView
        // Only a FrameLayout decor view takes the FrameLayout params built below; with any other
        // decor view nothing is shown.
        if (decorView is FrameLayout) {
            // 加载布局
            var inflate: CoinRewardBinding?=null
            try {
                inflate = CoinRewardBinding.inflate(LayoutInflater.from(activity))
                // 设置布局参数
                val layoutParams = FrameLayout.LayoutParams(
                    activity.resources.getDimension(R.dimen.toast_width).toInt(),
                    activity.resources.getDimension(R.dimen.toast_height).toInt()
                )
                // The banner is sized from the toast_width and toast_height dimensions, centred
                // horizontally and pushed down by toast_top_margin, each truncated to whole
                // pixels.
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                layoutParams.topMargin = activity.resources.getDimension(R.dimen.toast_top_margin).toInt()

                inflate.root.layoutParams = layoutParams

                // 将自定义布局添加到decorView
                decorView.addView(inflate.root)
                // The banner stays up for three seconds; a throw while inflating, sizing or adding
                // ends the coroutine at the catch, before the removal step.
                delay(3000)
            } catch (e: Throwable) {
                return@launch
            }
            // Reached only after the wait; the removal goes through ViewUtils, and any error from
            // it is swallowed.
            try {
                inflate?.let {
                    ViewUtils.removeView(it.root)
                }
            } catch (e: Throwable) {
            }

        }
    }

}


fun showChannelFloatingTip(activity: Activity){
    GlobalScope.launch(Dispatchers.Main) {
        delay(1000)
        val window: Window = activity.window
        val decorView: View = window.decorView
        if (decorView is FrameLayout) {
            // The matching channel gets a plain TextView tip instead of the banner: 246 by 67 dp,
            // 100 dp from the top, 10 dp padding and icon gap, and white 16 sp centred text on
            // toast_background.
            if (getChannelName()==StringUtils.process("","")){
                val textView = TextView(activity)
                val layoutParams = FrameLayout.LayoutParams(dpToPx(activity,246f), dpToPx(activity,67f))
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                layoutParams.topMargin = dpToPx(activity,100f)
                val space = dpToPx(activity,10f)
                textView.setPadding(space,space,space,space)
                textView.layoutParams = layoutParams
                textView.setTextColor(Color.WHITE)
                textView.gravity = Gravity.CENTER
                textView.text = StringUtils.process("","")
                textView.textSize = 16f
                textView.compoundDrawablePadding = space
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.toast_icon,0,0,0)
                textView.setBackgroundResource(R.drawable.toast_background)
                textView.visibility = View.VISIBLE
                // 将自定义布局添加到decorView
                decorView.addView(textView)
                // This branch returns right after adding the tip, so the three-second wait and the
                // removal below apply only to the banner branch.
                return@launch
            }
            // 加载布局
            var inflate: CoinBannerBinding?=null
            // Every other channel gets the same banner flow as showFloatingWindow, but inflated
            // from CoinBannerBinding.
            try {
                inflate = CoinBannerBinding.inflate(LayoutInflater.from(activity))
                // 设置布局参数
                val layoutParams = FrameLayout.LayoutParams(
                    activity.resources.getDimension(R.dimen.toast_width).toInt(),
                    activity.resources.getDimension(R.dimen.toast_height).toInt()
                )
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                layoutParams.topMargin = activity.resources.getDimension(R.dimen.toast_top_margin).toInt()

                inflate.root.layoutParams = layoutParams

                // 将自定义布局添加到decorView
                decorView.addView(inflate.root)
                delay(3000)
            } catch (e: Throwable) {
                return@launch
            }
            try {
                inflate?.let {
                    ViewUtils.removeView(it.root)
                }
            } catch (e: Throwable) {
            }

        }
    }

}

/**
 * 展示广告弹窗
 */
fun showCountdownDialog(fragmentManager: FragmentManager, activity: FragmentActivity, adView: ViewGroup, onDialogCloseDismissListener: DialogDismissListener?=null){
    // Roles are matched in groups: the first three strings call showAd with 2001 and 1022, the
    // next two with 2002 and the last one with 2006, and each then shows loadAdAlert's dialog with
    // the given close listener.
    when(getUserRole()){
        StringUtils.process("",""), StringUtils.process("",""), StringUtils.process("","")->{
            activity.let {
                AdLoader.getInstance().showAd(2001)
                AdLoader.getInstance().showAd(1022)
                // The dialog is shown from a coroutine in the activity's lifecycle scope, so it is
                // cancelled with that scope if the activity is destroyed before it runs.
                it.lifecycleScope.launch {
                    loadAdAlert().apply { setOnDialogCloseDismissListener(onDialogCloseDismissListener) }.show(fragmentManager, StringUtils.process("",""))
                }
            }
            // Each matched branch returns, so the fallback below runs only for a role equal to
            // none of the strings.
            return
        }
        StringUtils.process("",""), StringUtils.process("","")->{
            activity.let {
                AdLoader.getInstance().showAd(2002)
                it.lifecycleScope.launch {
                    loadAdAlert().apply { setOnDialogCloseDismissListener(onDialogCloseDismissListener) }.show(fragmentManager, StringUtils.process("",""))
                }
            }
            return
        }
        StringUtils.process("","")->{
            activity.let {
                AdLoader.getInstance().showAd(2006)
                val dialog: BaseBindingDialogFragment<*> = loadAdAlert()
                dialog.setOnDialogCloseDismissListener(onDialogCloseDismissListener)
                dialog.show(fragmentManager, StringUtils.process("",""))
            }
            return
        }
    }
    // The fallback makes the same showAd calls as the first group, but shows the dialog directly
    // instead of from a coroutine.
    activity.run {
        AdLoader.getInstance().showAd(2001)
        AdLoader.getInstance().showAd(1022)
        val dialog: BaseBindingDialogFragment<*> = loadAdAlert()
        dialog.setOnDialogCloseDismissListener(onDialogCloseDismissListener)
        dialog.show(fragmentManager, StringUtils.process("",""))
    }
}

fun fadeInAds(activity: FragmentActivity){
    // The first matching role picks the screen: a rewarded dialog created with true,
    // AdSplashActivity for either of two roles, a SplashDialog, a CounterDialog or a
    // RewardAdFragment; any other role gets a SplashDialog.
    when(getUserRole()){
        StringUtils.process("","")-> {
            RewardedDialog.Factory.create(true).
            show(activity.supportFragmentManager, StringUtils.process("",""))
            return
        }
        StringUtils.process("",""), StringUtils.process("","")-> {
            // This branch starts an activity, whereas the others show a dialog on the activity's
            // support fragment manager.
            val intent = Intent(activity,AdSplashActivity::class.java)
            activity.startActivity(intent)
            return
        }
        StringUtils.process("","")-> {
            SplashDialog().show(activity.supportFragmentManager,StringUtils.process("",""))
            return
        }
        StringUtils.process("","")-> {
            CounterDialog().show(activity.supportFragmentManager,StringUtils.process("",""))
            return
        }
        StringUtils.process("","")-> {
            RewardAdFragment().show(activity.supportFragmentManager,StringUtils.process("",""))
            return
        }
    }
    SplashDialog().show(activity.supportFragmentManager,StringUtils.process("",""))
}

fun loadAdAlert():BaseBindingDialogFragment<*>{
    // Six roles each map to one dialog, with the rewarded dialog created with false here; other
    // roles fall to the package-name check below.
    when(getUserRole()){
        StringUtils.process("","")-> return RewardedDialog.Factory.create(false)
        StringUtils.process("","")-> return AdLoadingDialog()
        StringUtils.process("","")-> return CountUpDialog()
        StringUtils.process("","")-> return AdRequestDialog()
        StringUtils.process("","")-> return AdRewardedDialog()
        StringUtils.process("","")-> return PromoDialogFragment()
    }
    // The !! throws a NullPointerException if AppSettings.context is not yet set. A package name
    // equal to the string gets DefaultSplashDialog, and any other gets AdRequestDialog.
    AppSettings.context!!.packageName.let {
        if(it== StringUtils.process("","")){
            return DefaultSplashDialog()
        }
        return AdRequestDialog()
    }
}

/**
 * Both showTaskDialog forms only run fadeInAds for the activity.
 */
fun showTaskDialog(activity: FragmentActivity) = fadeInAds(activity)

/**
 * Both this extension and the top-level showTaskDialog would otherwise compile to the same JVM
 * signature; the JVM name keeps them apart.
 */
@JvmName("showTaskDialogOf")
fun FragmentActivity.showTaskDialog() = fadeInAds(this)

/**
 * Lets callers name the DialogLauncher object as DialogFactory.
 */
typealias DialogFactory = DialogLauncher

/** The "watch 5 videos to unlock" fragment, as the user's role picks it. */
fun createAdFragment(): app.base.BaseBindingFragment<*> = loadAdCountdown()
