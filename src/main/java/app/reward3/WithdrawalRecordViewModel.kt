/*
 * Fetches one page of withdrawal records for the current user and publishes it through a state
 * flow. loadPage builds a protobuf request, signs it inside the view model's coroutine scope,
 * sends it through FlowUtils.requestFlow, and parses the common response's payload into the list
 * held in _records. Each response replaces the previous list rather than appending to it.
 */
package app.reward3

import android.app.Application
import androidx.core.app.proto.Response
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecord
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecordReq
import androidx.core.app.proto.WithdrawalRecordOuterClass.WithdrawalRecordResp
import androidx.lifecycle.viewModelScope
import app.account.UserSessionManager
import app.base.BaseViewModel
import app.base.FlowUtils
import app.base.TypeTokens
import app.codec.StringCodec
import app.request.ApiSigner
import app.request.CommonParams
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class WithdrawalRecordViewModel(application: Application) : BaseViewModel(application) {

    companion object {
        /**
         * Sent as the page size on every request.
         */
        const val PAGE_SIZE = 50
    }

    /**
     * Stays null until the first response is parsed.
     */
    private val _records = MutableStateFlow<List<WithdrawalRecord>?>(null)
    val records: MutableStateFlow<List<WithdrawalRecord>?> = _records

    fun loadPage(pageNum: Int) {
        val request = WithdrawalRecordReq.newBuilder()
            .setCommon(CommonParams.create())
            .setOpenid(UserSessionManager.userInfoFlow.value?.openid ?: "")
            .setPageNum(pageNum)
            .setPageSize(PAGE_SIZE)
            .build()

        viewModelScope.launch {
            val account = ApiSigner.signRequest(StringCodec.decode("", ""), request)
            val typeToken = TypeTokens.of(Response.CommonResponse::class.java)
            FlowUtils.requestFlow("", "", typeToken, account, typeToken).catch { e ->
            }.collect { response ->
                // The response payload holds a serialized WithdrawalRecordResp
                _records.value = WithdrawalRecordResp.parseFrom(response.data.value).listList
            }
        }
    }
}
