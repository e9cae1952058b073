/*
 * Two package names, AdLogger and Logger, for one logging type.
 */
package app.log

typealias AdLogger = logging.AdLogger

typealias Logger = logging.AdLogger
