// Stand-in for the ad-detail gather library that GatherEntry (com.b.w.core.detail) fronts: not the real library, see README.
package pangle

import android.content.Context
import com.b.w.ad.pangle.gather.ICheckPanglePluginVersionExistingSwitch
import com.b.w.core.detail.IAdsDetailGather
import com.bytedance.sdk.openadsdk.TTClientBidding
import common.IReqIdGather

class TTBiddingGather : IAdsDetailGather
class TTReqIdGather : IReqIdGather

/** The bid values of a mediation ad: the stand-in's ads carry none. */
object ResponseData {
    @JvmStatic
    fun parse(bidding: TTClientBidding?): Map<*, *>? = null
}

/** Keeps the application for the gatherers. */
class GatherInitializer private constructor() {
    fun initWith(context: Context?) {
    }

    companion object {
        private val instance = GatherInitializer()

        @JvmStatic
        fun getInstance() = instance
    }
}

object GmGatherSwitch {
    @JvmStatic
    fun isEnabled(): Boolean = PanglePluginConfig.switch != null
}

object PanglePluginConfig {
    var switch: ICheckPanglePluginVersionExistingSwitch? = null
}

object YlhBiddingNameHolder {
    @JvmField
    var name: String? = null
}
