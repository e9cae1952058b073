package limit

import app.account.UserSessionManager

/** Whether today's ad count has reached the day's limit. */
object AdLimiter {
    fun isLimitReached(): Boolean = UserSessionManager.dailyEcpmCount >= DAILY_LIMIT

    const val DAILY_LIMIT = 100
}
