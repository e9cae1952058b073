// Stand-in for the ad-detail gather library that GatherEntry (com.b.w.core.detail) fronts: not the real library, see README.
package topon

import com.b.w.core.detail.IAdsDetailGather
import common.IReqIdGather

class ATRewardVideoGather : IAdsDetailGather
class ATAdInfoGather : IAdsDetailGather
class AdLoadCallback : IAdsDetailGather
class ATInterstitialGather : IAdsDetailGather
class ATRewardVideoReqIdGather : IReqIdGather
class ATAdInfoReqIdGather : IReqIdGather

