package app.base

/** Told when a dialog is closed by its close control. */
interface DialogDismissListener {
    fun onClose()
}
