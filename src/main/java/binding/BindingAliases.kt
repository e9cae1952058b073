package binding

/* Bindings that this package names and that stand, fuller, in another package. */
typealias LevelItemBinding = app.databinding.LevelItemBinding
