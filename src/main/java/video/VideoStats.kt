package video

import app.checkin.CheckInUtils

/** The reward videos that the user can still watch today to repair a missed check-in. */
object VideoStats {
    fun getVideoCount(): Int = CheckInUtils.remainingRepairs()
}
