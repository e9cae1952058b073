package app.pages

import android.view.LayoutInflater
import android.view.ViewGroup
import app.base.BindingFragment
import app.ui.binding3.ActivityBindings

/*
 * Base fragment whose view is inflated through ActivityBindings,
 * without attaching it to the container.
 */
abstract class ActivityBindingFragment :
    BindingFragment<ActivityBindings>(){
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityBindings {
        return ActivityBindings.inflate(inflater, container, false)
    }

}
