/*
 * BaseDialog names BaseBindingDialogFragment with any type argument, so it can refer to one of any
 * binding type.
 */
package app.common

import app.base.BaseBindingDialogFragment

typealias BaseDialog = BaseBindingDialogFragment<*>
