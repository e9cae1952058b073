/*
 * Lets code in this package use app.toast.ToastHelper by its simple name.
 */
package app.ui

typealias ToastHelper = app.toast.ToastHelper
