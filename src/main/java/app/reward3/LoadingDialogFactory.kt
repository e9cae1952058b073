/*
 * Singleton function object that builds a new RotatingLoadingDialog on every call.
 */
package app.reward3

import app.loading.RotatingLoadingDialog

/**
 * 创建RotatingLoadingDialog实例
 */
object LoadingDialogFactory : () -> RotatingLoadingDialog {
    override fun invoke(): RotatingLoadingDialog {
        return RotatingLoadingDialog()
    }

}
