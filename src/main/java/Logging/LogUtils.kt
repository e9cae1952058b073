/*
 * Gives logging.AdLogger the name LogUtils in the Logging package.
 */
package Logging

typealias LogUtils = logging.AdLogger
