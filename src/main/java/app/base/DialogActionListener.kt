package app.base

import androidx.fragment.app.FragmentActivity

/** What a dialog runs in its host activity when the user acts on it. */
interface DialogActionListener {
    fun onAction(activity: FragmentActivity)
}
