/*
 * Hands out the logging.AdLogger object through a holder object.
 */
package adlog

object AdLoggerHolder {
    val adLogger: logging.AdLogger = logging.AdLogger
}
