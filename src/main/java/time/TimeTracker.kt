/*
 * Lets package time name app.response.Clock as TimeTracker.
 */
package time

typealias TimeTracker = app.response.Clock
