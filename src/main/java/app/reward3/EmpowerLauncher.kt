/*
 * Launcher that showDialogLambda gives to EcpmGateDialog. Launching asks CoinWidgetActivity to pin
 * its widget, unless WalletManager.debugEnabled is set.
 */
package app.reward3

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import app.base.ActivityLauncher

/**
 * 请求添加桌面组件
 */
class EmpowerLauncher(private val coinWidget: CoinWidgetActivity) : ActivityLauncher {
    /**
     * requestPinWidget needs API 26, so callers must check the version.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun launch(activity: FragmentActivity) {
        if (!WalletManager.debugEnabled)
            coinWidget.requestPinWidget()
    }
}
