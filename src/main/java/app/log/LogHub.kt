/*
 * LogHub.adLogger exposes the shared logging.AdLogger object in this package.
 */
package app.log

object LogHub {
    val adLogger: logging.AdLogger = logging.AdLogger
}
