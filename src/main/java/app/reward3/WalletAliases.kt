package app.reward3

import kotlinx.coroutines.flow.Flow

/* The wallet's classes under the names that its screens and their listeners use. */

typealias WalletFragment = CoinWalletFragment
typealias WithdrawManager = WalletManager
typealias WalletDatabaseProvider = WithdrawDatabaseHolder
typealias WithdrawDialogListener = WalletItemListener

fun CacheEntryDao.flow(): Flow<List<CacheEntry>> = observeAll()
fun CacheEntryDao.itemsFlow(): Flow<List<CacheEntry>> = observeAll()

/* The withdraw page's balance views under the names that its collector uses. */
val app.databinding.PageItem.coinCount: android.widget.TextView get() = coinCountText
val app.databinding.PageItem.coinHint: android.widget.TextView get() = rateText

/* The wallet dialog's views under the names that its collectors and listeners use. */
val app.databinding.FragmentCoinWalletBinding.amountText: android.widget.TextView get() = tvCoinCount
val app.databinding.FragmentCoinWalletBinding.coinText: android.widget.TextView get() = tvCoinCount
val app.databinding.FragmentCoinWalletBinding.adContainer: android.widget.FrameLayout get() = flAd
