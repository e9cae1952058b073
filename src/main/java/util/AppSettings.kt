/*
 * Lets package util name app.util2.AppSettings as AppSettings.
 */
package util

typealias AppSettings = app.util2.AppSettings
