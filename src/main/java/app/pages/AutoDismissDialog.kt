/*
 * Shows an undimmed, non-focusable dialog at the top of the screen that the user cannot cancel and
 * that closes itself after 3.5 seconds; onCreate configures the window and starts the timer, and
 * onStart sizes and offsets it on every start.
 */
package app.pages

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui.databinding.DialogBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import neo.android.ctscroge.tjb.R
import com.b.w.mobile.ui.core.R as CoreR

/**
 * 自动关闭的Dialog
 *
 */
class AutoDismissDialog(private val activity: Activity) : Dialog(activity) {
  /* 初始化 */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    //设置过场动画
    this.window?.attributes?.let { attr ->
      attr.windowAnimations = R.style.DialogAnimation

      //靠顶部显示
      attr.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
    }

    //去除背景蒙版
    this.window?.setDimAmount(0f)
    //不拦截事件
    this.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

    //不要标题
    this.requestWindowFeature(Window.FEATURE_NO_TITLE)

    //不让在外侧点击时退出弹窗
    this.setCanceledOnTouchOutside(false)
    this.setCancelable(false)

    // Window features must be requested before content is set, so the no-title request above has
    // to stay ahead of this call.
    this.setContentView(DialogBinding.inflate(LayoutInflater.from(context)).root)

    this.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    //3.5秒后自动关闭
    val owner: LifecycleOwner = ProcessLifecycleOwner.get()
    // The timer uses the process-wide scope, so it outlives the dialog; dismiss runs only while
    // the activity is neither finishing nor destroyed.
    owner.lifecycleScope.launch {
      delay(3500)
      if (!activity.isFinishing && !activity.isDestroyed) {
        dismiss()
      }
    }
  }

  override fun onStart() {
    super.onStart()

    this.window?.attributes?.let { attr ->
      attr.width = context.resources.getDimension(CoreR.dimen.dialog_width).toInt()
      attr.height = context.resources.getDimension(CoreR.dimen.dialog_height).toInt()
      // With the TOP gravity set in onCreate, y pushes the dialog down from the top edge.
      attr.y = context.resources.getDimension(R.dimen._52).toInt()
    }
  }

}
