/*
 * Lets package settings name app.util2.AppSettings as AppSettings.
 */
package settings

typealias AppSettings = app.util2.AppSettings
