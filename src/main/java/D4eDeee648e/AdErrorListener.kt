package D4eDeee648e

import errors.AdError

interface AdErrorListener {
    fun onError(adError: AdError)
    fun onComplete()
}
