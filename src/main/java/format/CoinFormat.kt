package format

/** A coin balance as the profile shows it: the whole number of coins. */
object CoinFormat {
    fun format(coins: Long): String = coins.toString()
}
