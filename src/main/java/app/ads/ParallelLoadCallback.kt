/*
 * Collapses the outcomes of several ad loaders running in parallel into one result for the wrapped
 * listener. Every loader reports through onLoaded, where an AbstractFlyweightAd counts as success
 * and any other value as failure. The sent and count fields persist across calls and are never
 * reset, so one instance serves a single batch.
 */
package app.ads

import adbase.AbstractFlyweightAd
import adbase.AdAdapter
import adbase.AdLoadListener
import adbase.FailedAdAdapter
import logging.AdLogger
import ZenmeTix.StringUtils
import api.errors.ApiError8001

// Forwards the first successful ad once; reports a failure only after all listSize loaders have failed.
class ParallelLoadCallback(val callback: AdLoadListener, val listSize: Int) : AdLoadListener {

    private var sent = false
    private var count = 0

    override fun onLoaded(adFlyweight: AdAdapter?) {
        // Success is decided by type alone, so a null adFlyweight takes the failure branch.
        if(adFlyweight is AbstractFlyweightAd) {
            if(!sent) {
                AdLogger.withTag(StringUtils.process("", "")).info(StringUtils.process("", "") + count + '.')
                callback.onLoaded(adFlyweight)
                sent = true
            } else {
                AdLogger.withTag(StringUtils.process("", "")).info(StringUtils.process("", ""))
            }
        } else {
            ++count
            AdLogger.withTag(StringUtils.process("", "")).info(StringUtils.process("", "") + count + ',')
            // For example, with listSize 3 and three failures, count reaches 3 and one
            // FailedAdAdapter is forwarded.
            if(count == listSize) {
                AdLogger.withTag(StringUtils.process("", "")).info(StringUtils.process("", ""))
                callback.onLoaded(FailedAdAdapter(ApiError8001()))
            }
        }
    }
}
