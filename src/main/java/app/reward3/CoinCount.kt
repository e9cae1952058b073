/*
 * Holds one integer coin amount as an immutable value.
 */
package app.reward3

data class CoinCount(
    val coinNum: Int
)
