package app.base

/* The screen base under the name (with its binding's type) that the coin wallet page uses. */
typealias BaseBindingActivity<VB> = BaseActivity
