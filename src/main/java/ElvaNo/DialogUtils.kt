package ElvaNo

import androidx.fragment.app.FragmentManager
import app.coinreward.BaseRewardDialog
import ZenmeTix.StringUtils

// Shows the dialog on dialogParam, with the tag decoded from str3 and funName
fun showDialog(
    str: String,
    str2: String,
    fm: FragmentManager,
    str3: String,
    funName: String,
    dialog: BaseRewardDialog<*>,
    dialogParam: FragmentManager,
) {
    dialog.show(dialogParam, StringUtils.process(str3, funName))
}
