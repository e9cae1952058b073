/*
 * Lets ads.log refer to logging.AdLogger inside its own package.
 */
package ads.log

typealias AdLogger = logging.AdLogger
