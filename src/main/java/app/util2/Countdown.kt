/*
 * Four countdown-named aliases here, each resolving to app.util2.AppSettings.
 */
package app.util2

typealias Countdown = app.util2.AppSettings
typealias CountdownTimer = app.util2.AppSettings
typealias CountdownUtils = app.util2.AppSettings
typealias CountdownTicker = app.util2.AppSettings
