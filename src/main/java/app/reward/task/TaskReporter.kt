/*
 * Sends signed task-report requests and hands results back through a RewardCallback. reportTask
 * builds a TaskReportRequest inside the caller's coroutine scope and collects the response flow.
 * It then parses the reward amount, notifies the callback on the main dispatcher and adds the
 * amount to WalletManager.rateFlow. reportZeroReward delegates to reportTask with zero price and
 * activity time. preReportTask sends a TaskReportPreRequest from GlobalScope and ignores both the
 * result and any error.
 */
package app.reward.task

import androidx.core.app.proto.Response
import androidx.core.app.proto.RewardAmount
import androidx.core.app.proto.RewardAmountPre
import app.account.UserSessionManager
import app.base.FlowUtils
import app.base.TypeTokens
import app.request.ApiSigner
import app.request.CommonParams
import app.response.SyncClock
import app.reward3.WalletManager
import ZenmeTix.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

object TaskReporter {
    /**
     * Returns the object itself, so instance and TaskReporter refer to the same singleton.
     */
    val instance: TaskReporter get() = this


    fun reportTask(
        uuid: String?,
        taskId: String,
        slotId: Int?,
        platformId: Int?,
        adId: String?,
        price: Long?,
        adActivityTime: Long?,
        taskCheckCallback: RewardCallback?,
        coroutineScope: CoroutineScope
    ) {
        // Runs in the caller's scope, so cancelling that scope cancels this job and the
        // main-dispatcher callbacks launched from it.
        coroutineScope.launch {
            // Null arguments are sent as empty strings or zero. The timestamp is in whole seconds,
            // so 12,999 ms becomes 12.
            val commonResponseCall = ApiSigner.createCall(
                StringUtils.process("", ""),
                RewardAmount.TaskReportRequest.newBuilder()
                    .setCommon(CommonParams.commonParams())
                    .setTs(SyncClock.instance.elapsedMillis() / 1000L)
                    .setUuid(uuid ?: "")
                    .setSlotid(slotId ?: 0)
                    .setPfid(platformId ?: 0)
                    .setPfadid(adId ?: "")
                    .setPr(price ?: 0)
                    .setTaskNo(taskId)
                    .setOpenId(UserSessionManager.userInfoFlow.value?.openid ?: "")
                    .setTst(adActivityTime ?: 0)
                    .build()
            )

            val responseType = TypeTokens.tokenOf(Response.CommonResponse::class.java)
            FlowUtils.mergeFlows(
                "",
                "",
                responseType,
                commonResponseCall,
                responseType
            )
                .catch {
                    // Errors thrown upstream in the flow reach the callback with the fixed code
                    // 99999. Unlike the other callbacks, this one is not moved to the main
                    // dispatcher.
                    taskCheckCallback?.onError(
                        99999,
                        StringUtils.process("", "")
                    )
                }
                .collect {
                    // Only code 200 counts as success. Any other code goes to onError together
                    // with the response's msg.
                    if (it.code == 200) {
                        var finalReward = 0L
                        // A parse failure or an empty rd list, where rdList[0] throws, is
                        // swallowed, so a successful response still reports a reward of 0.
                        try {
                            val rewardAmountResponse =
                                RewardAmount.RewardAmountResponse.parseFrom(
                                    it.data.value.toByteArray()
                                )
                            finalReward = rewardAmountResponse.rdList[0].amount
                        } catch (e: Exception) {
                            // ignore
                        }
                        coroutineScope.launch(Dispatchers.Main) {
                            taskCheckCallback?.onReward(finalReward)
                        }
                        // This runs on the collecting coroutine rather than inside the Main
                        // launch, so it can happen before onReward. toInt keeps only the low 32
                        // bits of amounts outside the Int range.
                        WalletManager.rateFlow.value += finalReward.toInt()
                    } else {
                        coroutineScope.launch(Dispatchers.Main) {
                            taskCheckCallback?.onError(it.code, it.msg)
                        }
                    }
                }
        }
    }


    fun reportZeroReward(
        taskId: String,
        taskCheckCallback: RewardCallback?,
        coroutineScope: CoroutineScope
    ) {
        // Passes null for uuid, slot, platform and ad id, so these go out as empty or zero, and
        // fixes price and activity time at 0.
        reportTask(null, taskId, null, null, null, 0, 0, taskCheckCallback, coroutineScope)
    }

    fun preReportTask(
        taskId: String,
        slotId: Int,
        platformId: Int,
        adId: String?,
        price: Long?
    ) {
        // GlobalScope ties this request to no caller lifecycle. The empty catch and collect
        // discard both failures and the response.
        GlobalScope.launch {
            val commonResponseStringCall = ApiSigner.createCall(
                StringUtils.process("", ""),
                RewardAmountPre.TaskReportPreRequest.newBuilder()
                    .setCommon(CommonParams.commonParams())
                    .setSlotid(slotId)
                    .setPfid(platformId)
                    .setPfadid(adId ?: "")
                    .setPr(price ?: 0)
                    .setTaskNo(taskId)
                    .setOpenId(UserSessionManager.userInfoFlow.value?.openid ?: "")
                    .build()
            )

            val responseType = TypeTokens.tokenOf(Response.CommonResponse::class.java)
            FlowUtils.mergeFlows(
                "",
                "",
                responseType,
                commonResponseStringCall,
                responseType
            )
                .catch { }
                .collect { }
        }
    }

}
