package wallet

/** Told whether the withdraw tiers came back from the backend before the lucky draw. */
interface AdListener {
    fun onSuccess()
    fun onFailed()
}
