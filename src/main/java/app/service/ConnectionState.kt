/*
 * Immutable holder of one boolean, connected, fixed at construction.
 */
package app.service

class ConnectionState(val connected: Boolean)
