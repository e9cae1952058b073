/*
 * Lets adlog code refer to logging.AdLogger by the same name.
 */
package adlog

typealias AdLogger = logging.AdLogger
