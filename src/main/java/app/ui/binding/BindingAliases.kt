package app.ui.binding

/* Bindings that this package names and that stand, fuller, in another package. */
typealias AdDialogBinding = app.databinding.AdDialogBinding
