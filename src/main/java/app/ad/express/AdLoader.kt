/*
 * Ad loader contract exposing loadAd and destroy, both without parameters or results.
 */
package app.ad.express

interface AdLoader {
    fun destroy()

    fun loadAd()
}
