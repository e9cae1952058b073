/*
 * Lets package uikit name app.util2.AppSettings as CountdownTimer.
 */
package uikit

typealias CountdownTimer = app.util2.AppSettings
