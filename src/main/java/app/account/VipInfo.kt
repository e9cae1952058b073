/*
 * Returns true only for a non-null response whose type is neither 0 nor 4 and whose expiry, held
 * in seconds, is later than the synced clock.
 */
package app.account

import androidx.core.app.proto.UserVipInfo.UserVipInfoResp
import app.response.SyncTimes

fun UserVipInfoResp?.isActiveVip(): Boolean {
    val vip = this ?: return false
    return vip.userType != 0
            && vip.userType != 4
            && vip.expireTime > SyncTimes.elapsedMillis() / 1000
}
