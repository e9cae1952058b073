/*
 * Immutable holder of a single boolean, foreground, set at construction.
 */
package app.service

class ForegroundState(val foreground: Boolean)
