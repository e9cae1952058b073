package app.account

/** A screen's title and its setup steps, in the order BaseActivity runs them. */
interface ScreenContract {
    fun screenTitle(): String
    fun loadData()
    fun initViews()
}
