package award

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.b.w.mobile.ui.core.R
import kotlinx.coroutines.flow.MutableStateFlow

/** The novice award page's scrolling tips: the names of users who were paid out. */
class NoviceAwardViewModel(application: Application) : AndroidViewModel(application) {
    val tipsFlow = MutableStateFlow(application.resources.getStringArray(R.array.check_in_notice_names).toList())
}
