/*
 * Immutable holder of a single boolean, wifi, set at construction.
 */
package app.service

class WifiState(val wifi: Boolean)
