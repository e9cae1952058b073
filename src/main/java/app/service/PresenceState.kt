/*
 * Immutable holder of one boolean, present, given at construction.
 */
package app.service

class PresenceState(val present: Boolean)
