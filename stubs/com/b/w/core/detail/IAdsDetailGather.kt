// Stand-in for the ad-detail gather library that GatherEntry (com.b.w.core.detail) fronts: not the real library, see README.
package com.b.w.core.detail

/** Reads what an ad object tells of itself: the stand-in SDKs' ads hold no such detail, so nothing is found. */
interface IAdsDetailGather {
    fun gather(ad: Any?): Map<*, *>? = null
}
