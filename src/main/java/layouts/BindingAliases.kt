package layouts

/* Bindings that this package names and that stand, fuller, in another package. */
typealias MainTabBinding = app.ui.binding3.TabItemBinding
