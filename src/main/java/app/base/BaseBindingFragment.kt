/*
 * Binding fragment base that stores one WalletItemListener and passes an ActivityLauncher to the
 * inherited activityLauncher property.
 */
package app.base

import androidx.viewbinding.ViewBinding
import app.reward3.WalletItemListener

abstract class BaseBindingFragment<VB : ViewBinding> : BaseBindingDialogFragment<VB>() {

    var walletItemListener: WalletItemListener? = null
    var walletListener: WalletItemListener?
        get() = walletItemListener
        set(value) { walletItemListener = value }

    /**
     * setWithdrawCallback and setOnDialogDismissListener also store into this same field, so
     * whichever setter runs last replaces the listener.
     */
    fun setDataSource(listener: WalletItemListener?) {
        walletItemListener = listener
    }

    fun setWithdrawCallback(listener: WalletItemListener?) = setDataSource(listener)

    fun setOnDialogDismissListener(listener: WalletItemListener?) = setDataSource(listener)

    fun setOnEmpowerListener(listener: ActivityLauncher?) {
        activityLauncher = listener
    }
}
