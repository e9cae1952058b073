/*
 * Lets package uikit name app.util2.AppSettings as AppSettings.
 */
package uikit

typealias AppSettings = app.util2.AppSettings
