/*
 * Lets package time name app.response.Clock as ClockHolder.
 */
package time

typealias ClockHolder = app.response.Clock
