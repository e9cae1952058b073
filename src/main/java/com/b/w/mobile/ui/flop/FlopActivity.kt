/*
 * Activity whose setUpContent sets the screen mode, moves the header below the status bar and adds
 * a FlopFragment to the flopId4 container of the PanelBinding layout.
 */
package com.b.w.mobile.ui.flop

import flop.FlopFragment
import base.BaseActivity
import app.base.BaseViewModel
import app.ui.binding.PanelBinding
import strings.StringCipher
import util.ScreenUtils

import android.widget.FrameLayout

import androidx.activity.viewModels

class FlopActivity : BaseActivity() {

    override val viewModel: BaseViewModel by viewModels()

    override fun getPageName(): String {
        return StringCipher.process("", "")
    }

    override fun setUpContent() {
        ScreenUtils.setFullScreen(this, false)
        (binding.header.layoutParams as FrameLayout.LayoutParams).setMargins(0, ScreenUtils.getStatusBarHeight(this), 0, 0)
        binding.header.applyInsets()

        val fragment = FlopFragment()
        supportFragmentManager.beginTransaction().add(R.id.flopId4, fragment).commitAllowingStateLoss()
    }

    /**
     * Inflated once, on first access, under a lock.
     */
    override val binding: PanelBinding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PanelBinding.inflate(layoutInflater) }

}
