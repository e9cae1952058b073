// Stand-in for the ad-detail gather library that GatherEntry (com.b.w.core.detail) fronts: not the real library, see README.
package baidu

import com.b.w.core.detail.IAdsDetailGather
import common.IReqIdGather

class ChatRpClickListener : IAdsDetailGather
class FullScreenVideoGather : IAdsDetailGather
class AdManager : IAdsDetailGather
class SplashAdGather : IAdsDetailGather
class RewardReqIdGather : IReqIdGather
