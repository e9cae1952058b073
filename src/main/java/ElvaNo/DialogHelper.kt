package ElvaNo

import androidx.fragment.app.FragmentManager
import app.coinreward.BaseRewardDialog

/** showDialog (DialogUtils.kt) under the name the fragments call it by. */
object DialogHelper {
    fun showDialog(
        str: String, str2: String, fm: FragmentManager, str3: String, funName: String,
        dialog: BaseRewardDialog<*>, dialogParam: FragmentManager,
    ) = ElvaNo.showDialog(str, str2, fm, str3, funName, dialog, dialogParam)
}
