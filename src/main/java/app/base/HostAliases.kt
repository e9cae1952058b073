package app.base

/* Names under which dialogs reach the screen that hosts them (WxLoginManager.sendAuthRequest takes a BaseActivity). */
typealias HostActivity = BaseActivity
typealias AuthActivity = BaseActivity
typealias AuthHost = BaseActivity
typealias LoginHost = BaseActivity
typealias WxAuthActivity = BaseActivity
typealias WxAuthHost = BaseActivity
typealias WxLoginHost = BaseActivity
