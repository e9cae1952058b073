// Stand-in for the ad-detail gather library that GatherEntry (com.b.w.core.detail) fronts: not the real library, see README.
package tencent

import com.b.w.core.detail.IAdsDetailGather
import common.IReqIdGather

class RewardDialogFactory : IAdsDetailGather
class SplashADGather : IAdsDetailGather
class EyeAdGather : IAdsDetailGather
class InterstitialGather : IAdsDetailGather
class LiteReqIdGather : IReqIdGather
