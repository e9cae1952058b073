/*
 * Lets an ad receive a RewardVerifyCallback through one setter.
 */
package adbase

interface RewardAwareAd {

    fun setRewardVerifyCallback(onRewardVerifyCallback: RewardVerifyCallback)

}
