/*
 * Factory lambda that creates a new RotatingLoadingDialog on each call.
 */
package app.reward3

import app.loading.RotatingLoadingDialog

val loadingDialogInitializer: () -> RotatingLoadingDialog = { RotatingLoadingDialog() }
