/*
 * BaseBindingDialog names the binding dialog fragment base and keeps its binding type parameter.
 */
package app.base

typealias BaseBindingDialog<VB> = BaseBindingDialogFragment<VB>
