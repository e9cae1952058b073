package metrics

import logging.AdLogger

/**
 * Where reported events end: the app has no analytics service here, so each event goes to the log.
 */
object Tracker {

    private const val TAG = "Tracker"

    @JvmStatic
    fun record(action: String, message: String, takeTime: Long, params: Map<String, Any>?, needReportPrevious: Boolean) {
        AdLogger.getLogger(TAG).info("$action $message $takeTime ${params.orEmpty()}")
    }
}
