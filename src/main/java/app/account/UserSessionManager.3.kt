/*
 * Fetches the user profile over a signed RPC and reports it to a listener. UserInfoFetchJob.run
 * must be called from a coroutine, and it collects the response flow into UserInfoCollector. The
 * collector decodes each payload through UserInfoParser into a User and passes it on to the
 * listener. The userInfo state flow is separate from this path, and outside code can only read it.
 */
package app.account

import androidx.core.app.proto.GetUinfo
import androidx.core.app.proto.Response
import app.base.FlowUtils
import app.base.TypeTokens
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import app.request.ApiSigner
import ZenmeTix.StringUtils

object UserSessionManager {

    private val _userInfo = MutableStateFlow<GetUinfo.GetUserInfoResp?>(null)
    val userInfo: StateFlow<GetUinfo.GetUserInfoResp?> = _userInfo

    class UserInfoFetchJob(
        private val req: GetUinfo.GetUserInfoReq,
        private val userInfoCallback: UserInfoListener
    ) {
        suspend fun run() {
            val s = StringUtils.process("", "")
            val call = ApiSigner.createRpcCall(s, req)
            val type = TypeTokens.typeOf(Response.CommonResponse::class.java)
            // catch sits upstream of collect, so it handles request failures only; a parse error
            // thrown inside UserInfoCollector propagates out of run.
            FlowUtils.mergeFlows("", "", type, call, type)
                // A failed request is reported to the listener without user data
                .catch { userInfoCallback.onUserInfoFetchFinished(null) }
                .collect(UserInfoCollector(userInfoCallback))
        }
    }

}

class UserInfoCollector(
    private val userInfoCallback: UserInfoListener
) : FlowCollector<Response.CommonResponse> {
    /**
     * Runs once for each emitted response and decodes its data without checking the response code.
     */
    override suspend fun emit(value: Response.CommonResponse) {
        val userData = UserInfoParser.parseToUser(value.data)
        userInfoCallback.onUserInfoFetchFinished(userData)
    }
}

object UserInfoParser {
    /**
     * Decodes the protobuf bytes and copies eleven fields one to one into a User; parseFrom throws
     * on malformed input.
     */
    fun parseToUser(binary: BinaryData): User {
        val userInfo = GetUinfo.GetUserInfoResp.parseFrom(binary.value)

        return User(
            openid = userInfo.openid,
            avatar = userInfo.avatar,
            nickname = userInfo.nickname,
            accountType = userInfo.accountType,
            regionId = userInfo.regionId,
            regionName = userInfo.regionName,
            createdAt = userInfo.createdAt,
            updatedAt = userInfo.updatedAt,
            extra = userInfo.extra,
            guardianId = userInfo.guardianId,
            guardianStatus = userInfo.guardianStatus
        )
    }
}
