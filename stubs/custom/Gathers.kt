// Stand-in for the ad-detail gather library that GatherEntry (com.b.w.core.detail) fronts: not the real library, see README.
package custom

import com.b.w.core.detail.IAdsDetailGather
import common.IReqIdGather

class CustomAdGather : IAdsDetailGather
class CustomAdExtraGather : IAdsDetailGather
