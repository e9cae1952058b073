/*
 * Lets package toast name app.toast.ToastHelper as ToastHelper.
 */
package toast

typealias ToastHelper = app.toast.ToastHelper
