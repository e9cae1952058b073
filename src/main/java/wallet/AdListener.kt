package wallet

/** Told whether the ad shown before the lucky draw was watched. */
interface AdListener {
    fun onSuccess()
    fun onFailed()
}
