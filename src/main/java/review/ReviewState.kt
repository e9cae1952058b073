package review

import audit.AuditMode

/** Whether the app runs in its review mode (see AuditMode). */
object ReviewState {
    @JvmStatic
    fun isInReview(): Boolean = AuditMode.isEnabled()
}
