/*
 * Immutable wrapper around one boolean flag named on.
 */
package app.service

class PowerState(val on: Boolean)
