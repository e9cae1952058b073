/*
 * Maps older base names onto app.base types; several screen and listener names share one target.
 */
package base

/* The base package's names for the app's UI bases in app.base. */
typealias BaseUi = app.base.BaseUi
typealias BaseActivity = app.base.BaseActivity
typealias BaseBindingDialogFragment<VB> = app.base.BaseBindingDialogFragment<VB>
/**
 * AuthActivity, WxAuthActivity and BaseWithdrawActivity are all plain BaseActivity.
 */
typealias AuthActivity = app.base.BaseActivity
typealias WxAuthActivity = app.base.BaseActivity
typealias BaseWithdrawActivity = app.base.BaseActivity
/**
 * Both listener names resolve to ActivityLauncher.
 */
typealias OnDialogDismissListener = app.base.ActivityLauncher
typealias DialogActionListener = app.base.ActivityLauncher
typealias BaseBindingDialog<VB> = app.base.BaseBindingDialogFragment<VB>
typealias BaseDialog<VB> = app.base.BaseBindingDialogFragment<VB>
