package app.reward3

import app.base.BindingRecyclerAdapter

/** A page with a grid of withdraw amounts, as [SortedItemsCollector] fills it: its adapter, and the amount shown first. */
interface WalletGridHost : WithdrawListener {
    val adapter: BindingRecyclerAdapter<CacheEntry, *>
}
