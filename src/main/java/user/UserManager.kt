package user

import app.account.UserSessionManager
import app.ads.dialog.FirstTaskConfig
import kotlinx.coroutines.GlobalScope

/** The signed-in user as the start reads it (over [UserSessionManager]). */
object UserManager {
    val userInfoFlow get() = UserSessionManager.userInfoFlow

    fun refresh() = UserSessionManager.fetchUserInfo(GlobalScope)

    fun isLogin(): Boolean = UserSessionManager.isLoggedIn

    fun isNovice(): Boolean = FirstTaskConfig.isNovice()

    /** The user's coin balance. */
    fun getPoints(): Int = FirstTaskConfig.getPoints()
}
