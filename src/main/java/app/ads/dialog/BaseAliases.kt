/*
 * Lets app.ads.dialog use the shared binding dialog base by name.
 */
package app.ads.dialog

typealias BaseBindingDialogFragment<VB> = app.base.BaseBindingDialogFragment<VB>
