/*
 * Holds a reward's name and integer amount, built from JSON by rewardFromJson.
 */
package api.model

data class Reward(val rewardName:String, val rewardAmount:Int)
