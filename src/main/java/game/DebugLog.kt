/*
 * In package game, DebugLog is another name for the logging.AdLogger object.
 */
package game

typealias DebugLog = logging.AdLogger
