/*
 * Lazily inflates an activity's view binding once, on first access.
 */
package app.base

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import kotlin.LazyThreadSafetyMode

/**
 * Synchronized mode keeps concurrent first reads from inflating twice.
 */
fun <VB : ViewBinding> AppCompatActivity.viewBinding(bindingInflater: (LayoutInflater) -> VB) =
    lazy(LazyThreadSafetyMode.SYNCHRONIZED) { bindingInflater.invoke(layoutInflater) }
