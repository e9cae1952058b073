package app.account

import androidx.core.app.proto.GetUinfo

/**
 * Callbacks for a user-info request: one when it starts, one with the response.
 */
interface UserInfoListener {
    fun onRequestStarted()
    fun onUserInfoLoaded(userInfo: GetUinfo.GetUserInfoResp)
}
