/*
 * Defines the reward amounts, ratio, step and cap that callers read.
 */
package app.reward2

interface RewardProvider {
    
    fun getReward(isFirstTime: Boolean): Int
    
    fun getRewardForCount(completeTaskNum: Int): Int
    
    fun getRatio(): Float
    
    fun getStep(): Int
    
    fun getMaxReward(): Int
}
