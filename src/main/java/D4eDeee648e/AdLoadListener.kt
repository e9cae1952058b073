package D4eDeee648e

interface AdLoadListener {
    fun onLoaded(adFlyweight: AdAdapter?)
}
