package app.reward3

data class CoinState(val coin: Int, var remain: Int, val additional: WalletInfo?)
