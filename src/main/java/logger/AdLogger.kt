/*
 * Makes logger.AdLogger the same object as logging.AdLogger.
 */
package logger

typealias AdLogger = logging.AdLogger
