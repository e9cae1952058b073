/*
 * Keeps the current VIP response in a lazily built state flow, seeded from stored bytes, and
 * derives status, expiry and type from it. observeVip asks the server on the process lifecycle
 * scope and stores the reply only when the last local update is older than the stale window.
 * activateVip builds a response locally, stores it with an update timestamp and publishes it, so a
 * server reply arriving within five minutes afterwards reaches the callback but leaves the state
 * unchanged.
 */
package app.account

import androidx.core.app.proto.Response.CommonResponse
import androidx.core.app.proto.UserVipInfo.UserVipInfoReq
import androidx.core.app.proto.UserVipInfo.UserVipInfoResp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.flow.FlowCalls
import app.flow.LifecycleScopes
import app.base.TypeTokens
import app.log.AdLogger
import app.request.ApiSigner
import app.request.RequestCommon
import app.response.SyncTimes
import app.storage.PrefsManager
import app.text.Strings
import app.util2.addHours
import app.util2.addYears
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object VipManager {
    val VIP_INFO_KEY: String = Strings.decrypt("", "")
    val LAST_UPDATE_KEY: String = Strings.decrypt("", "")

    /**
     * Five minutes in milliseconds: 5 × 60 × 1000 = 300000.
     */
    const val STALE_AFTER_MS = 5 * 60 * 1000

    const val VIP_TYPE_NONE = 4
    const val VIP_TYPE_LONG_TERM = 3
    const val VIP_TYPE_SHORT_TERM = 2
    const val VIP_TYPE_DAY = 1

    val vipStateFlow: MutableStateFlow<UserVipInfoResp?> by lazy {
        val initial = if (PrefsManager.prefs().contains(Strings.decrypt("", ""))) {
            val bytes = PrefsManager.prefs().getBytes(Strings.decrypt("", ""), ByteArray(0))
            UserVipInfoResp.parseFrom(bytes)
        } else {
            null
        }
        MutableStateFlow(initial)
    }

    @JvmStatic
    val isVip: Boolean
        get() {
            val vip = vipStateFlow.value ?: return false
            // Types 0 and 4 never count; synced milliseconds are divided by 1000 to match
            // expireTime's seconds, so 5500 ms compares as 5.
            return vip.userType != 0 && vip.userType != 4 && vip.expireTime > SyncTimes.elapsedMillis() / 1000
        }

    val expireTime: Long
        get() = vipStateFlow.value?.expireTime ?: 0L

    val userType: Int
        get() = vipStateFlow.value?.userType ?: 4

    fun observeVip(onUpdated: (UserVipInfoResp) -> Unit = {}) {
        val owner: LifecycleOwner = ProcessLifecycleOwner.get()
        LifecycleScopes.lifecycleScopeOf("", "", owner, owner).launch {
            val req = UserVipInfoReq.newBuilder()
                .setCommon(RequestCommon.commonInfo())
                .build()

            val call = ApiSigner.buildRequest(Strings.decrypt("", ""), req)

            val type = TypeTokens.typeOf(CommonResponse::class.java)
            FlowCalls.combineFlows("", "", type, call, type)
                .catch { }
                .collect { response: CommonResponse ->
                    val resp = UserVipInfoResp.parseFrom(response.data.value)
                    val now = System.currentTimeMillis()
                    val last = PrefsManager.prefs().getLong(Strings.decrypt("", ""), 0L)
                    // The server state only replaces the stored one when the last local update is older than STALE_AFTER_MS
                    if (now - last > STALE_AFTER_MS) {
                        AdLogger.log(Strings.decrypt("", "") + resp)
                        PrefsManager.prefs().putBytes(Strings.decrypt("", ""), response.data.value.toByteArray())
                        vipStateFlow.value = resp
                    }
                    AdLogger.log(Strings.decrypt("", "") + resp)
                    onUpdated(resp)
                }
        }
    }

    fun activateVip(vipType: Int): Long {
        val currentTime = System.currentTimeMillis()
        // Any other type, VIP_TYPE_NONE included, gets expiry 0, which isVip treats as expired.
        val expiredAt = when (vipType) {
            VIP_TYPE_DAY -> currentTime.addHours(24)
            VIP_TYPE_SHORT_TERM -> currentTime.addYears(1)
            VIP_TYPE_LONG_TERM -> currentTime.addYears(10)
            else -> 0L
        }

        val resp = UserVipInfoResp.newBuilder()
            .setUserType(vipType)
            .setExpireTime(expiredAt / 1000)
            .build()

        PrefsManager.prefs().putBytes(VIP_INFO_KEY, resp.toByteArray())
        // This timestamp makes observeVip skip storing server replies for the next five minutes.
        PrefsManager.prefs().putLong(LAST_UPDATE_KEY, System.currentTimeMillis())
        vipStateFlow.value = resp
        return expiredAt
    }
}
