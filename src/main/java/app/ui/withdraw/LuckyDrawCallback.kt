package app.ui.withdraw

/** Told when the lucky draw's wheel stops. */
interface LuckyDrawCallback {
    fun onDrawFinished()
}

typealias CashOption = CashNum
