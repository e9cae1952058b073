/*
 * Makes Gate in this package another name for state.ReadyState.
 */
package gate

typealias Gate = state.ReadyState
