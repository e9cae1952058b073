package com.b.w.mobile.ui.core

import globals.AppGlobals
import info.Info
import ZenmeTix.StringUtils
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
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.ads.AdLoader
import app.ads.dialog.AdLoadingDialog
import dialogs.AdRequestDialog
import dialogs.AdRewardedDialog
import app.ads.dialog.AdSplashActivity
import dialogs.CountUpDialog
import app.ads.dialog.CounterDialog
import dialogs.DefaultSplashDialog
import app.ads.dialog.PromoDialogFragment
import app.ads.dialog.RewardAdFragment
import dialogs.RewardedDialog
import app.ads.dialog.SplashDialog
import base.BaseBindingDialogFragment
import app.base.BaseBindingFragment
import app.base.DialogDismissListener
import app.coinreward.BaseRewardDialog
import app.coinreward.CoinRewardDialog
import coinreward.CoinRewardDialog as NoviceRewardDialog
import app.coinreward.RewardAdDialog
import app.coinreward.RewardDialogFragment
import app.loading.LoadingDialogFragment
import app.loading.ProgressDialog
import app.loading.ProgressDialogFragment2
import app.loading.ProgressDialogFragmentModern as SimpleProgressDialog
import app.loading.SoundProgressDialog
import app.loading.RotatingLoadingDialog as SpinnerProgressDialog
import reward.BannerAdFragment
import reward.CancelableCountdownDialog
import app.reward3.CashDialogFragment
import app.reward3.CashSuccessDialog
import app.reward3.CheckInDialog
import app.reward3.CoinWalletFragment
import app.reward3.CountdownFragment
import app.reward3.PulseDialogFragment
import reward.ViewModelRewardFragment
import reward.WithdrawFragment
import util.AppSettings
import util.ViewUtils
import databinding.CoinBannerBinding
import databinding.CoinRewardBinding
import countdown.RewardCountDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun loadAdCountdown():BaseBindingFragment<*>{
    return when(getUserRole()){
        StringUtils.process("","")-> ViewModelRewardFragment()
        StringUtils.process("","")-> ViewModelRewardFragment()
        StringUtils.process("","")-> ViewModelRewardFragment()
        StringUtils.process("","")-> CancelableCountdownDialog()
        else -> CountdownFragment()
    }

}

fun loadAdBanner():BaseBindingFragment<*>{
    return BannerAdFragment()
}

fun timeSale():BaseBindingDialogFragment<*>{
    return RewardCountDialog()
}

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
    GlobalScope.launch (Dispatchers.Main){
        delay(1000)
        val window: Window = activity.window
        val decorView: View = window.decorView
        if (decorView is FrameLayout) {
            // 加载布局
            var inflate: CoinRewardBinding?=null
            try {
                inflate = CoinRewardBinding.inflate(LayoutInflater.from(activity))
                // 设置布局参数
                val layoutParams = FrameLayout.LayoutParams(
                    activity.resources.getDimension(R.dimen.G366fffGff4).toInt(),
                    activity.resources.getDimension(R.dimen.Dmm510Dmm4m).toInt()
                )
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                layoutParams.topMargin = activity.resources.getDimension(R.dimen.Doo4o164oDo).toInt()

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

fun showDialog(isNovice:Boolean=false):BaseBindingDialogFragment<*>{
    return when(getSubscriptionType()){
        StringUtils.process("","")-> CheckInDialog.Factory.create(isNovice)
        StringUtils.process("","")-> CheckInDialog.Factory.create(isNovice)
        StringUtils.process("","")-> CheckInDialog.Factory.create(isNovice)
        StringUtils.process("","")-> CoinWalletFragment()
        StringUtils.process("","")-> WithdrawFragment()
        else -> CoinWalletFragment()
    }
}
fun showChannelFloatingTip(activity: Activity){
    GlobalScope.launch(Dispatchers.Main) {
        delay(1000)
        val window: Window = activity.window
        val decorView: View = window.decorView
        if (decorView is FrameLayout) {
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
                textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.Iqq811qqI4q,0,0,0)
                textView.setBackgroundResource(R.drawable.A2Appp360pp)
                textView.visibility = View.VISIBLE
                // 将自定义布局添加到decorView
                decorView.addView(textView)
                return@launch
            }
            // 加载布局
            var inflate: CoinBannerBinding?=null
            try {
                inflate = CoinBannerBinding.inflate(LayoutInflater.from(activity))
                // 设置布局参数
                val layoutParams = FrameLayout.LayoutParams(
                    activity.resources.getDimension(R.dimen.G366fffGff4).toInt(),
                    activity.resources.getDimension(R.dimen.Dmm510Dmm4m).toInt()
                )
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL
                layoutParams.topMargin = activity.resources.getDimension(R.dimen.Doo4o164oDo).toInt()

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
    when(getUserRole()){
        StringUtils.process("",""), StringUtils.process("",""), StringUtils.process("","")->{
            activity.let {
                AdLoader.getInstance().showAd(2001)
                AdLoader.getInstance().showAd(1022)
                it.lifecycleScope.launch {
                    loadAdAlert().show(fragmentManager, StringUtils.process("",""))
                }
            }
            return
        }
        StringUtils.process("",""), StringUtils.process("","")->{
            activity.let {
                AdLoader.getInstance().showAd(2002)
                it.lifecycleScope.launch {
                    loadAdAlert().show(fragmentManager, StringUtils.process("",""))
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
    activity.run {
        AdLoader.getInstance().showAd(2001)
        AdLoader.getInstance().showAd(1022)
        val dialog: BaseBindingDialogFragment<*> = loadAdAlert()
        dialog.setOnDialogCloseDismissListener(onDialogCloseDismissListener)
        dialog.show(fragmentManager, StringUtils.process("",""))
    }
}

fun fadeInAds(activity: FragmentActivity){
    when(getUserRole()){
        StringUtils.process("","")-> {
            RewardedDialog.Factory.create(true).
            show(activity.supportFragmentManager, StringUtils.process("",""))
            return
        }
        StringUtils.process("",""), StringUtils.process("","")-> {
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
    when(getUserRole()){
        StringUtils.process("","")-> return RewardedDialog.Factory.create(false)
        StringUtils.process("","")-> return AdLoadingDialog()
        StringUtils.process("","")-> return CountUpDialog()
        StringUtils.process("","")-> return AdRequestDialog()
        StringUtils.process("","")-> return AdRewardedDialog()
        StringUtils.process("","")-> return PromoDialogFragment()
    }
    AppSettings.context!!.packageName.let {
        if(it== StringUtils.process("","")){
            return DefaultSplashDialog()
        }
        return AdRequestDialog()
    }
}

/* The factories above under the names that the app calls them by. */

fun createAdFragment(): BaseBindingDialogFragment<*> = showDialog()

fun showTaskDialog(activity: FragmentActivity) = fadeInAds(activity)

fun FragmentActivity.showTaskDialog() = fadeInAds(this)

