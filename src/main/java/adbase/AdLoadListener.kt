/*
 * Callback that receives a load's resulting adapter, which may be null.
 */
package adbase

interface AdLoadListener {
    fun onLoaded(adFlyweight: AdAdapter?)
}
