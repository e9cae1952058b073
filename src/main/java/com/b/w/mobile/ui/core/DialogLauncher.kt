/*
 * Chooses which reward, countdown, banner, check-in or wallet screen to show, through small
 * factory functions that return the base fragment or dialog type. Two of them read a value once,
 * from getUserRole or getSubscriptionType, and match it against keys built by StringUtils.process;
 * the other two always return one fixed class.
 */
package com.b.w.mobile.ui.core

import ZenmeTix.StringUtils
import base.BaseBindingDialogFragment
import app.base.BaseBindingFragment
import app.reward3.WithdrawTaskDialog as BannerAdFragment
import app.reward3.RewardDialogFragment as CancelableCountdownDialog
import app.reward3.CheckInDialog
import app.reward3.CoinWalletFragment
import app.reward3.CountdownFragment
import app.reward3.RewardDialog as ViewModelRewardFragment
import app.reward3.WithdrawFragment
import signin.CountdownDialog as RewardCountDialog

/**
 * The role is tested against each key in order, and the first equal key picks the fragment; a role
 * matching no key gets CountdownFragment.
 */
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

/**
 * isNovice reaches only CheckInDialog.Factory.create, and a subscription type matching no key
 * falls back to CoinWalletFragment.
 */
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
