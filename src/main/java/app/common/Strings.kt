/*
 * Hosts a page list fragment below a close button on a white status bar. The binding and view
 * model are created lazily and handed to the base class through its getters. setupViews then
 * pushes the close view below the status bar, makes it finish the activity, and adds the fragment
 * only when the container is still empty.
 */
package app.common

import android.graphics.Color
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BaseUi as BaseBindingActivity
import app.base.BaseViewModel
import app.databinding.ActivityStringsBinding
import app.pages.PageListFragment as PagesFragment
import app.utils.WindowUtils
import neo.android.ctscroge.tjb.R
import ZenmeTix.StringUtils

/**
 * 承载页面Fragment的Activity
 */

class Strings :

    BaseBindingActivity() {

    /**
     * Synchronized lazy means the layout is inflated once, on whichever of getBinding or
     * setupViews touches it first.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityStringsBinding.inflate(layoutInflater)
    }

    private val pageViewModel by viewModels<BaseViewModel>()

    override fun getViewModel() = pageViewModel

    override fun getBinding() = viewBinding

    override fun getScreenName() = StringUtils.process("", "")

    /**
     * The fragment is added only when the container is empty, because the FragmentManager restores
     * it after recreation and adding again would stack a copy. commitAllowingStateLoss avoids a
     * throw if state was already saved.
     */
    override fun setupViews() {

        // 设置状态栏
        WindowUtils.setStatusBarStyle(this, Color.WHITE, true)

        // 设置关闭视图的外边距
        val closeViewLayoutParams = viewBinding.closeView.layoutParams as ConstraintLayout.LayoutParams
        val margin = resources.getDimension(R.dimen.base_margin_small)
        // The top margin adds the status bar height so the button clears the bar. For example, a
        // 24 px bar plus an 8 px margin gives a 32 px top margin; a fractional dimension such as
        // 8.75 is truncated to 8 by toInt.
        closeViewLayoutParams.setMargins(
            margin.toInt(),
            WindowUtils.getStatusBarHeight(this) + margin.toInt(),
            0,
            0
        )
        // 设置关闭视图的点击事件
        viewBinding.closeView.setOnClickListener { finish() }

        // 添加页面Fragment
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) supportFragmentManager.beginTransaction().add(
            R.id.fragment_container,
            PagesFragment(),
            StringUtils.process("", "")
        ).commitAllowingStateLoss()
    }
}
