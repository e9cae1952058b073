package app.ui.databinding

/* Bindings that this package names and that stand, fuller, in another package. */
typealias DialogBinding = app.databinding.DialogBinding
