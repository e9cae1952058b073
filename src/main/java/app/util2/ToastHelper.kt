/*
 * Lets app.util2 code name app.toast.ToastHelper as ToastHelper directly.
 */
package app.util2

typealias ToastHelper = app.toast.ToastHelper
