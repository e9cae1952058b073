/*
 * Lets package uiutil name app.util2.AppSettings as CountdownTimer.
 */
package uiutil

typealias CountdownTimer = app.util2.AppSettings
