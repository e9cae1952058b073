package app.session

import app.account.UserSessionManager

/** The logged-in user as the web pages ask for them: the openid, empty when no one is logged in. */
object UserSession {
    fun getUserId(): String = UserSessionManager.userInfo?.openid.orEmpty()
}
