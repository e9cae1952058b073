/*
 * Gives ItemBinding, as this package resolves that name, the second name FlopFragmentBinding for
 * the same type.
 */
package app.ui.binding

typealias FlopFragmentBinding = ItemBinding
