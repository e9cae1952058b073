package D4eDeee648e

interface RewardAwareAd {

    fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback)

}
