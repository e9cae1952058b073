package app.base

import android.app.Application
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel

/** The screens' view model base: an AndroidViewModel, also used as is by screens that need no state. */
open class BaseViewModel(application: Application) : AndroidViewModel(application) {
    fun getString(@StringRes resId: Int): String = getApplication<Application>().getString(resId)
}
