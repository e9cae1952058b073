/*
 * Gives binding types from other packages names in this package, so Kotlin code here can refer to
 * them unqualified. Each typealias is the same type as its target, not a new class, and Java code
 * does not see these names.
 */
package databinding

/* Bindings that this package names and that stand, fuller, in another package. */
typealias ActivityBindings = app.ui.binding3.ActivityBindings
typealias ActivitySplashBinding = app.databinding.ActivitySplashBinding
typealias AdDialogBinding = app.databinding.AdDialogBinding
typealias ChatRpBinding = app.databinding.ChatRpBinding
typealias CoinRewardBinding = app.databinding.CoinRewardBinding
typealias CoinRewardDialogBinding = app.databinding.CoinRewardDialogBinding
typealias ConfirmDialogBinding = app.databinding.ConfirmDialogBinding
typealias LoadingDialogBinding = app.loading.databinding.LoadingDialogBinding
typealias PageItem = app.databinding.PageItem
typealias ProgressDialogBinding = app.databinding.ProgressDialogBinding
typealias RewardBinding = app.databinding.RewardBinding
typealias RewardDialogBinding = app.databinding.RewardDialogBinding
typealias WebFragmentBinding = app.databinding.WebFragmentBinding
