/*
 * Lets this package name app.toast.ToastHelper without importing it.
 */
package app.util

typealias ToastHelper = app.toast.ToastHelper
