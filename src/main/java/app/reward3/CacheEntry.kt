package app.reward3

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One withdraw amount of the wallet grid, kept in [com.b.w.mobile.ui.core.wallet.WithdrawItemDatabase]
 * (columns in the order that [CacheEntryDaoImpl] binds them). The other names are the ones the screens read.
 */
@Entity
data class CacheEntry(
    @JvmField @PrimaryKey(autoGenerate = true) var id: Int,
    /** The amount. */
    @JvmField var groupId: Int,
    /** The amount shown at most. */
    @JvmField var kind: Int,
    /** The payment-policy flag of the tier. */
    @JvmField var flag: String?,
    @JvmField var priority: Int,
    /** The ads to watch before it can be withdrawn. */
    @JvmField var score: Int,
    /** Withdrawing it uses up the watched ads; limited to once. */
    @JvmField var active: Boolean,
    @JvmField var pinned: Boolean,
    @JvmField var archived: Boolean,
    @JvmField var synced: Boolean
) {
    val amount: Int get() = groupId
    val weightFlag: String? get() = flag
    /** The coins that withdrawing it takes (the withdraw spends its amount). */
    val adCost: Int get() = groupId
    val requiredCoin: Int get() = groupId
    val threshold: Int get() = groupId
    val requiredCount: Int get() = groupId
    /** The payment-policy flag: set once the tier can be paid out. */
    val coinInfo: String? get() = flag
    val action: String? get() = flag
    val extra: String? get() = flag
    val withdrawInfo: String? get() = flag
    val reward: String? get() = flag
    val enabled: Boolean get() = active
    val isLimited: Boolean get() = active
    val maxAmount: Int get() = kind
    val label: String? get() = flag
    val cost: Int get() = score
    val visible: Boolean get() = pinned
    val recommended: Boolean get() = synced
    val progress: Int get() = groupId

    // the four states as the grids name them, in the order that they test them
    val isRedeemed: Boolean get() = active
    val isClaimed: Boolean get() = active
    val isDone: Boolean get() = active
    val isCompleted: Boolean get() = active
    val isPending: Boolean get() = pinned
    val isRewarded: Boolean get() = pinned
    val isLocked: Boolean get() = archived
    val isCancelled: Boolean get() = archived
    val isExclusive: Boolean get() = archived
    val claimed: Boolean get() = active
    val isFirstReward: Boolean get() = active
    val isFree: Boolean get() = archived
    val completed: Boolean get() = active
    val locked: Boolean get() = archived
    val order: Int get() = priority


    val isExpired: Boolean get() = synced
}

typealias WalletItem = CacheEntry
typealias WithdrawItemData = CacheEntry
