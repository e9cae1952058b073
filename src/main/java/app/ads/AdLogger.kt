/*
 * Lets app.ads code use the logging package's AdLogger by name.
 */
package app.ads

typealias AdLogger = logging.AdLogger
