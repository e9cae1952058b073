/*
 * Keeps concurrent maps from platform id to an InitTask and to an AdProvider. Registration is
 * first-wins, so a second register call for an id already present is ignored.
 */
package adbase

import app.init.InitTask
import java.util.concurrent.ConcurrentHashMap

object AdapterRegistry {

    private val contentWorkshops = ConcurrentHashMap<Int, InitTask>()
    private val adProviders = ConcurrentHashMap<Int, AdProvider>()

    fun registerContentWorkshop(platformId: Int, contentWorkshop: InitTask) {
        if (!contentWorkshops.containsKey(platformId)) {
            contentWorkshops[platformId] = contentWorkshop
        }
    }

    fun registerAdProvider(platformId: Int, adWorkshop: AdProvider) {
        if (!adProviders.containsKey(platformId)) {
            adProviders[platformId] = adWorkshop
        }
    }

    fun getContentWorkshop(platformId: Int?): InitTask? {
        return contentWorkshops[platformId]
    }

    fun getAdProvider(platformId: Int?): AdProvider? {
        return adProviders[platformId]
    }

    /**
     * Calls onReset on the providers under 1002, 1001 and 1003, in that order, skipping
     * unregistered ids. The maps keep every entry.
     */
    fun destroyAll() {
        adProviders[1002]?.onReset()
        adProviders[1001]?.onReset()
        adProviders[1003]?.onReset()
    }

}
