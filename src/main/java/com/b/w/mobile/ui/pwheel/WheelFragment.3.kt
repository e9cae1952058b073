/*
 * Runs a prize-wheel screen: a four-column grid of award cells fed by WheelViewModel flows, a
 * pulsing spin button, and a spin animation that ends in a reward dialog. While `spinning` is
 * true, the idle pulse animator restarts itself from its end listener. A tap cancels that pulse,
 * plays a short one, and starts animationView and the spin sound through timerController. When
 * animationView finishes, the view model gains a free time and a dialog refreshes the data. The
 * fragment also acts as CountProvider and ConsumeTimesProvider for the adapter and grid
 * decoration.
 */
package com.b.w.mobile.ui.pwheel

import StringLookup.StringUtils
import app.ads.AdLoader
import analytics.EventReporter
import app.base.BindingFragment
import app.ui.binding2.ItemListBinding
import ElvaNo.showDialog
import messages.UiMessages
import reward.RewardListener
import screen.WindowUtils
import sound.SoundPlayer
import sound.TimerController
import views.DefaultTipStyle
import views.resetView
import wheel.ConsumeTimesProvider
import lottery.CountProvider
import wheel.GridSpacingDecoration
import wheel.WheelViewModel
import com.b.w.mobile.ui.core.R
import com.b.w.mobile.ui.core.createTaskPositionDialog
import android.animation.Animator
import android.animation.ValueAnimator
import androidx.fragment.app.FragmentActivity
import app.base.ActivityLauncher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager

class WheelFragment : BindingFragment<ItemListBinding>(), CountProvider, ConsumeTimesProvider {

  override fun getScreenName(): String = StringUtils.decode("", "")

  private var angle = -45f
  private val viewModel by viewModels<WheelViewModel>()
  private val adapter by lazy {
    WheelAdapter(requireContext(), this)
  }
  val timerController by lazy { TimerController() }
  /**
   * True while the idle pulse may restart. It is false from a tap until the short tap pulse ends.
   */
  private var spinning = true
  /**
   * The pulse is created lazily and only once, so the cancel() in onSpinClick stops the same
   * instance that setupViews started. It scales 1 to 1.2 to 1 over 1300 ms.
   */
  private val animator by lazy {
    ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
      duration = 1300
      interpolator = BounceInterpolator()
      addUpdateListener { animator ->
        binding.contentLayout.scaleX = animator.animatedValue as Float
        binding.contentLayout.scaleY = animator.animatedValue as Float
      }
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(p0: Animator) {
        }

        override fun onAnimationRepeat(p0: Animator) {
        }

        // Android also calls this after cancel(). So on a tap at t=0, the check is posted for
        // t=1000. The 400 ms tap pulse has set spinning back to true by then, so the idle pulse
        // resumes.
        override fun onAnimationEnd(p0: Animator) {
          // Pulse the spin button again after a pause while it is idle
          binding.contentLayout.postDelayed({
            if (spinning) {
              start()
            }
          }, 1000)
        }

        override fun onAnimationCancel(p0: Animator) {
        }

      })
    }
  }

  override fun setupViews() {
    (binding.topBar.layoutParams as ConstraintLayout.LayoutParams).setMargins(
      resources.getDimension(R.dimen.page_margin_horizontal).toInt(),
      (WindowUtils.getStatusBarHeight(requireContext()) + resources.getDimension(R.dimen.top_bar_margin_top)).toInt(),
      resources.getDimension(R.dimen.page_margin_horizontal).toInt(),
      0
    )
    // The column count of 4 here must match the count given to GridSpacingDecoration below, or the
    // spacing will not line up with the cells.
    binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4, GridLayoutManager.VERTICAL, false)
    binding.recyclerView.adapter = adapter
    binding.recyclerView.addItemDecoration(GridSpacingDecoration(requireContext(), 4, this))

    // Any change in the remaining count redraws every cell. Collection stops below STARTED and
    // begins again on each return.
    lifecycleScope.launchWhenCreated {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.remainCountFlow.collect {
          adapter.notifyDataSetChanged()
        }
      }
    }
    lifecycleScope.launchWhenCreated {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.awardListFlow.collect {
          adapter.updateItems(it)
        }
      }
    }
    // launchWhenResumed suspends the collector while the fragment is not resumed, rather than
    // cancelling it.
    lifecycleScope.launchWhenResumed {
      viewModel.flagFlow.collect {
        adapter.notifyDataSetChanged()
      }
    }
    animator.start()
    // Loads the counts and awards that the collectors above push into the adapter.
    viewModel.refresh()

    binding.contentLayout.setOnClickListener {
      onSpinClick(it)
    }
    binding.animationView.addAnimatorListener(object : Animator.AnimatorListener {
      override fun onAnimationStart(p0: Animator) {
      }

      override fun onAnimationEnd(p0: Animator) {
        resetView(binding.animationView)
        viewModel.gainFreeTime()
        SoundPlayer.play(R.raw.gold_high)
        val dialog = createTaskPositionDialog(StringUtils.decode("", ""))
        // Set by the reward callback, so the dismiss listener skips a second refresh once the
        // reward has already refreshed.
        var isClaimed = false
        dialog.setOnRewardListener(object : RewardListener {
          override fun onReward() {
            isClaimed = true
            viewModel.refresh()
          }
        })
        dialog.setOnDialogDismissListener(object : ActivityLauncher {
          override fun launch(activity: FragmentActivity) {
            if (!isClaimed) {
              viewModel.refresh()
            }
          }
        })
        showDialog("", "", childFragmentManager, "", "", dialog, childFragmentManager)
      }

      override fun onAnimationRepeat(p0: Animator) {
      }

      override fun onAnimationCancel(p0: Animator) {
      }

    })
    binding.autoSpinSwitch.setOnCheckedChangeListener { button, isChecked ->
      onAutoSpinChanged(button, isChecked)
    }
    //显示banner广告
    lifecycleScope.launchWhenResumed {
      // Passes a lambda that reports whether the fragment is still attached, together with
      // lifecycleScope, to the ad loader.
      AdLoader.instance.requestAd(
        1040,
        resources.getDimension(R.dimen.banner_ad_width).toInt(), 0, { isAdded }, lifecycleScope
      )
    }
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ItemListBinding {
    return ItemListBinding.inflateWithParent(inflater, container, false)
  }

  override fun onDestroy() {
    super.onDestroy()
    // The timer is paused in onPause and released only here, at destroy.
    timerController.release()
  }

  override fun onPause() {
    super.onPause()
    timerController.pause()
  }

  override fun onResume() {
    super.onResume()
    WindowUtils.exitFullScreen(requireActivity(), false)
  }

  /**
   * Called for a grid cell. The given type is marked awarded only when the dialog reports a
   * reward; closing the dialog without one changes nothing.
   */
  override fun consumeTimes(type: Int) {
    EventReporter.trackClick(StringUtils.decode("", ""))
    val dialog = createTaskPositionDialog(StringUtils.decode("", ""))
    dialog.setOnRewardListener(object : RewardListener {
      override fun onReward() {
        viewModel.markAwarded(type)
      }
    })
    showDialog("", "", childFragmentManager, "", "", dialog, childFragmentManager)
  }

  override fun countAt(position: Int): Int {
    // Reads the cost straight from the adapter's current items, so position must be within the
    // list the adapter holds.
    return adapter.items[position].needTimes
  }

  private fun onSpinClick(v: View) {
    EventReporter.trackClick(StringUtils.decode("", ""))
    // With zero spins left, only a tip is shown, and the idle pulse keeps running.
    if (viewModel.remainCountFlow.value == 0) {
      UiMessages.show("", "", DefaultTipStyle)
      return
    }
    animator.cancel()
    spinning = false
    val lastAnimator = ValueAnimator.ofFloat(1f, 1.2f, 1f).apply {
      duration = 400
      interpolator = LinearInterpolator()
      // Blocks further taps for the 400 ms of this pulse, so a spin cannot be started twice.
      // Clicks are enabled again in onAnimationEnd.
      binding.contentLayout.isClickable = false
      addUpdateListener { animator ->
        binding.contentLayout.scaleX = animator.animatedValue as Float
        binding.contentLayout.scaleY = animator.animatedValue as Float
      }
      addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(p0: Animator) {
        }

        override fun onAnimationEnd(p0: Animator) {
          binding.contentLayout.isClickable = true
          spinning = true
        }

        override fun onAnimationCancel(p0: Animator) {
        }

        override fun onAnimationRepeat(p0: Animator) {
        }
      })
    }
    lastAnimator.start()
    // The spin's outcome is handled in animationView's end listener set up in setupViews.
    binding.animationView.playAnimation()
    timerController.playSound(R.raw.wheel_spin_sound, 0)
  }

  private fun onAutoSpinChanged(button: CompoundButton, isChecked: Boolean) {
    // The flagFlow collector in setupViews redraws the grid once the view model emits the new
    // flag.
    viewModel.updateFlag(isChecked)
  }
}
