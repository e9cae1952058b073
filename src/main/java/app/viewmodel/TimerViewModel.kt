/*
 * Declares a view model that adds nothing to its base class.
 */
package app.viewmodel

import android.app.Application
import app.base.BaseViewModel

class TimerViewModel(application: Application) : BaseViewModel(application)
