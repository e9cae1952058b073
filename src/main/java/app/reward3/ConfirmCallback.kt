/*
 * Handles the two AdFragment choices. Confirm starts showAdThenReward. Cancel marks the first run
 * and reports the cancelled reward. Both choices then dismiss the fragment.
 */
package app.reward3

/**
 * AdFragment的回调实现类
 */
class ConfirmCallback(
    private val activity: CoinWidgetActivity,
    private val fragment: AdFragment
) : AdFragment.OptListener {
    override fun onConfirm() {
        activity.showAdThenReward()
        fragment.dismissAllowingStateLoss()
    }

    override fun cancel() {
        WalletManager.setFirstRun()
        CoinWidgetActivity.onCancelReward(activity)
        fragment.dismissAllowingStateLoss()
    }

}
