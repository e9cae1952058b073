/*
 * Lets app.base callers use app.util2's AppSettings by name.
 */
package app.base

typealias AppSettings = app.util2.AppSettings
