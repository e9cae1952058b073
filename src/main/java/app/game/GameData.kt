/*
 * Holds player game state by combining two stores: coins are read and written through
 * WalletManager.rateFlow, while the first-launch flag and saved level are read from PrefsManager
 * preferences. Rewards are delegated to DefaultRewardProvider. computeLevel converts the saved
 * level count into a tier from 1 to 16.
 */
package app.game

import app.prefs.PrefsManager
import app.reward2.DefaultRewardProvider
import app.reward3.WalletManager
import ZenmeTix.StringUtils

object GameData {
    private val playerNameKey = StringUtils.process("","")
    private val coinsKey = StringUtils.process("","")
    private val firstLaunchKey = StringUtils.process("","")

    var avatarUrl: String = StringUtils.process("","")

    var playerName: String = StringUtils.process("","")

    fun getCoins(): Long{
        return WalletManager.rateFlow.value.toLong()
    }


    fun isFirstLaunch(): Boolean{
        return PrefsManager.prefs().getBoolean(firstLaunchKey, true)
    }

    fun getReward(completeTaskNum: Int): Int {
        return DefaultRewardProvider.getRewardForCount(completeTaskNum)
    }

    fun markFirstLaunchDone(){
        PrefsManager.prefs().setBoolean(firstLaunchKey, false)
    }

    fun addCoins(addMoney: Long){
        // addMoney is narrowed with toInt before the add, so amounts outside Int range wrap first.
        WalletManager.rateFlow.value = WalletManager.rateFlow.value + addMoney.toInt()
    }

    fun getSavedLevel(): Int {
        return PrefsManager.prefs().getInt(StringUtils.process("",""), 0)
    }

    fun computeLevel(): Int {
        val level = getSavedLevel()
        // Each range is half-open. For example, a saved value of 4 falls in 3..<6 and gives 3, 250
        // gives 9, and anything from 3001 up gives 16.
        when (level) {
            0 -> {
                return 1
            }

            in 1..<3 -> {
                return 2
            }

            in 3..<6 -> {
                return 3
            }

            in 6..<11 -> {
                return 4
            }

            in 11..<21 -> {
                return 5
            }

            in 21..<51 -> {
                return 6
            }

            in 51..<101 -> {
                return 7
            }

            in 101..<201 -> {
                return 8
            }
            in 201..<321 -> {
                return 9
            }

            in 321..<471 -> {
                return 10
            }

            in 471..<601 -> {
                return 11
            }

            in 601..<801 -> {
                return 12
            }

            in 801..<1201 -> {
                return 13
            }

            in 1201..<1801 -> {
                return 14
            }

            in 1800..<3001 -> {
                return 15
            }

            in 3001..Int.MAX_VALUE -> {
                return 16
            }
        }
        // Reached only for a negative saved value, because the branches cover 0 through
        // Int.MAX_VALUE.
        return 1 // 默认从第一关开始
    }

    fun hasEnoughCoins(): Boolean{
        // True once the wallet balance is at least 50000.
        return getCoins()>=50000
    }
}
