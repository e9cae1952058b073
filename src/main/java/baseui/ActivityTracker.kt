/*
 * Lets baseui callers keep naming app.base.ActivityTracker as ActivityTracker.
 */
package baseui

typealias ActivityTracker = app.base.ActivityTracker
