/*
 * When invoked, inflates ActivityWithdrawBinding with the given activity's layout inflater and
 * returns it typed as a plain ViewBinding.
 */
package app.reward3

import databinding.ActivityWithdrawBinding

import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

class ViewBindingInflater(private val activity: AppCompatActivity) :
    () -> ViewBinding {

    override fun invoke(): ViewBinding {
        val layoutInflater: LayoutInflater  = activity.layoutInflater
        return ActivityWithdrawBinding.inflate(layoutInflater)
    }
}
