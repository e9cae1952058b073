/*
 * Lets a caller learn of rejection; AgreementDialog's confirm button triggers onCancel.
 */
package app.account

/**调用方的拒绝监听*/
interface CancellationListener {
    fun onCancel()
}
