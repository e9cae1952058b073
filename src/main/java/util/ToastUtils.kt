package util

/* The toasts under the name the signed-POST client uses. */
typealias ToastUtils = app.toast.ToastHelper
