/*
 * Acts as a function that inflates a new PageItem binding from the activity's layout inflater on
 * each call.
 */
package app.reward3

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.databinding.PageItem

class ViewBindingProvider(private val activity: AppCompatActivity) :
    () -> ViewBinding {
  override fun invoke(): ViewBinding {
    return PageItem.inflate(activity.layoutInflater)
  }
}
