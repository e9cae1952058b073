// Stand-in for the ad-detail gather library that GatherEntry (com.b.w.core.detail) fronts: not the real library, see README.
package kuaishou

import com.b.w.core.detail.IAdsDetailGather
import common.IReqIdGather

class AdTaskRecord : IAdsDetailGather
class KsSplashGather : IAdsDetailGather
class KsInterstitialGather : IAdsDetailGather
class KsFullScreenGather : IAdsDetailGather
class BaseKSReqIdGather : IReqIdGather
