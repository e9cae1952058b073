package ecpm

import app.account.UserInfoListener
import app.account.UserSessionManager
import kotlinx.coroutines.CoroutineScope

/** The user's eCPM level and day count (over [UserSessionManager]). */
object EcpmManager {
    /** Fetches the user's info, which brings the eCPM level with it. */
    fun start(scope: CoroutineScope, listener: UserInfoListener?) = UserSessionManager.fetchUserInfo(scope, listener)

    fun calculateEcpmLevel(price: Int, local: Boolean, onResult: (Int) -> Unit) =
        UserSessionManager.calculateEcpmLevel(price, local, onResult)

    fun updateDailyCounter() = UserSessionManager.updateDailyCounter()
}
