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

/* The factories above under the names that the app calls them by. */

fun createAdFragment(): BaseBindingDialogFragment<*> = showDialog()
