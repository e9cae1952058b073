/*
 * Lets code in this package refer to app.util2.AppSettings by the simple name AppSettings.
 */
package app.settings

typealias AppSettings = app.util2.AppSettings
