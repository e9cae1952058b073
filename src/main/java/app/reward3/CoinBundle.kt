package app.reward3

/** The withdraw tiers of the wallet config, with its version and label. */
data class CoinBundle(val version: Int, val coins: List<CoinState?>?, val label: String?)

typealias WalletConfigData = CoinBundle

val CoinBundle.coinStates: List<CoinState?>? get() = coins
val CoinBundle.coinLimit: Int get() = version
