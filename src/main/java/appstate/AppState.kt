/*
 * Lets appstate callers refer to app.base.ActivityTracker as AppState.
 */
package appstate

typealias AppState = app.base.ActivityTracker
