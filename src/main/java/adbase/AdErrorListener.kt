/*
 * Callback pair reporting either an ad error or completion.
 */
package adbase

import errors.AdError

interface AdErrorListener {
    fun onError(adError: AdError)
    fun onComplete()
}
