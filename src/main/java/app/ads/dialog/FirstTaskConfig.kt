/*
 * Stores the novice flag, first-task flag, points balance and one ad bid record in PrefsManager
 * preferences, and refreshes the novice flag from the server. fetchStatus sends a first-task
 * status request in a background coroutine and passes the returned status to applyNovice, which
 * isNovice and isNoviceAndFirstTaskDone then read. Both flags default to true until written, so
 * they count as set before any fetch or reset.
 */
package app.ads.dialog

import androidx.core.app.proto.FirstTask
import androidx.core.app.proto.Response
import app.base.FlowUtils
import app.base.TypeTokens
import app.request.ApiSigner
import app.request.CommonRequest
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import org.json.JSONException
import prefs.PrefsManager
import status.StatusInfo
import ZenmeTix.StringUtils

/**
 * 首发任务状态管理工具类。
 *
 * 负责新手标志、首发任务标志、积分余额与广告事件记录的本地存储，
 * 并从服务端拉取首发任务状态写入新手标志。
 */
object FirstTaskConfig {

    /** 首发任务标志的存储 key */
    private val firstTaskDoneKey = StringUtils.process("", "")

    /**
     * 新手标志的存储 key：服务端状态 1 时写入 true，否则写入 false
     */
    private val noviceFlagKey = StringUtils.process("", "")

    /**
     * 积分余额的存储 key
     */
    private val pointsKey = StringUtils.process("", "")

    var statusInfo: StatusInfo? = null

    /**
     * 服务端 novice 状态，null 表示尚未设置。
     */
    var noviceStatus: Int? = null

    /**
     * 是否启用首发任务流程。
     */
    private var active: Boolean = false

    /**
     * Only these three members touch active; no other method checks it.
     */
    fun activate() { active = true }
    fun deactivate() { active = false }
    val isActive: Boolean get() = active

    /**
     * Exactly 1 gives true; any other value, such as 0 or 2, gives false.
     */
    fun applyNovice(serverNoviceValue: Int) {
        PrefsManager.prefs().putBoolean(noviceFlagKey, serverNoviceValue == 1)
    }

    /** 生成由 length 个 '0' 组成的字符串 */
    fun zeroString(length: Int): String {
        // Length 3 gives "000"; 0 or less gives an empty string, as 1..length is then empty.
        val builder = StringBuilder()
        for (i in 1..length) {
            builder.append('0')
        }
        return builder.toString()
    }

    /** 是否为新手，默认 true */
    fun isNovice(): Boolean = PrefsManager.prefs().getBoolean(noviceFlagKey, true)

    /**
     * Defaults to true until resetFirstTaskDone writes false.
     */
    fun isFirstTaskDone(): Boolean = PrefsManager.prefs().getBoolean(firstTaskDoneKey, true)

    /** 获取积分余额 */
    fun getPoints(): Int = PrefsManager.prefs().getInt(pointsKey, 0)

    /** 积分是否充足：余额 > 2500 */
    fun hasEnoughPoints(): Boolean = getPoints() > 2500

    /** 更新积分余额 */
    fun setPoints(value: Int) {
        // hasEnoughPoints compares strictly, so 2500 is not enough and 2501 is.
        PrefsManager.prefs().putInt(pointsKey, value)
    }

    /** 新手标志与首发任务标志同时为 true */
    fun isNoviceAndFirstTaskDone(): Boolean = isNovice() && isFirstTaskDone()

    /**
     * 首次记录广告事件，已存在记录时不覆盖。
     */
    @Throws(JSONException::class)
    fun recordAdEvent(uuid: String, slotId: Int, platformId: Int, adId: String, price: Int) {
        // The contains check keeps the first recorded bid; later calls write nothing.
        if (!PrefsManager.prefs().contains(StringUtils.process("", ""))) {
            PrefsManager.prefs().putString(
                StringUtils.process("", ""),
                AdBid(
                    uuid,
                    slotId,
                    platformId,
                    adId,
                    price
                ).toJson().toString()
            )
        }
    }

    /**
     * 读取已记录的广告事件。
     */
    fun getAdBid(): AdBid? {
        val json: String = PrefsManager.prefs().getString(StringUtils.process("", ""), "")
        return fromJson(json)
    }

    /**
     * 将首发任务标志置为 false。
     */
    fun resetFirstTaskDone() {
        PrefsManager.prefs().putBoolean(firstTaskDoneKey, false)
    }

    /**
     * 从服务端拉取首发任务状态，成功（code == 200）时写入新手标志。
     */
    fun fetchStatus() {
        val request = FirstTask.GetFirstTaskStatusReq.newBuilder()
            .setCommon(CommonRequest.instance.commonParams())
            .build()
        // Fire-and-forget: fetchStatus returns at once and the flag is written later.
        GlobalScope.launch {
            val timestamp = StringUtils.process("", "")
            val call = ApiSigner.instance.rpcCall(timestamp, request)
            val responseType = TypeTokens.of(Response.CommonResponse::class.java)
            // The empty catch drops upstream errors, leaving the novice flag unchanged.
            FlowUtils.requestFlow("", "", responseType, call, responseType)
                .catch { }
                .collect { response ->
                    if (response.code == 200) {
                        // Only a 200 response is parsed; its status field goes to applyNovice.
                        val status = FirstTask.GetFirstTaskStatusResp.parseFrom(response.data.value.toByteArray())
                        applyNovice(status.status)
                    }
                }
        }
    }
}
