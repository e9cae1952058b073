/*
 * Runs a crossword screen by binding a grid view, a shuffled word list and a level list to a view
 * model, and updating the screen from that model's flows of hint times, remaining count, score,
 * word pairs, words and grid items. setupViews wires the adapters and listeners and launches every
 * collector, and only then sets a TimesCounter config and makes the first loadPuzzle call. Tapping
 * the shared letter opens a reward dialog that reveals the answer. The grid's answer-animation
 * callback and a completed hint ad both load the next puzzle. Sound state is paused in onPause and
 * released in onDestroy.
 */
package com.dravorio.mobile.ui.crossword

import ZenmeTix.StringUtils
import sound.SoundPlayer
import sound.SoundStateHolder
import window.WindowUtils
import app.util2.AnalyticsEvents
import common.ViewHelpers
import game.CrosswordViewModel
import app.level.model.TimesCounter
import game.WordAdapter
import databinding.CrosswordBinding
import app.dao2.DatabaseSnapshotProvider
import rewards.RewardListener
import ElvaNo.showDialog
import messages.EventReporter
import analytics.Analytics
import app.ads.AdLoader
import adloader.AdRequestListener
import adbase.AdAdapter
import adbase.AdEventListener
import adcore.AdReportHelper
import adnetwork.AdError
import app.base.BindingFragment
import app.base.ItemClickListener
import base.OnDialogDismissListener
import com.b.w.mobile.ui.core.createTaskPositionDialog
import com.b.w.mobile.ui.core.R as CoreR

import android.animation.Animator
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Both listener roles are registered in setupViews: taps on word items arrive in onItemClick, and
 * the end of the grid's answer animation arrives in onAnimationEnd2.
 */
class CrosswordFragment : BindingFragment<CrosswordBinding>(), ItemClickListener<String>,
    CrosswordGridView.OnAnswerAnimEndListener {

    private val viewModel: CrosswordViewModel by viewModels()
    /**
     * The adapter is created lazily because requireContext needs an attached fragment, and
     * setupViews is the first to touch it. It reports taps back to this fragment.
     */
    private val gridAdapter: WordAdapter by lazy { WordAdapter(requireContext()).apply { listener = this@CrosswordFragment } }
    private val stateHolder: SoundStateHolder by lazy { SoundStateHolder() }
    /**
     * Despite its name, this is the LevelAdapter that shows gridFlow items in levelRecycler.
     */
    private val timerView: LevelAdapter by lazy { LevelAdapter(requireContext()) }
    /**
     * The hint count text and the hint button share this single instance, so both start the same
     * ad flow.
     */
    private val hintClickListener: HintClickListener by lazy { HintClickListener() }

    inner class HintClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            Analytics.trackView(StringUtils.process("", ""))
            // An extra event is reported only when the score is exactly 0, before the ad is
            // requested.
            if (viewModel.scoreFlow.value == 0) {
                EventReporter.report("", "", AnalyticsEvents.HINT_AD)
            }
            showHint(StringUtils.process("", ""))
            // Both onLoaded and onAdFailed call hideLoading first, so a failed request does not
            // leave loading shown.
            AdLoader.getInstance().requestAd(
                2000,
                listener = object : AdRequestListener {
                    override fun onLoaded(ad: AdAdapter) {
                        hideLoading()
                        ad.show2(
                            requireActivity(),
                            binding.adContainer,
                            object : AdEventListener {
                                // onClose and onShow do nothing, so closing or showing the ad
                                // alone grants no hint.
                                override fun onClose() {}
                                override fun onFail(adError: AdError) {
                                    EventReporter.report("", "", AnalyticsEvents.HINT_AD)
                                }
                                override fun onShow() {}
                                override fun reportAdEvent(
                                    uuid: String,
                                    slotId: Int,
                                    platformId: Int,
                                    adId: String,
                                    price: Long,
                                    adActivityTime: Long,
                                    requestId: String
                                ) {
                                    // The hint is granted only here. After the params check, the
                                    // view model marks the hint ad completed and then loads a
                                    // puzzle, in that order.
                                    AdReportHelper.checkReportParams(
                                        "",
                                        "",
                                        uuid,
                                        "",
                                        "",
                                        adId,
                                        "",
                                        "",
                                        requestId
                                    )
                                    EventReporter.report("", "", AnalyticsEvents.HINT_AD)
                                    viewModel.onHintAdCompleted()
                                    viewModel.loadPuzzle()
                                }
                            })
                    }

                    // A failed request only reports an event, and the view model is left
                    // untouched.
                    override fun onAdFailed() {
                        hideLoading()
                        EventReporter.report("", "", AnalyticsEvents.HINT_AD)
                    }
                },
                scope = lifecycleScope
            )
        }
    }

    override fun setupViews() {
        // The databases are initialised before any view-model call later in this method.
        DatabaseSnapshotProvider.initDatabases(requireContext())
        binding.timesText.typeface =
            Typeface.createFromAsset(requireContext().assets, StringUtils.process("", ""))
        // Fake bold is drawn on top of the asset typeface.
        binding.timesText.paint.isFakeBoldText = true
        binding.wordRecycler.adapter = gridAdapter
        binding.levelRecycler.adapter = timerView
        val hintAnimView = binding.hintAnimView
        // Together with the playAnimation call below, this loops the hint animation. Each end
        // waits 1500 ms and then replays, for as long as lifecycleScope runs.
        hintAnimView.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                lifecycleScope.launch {
                    delay(1500)
                    binding.hintAnimView.playAnimation()
                }
            }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        hintAnimView.playAnimation()
        hintAnimView.setOnClickListener(::onHintClicked)
        binding.gridView.setAnswerAnimEndListener(this)
        lifecycleScope.launchWhenCreated {
            viewModel.timesFlow.collect {
                // A null value is skipped, so the last shown times stay on screen.
                if (it != null) {
                    binding.timesText.text = "${it.increaseTimes}"
                    binding.hintCountText.text = getString(R.string.hint_times_format, it.increaseTimes)
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.countFlow.collect {
                binding.countText.text = getString(R.string.count_format, it)
                // A count of 0 shows the hint count views and hides the word list and grid, and
                // the completion sound plays only while the fragment is visible. Any other count,
                // for example 3, reverses the visibility.
                if (it == 0) {
                    if (isVisible) {
                        stateHolder.playSound(CoreR.raw.level_complete, 0)
                    }
                    ViewHelpers.setVisible(binding.hintCountText)
                    ViewHelpers.setVisible(binding.hintCountLabel)
                    ViewHelpers.setGone(binding.wordRecycler)
                    ViewHelpers.setGone(binding.gridView)
                } else {
                    ViewHelpers.setGone(binding.hintCountText)
                    ViewHelpers.setGone(binding.hintCountLabel)
                    ViewHelpers.setVisible(binding.wordRecycler)
                    ViewHelpers.setVisible(binding.gridView)
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.scoreFlow.collect {
                binding.scoreText.text = getString(R.string.score_format, it)
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.wordsPairFlow.collect {
                if (it != null) {
                    // Both halves are asserted non-null, so a pair with a null half throws.
                    binding.gridView.setWords(it.first!!, it.second!!)
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.wordListFlow.collect {
                if (it != null && it.isNotEmpty()) {
                    // The shared letter is added to the emitted list itself before shuffling, so
                    // it becomes one tappable item. For example, 4 words become 5 items in random
                    // order.
                    it.add(binding.gridView.sharedLetter)
                    gridAdapter.setItems(it.shuffled(), true)
                }
            }
        }
        lifecycleScope.launchWhenCreated {
            viewModel.gridFlow.collect {
                if (it != null && it.isNotEmpty()) {
                    timerView.setItems(it, true)
                }
            }
        }
        // The config is set before the first loadPuzzle call.
        viewModel.setConfig(TimesCounter(20, 20, 10, 5))
        viewModel.loadPuzzle()
        binding.hintCountText.setOnClickListener(hintClickListener)
        binding.hintButton.setOnClickListener(hintClickListener)
    }

    override fun getScreenName(): String {
        return StringUtils.process("", "")
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CrosswordBinding {
        return CrosswordBinding.inflate(inflater, container, false)
    }

    /**
     * When the grid finishes its answer animation, the next puzzle is requested.
     */
    override fun onAnimationEnd2() {
        viewModel.loadPuzzle()
    }

    override fun onItemClick(word: String) {
        // Only the grid's shared letter opens the reward dialog. Every other item takes the else
        // branch.
        if (word == binding.gridView.sharedLetter) {
            Analytics.trackView(
                StringUtils.process("", ""),
                params = mapOf(StringUtils.process("", "") to viewModel.correctCount)
            )
            // Reveal the answer only once, whichever callback fires first.
            var isCompleted = false
            val dialog =
                createTaskPositionDialog(StringUtils.process("", ""))
            dialog.setOnRewardListener(object : RewardListener {
                override fun onReward() {
                    if (!isCompleted) {
                        isCompleted = true
                        binding.gridView.revealAnswer(word, lifecycleScope)
                    }
                }
            })
            dialog.setOnDialogDismissListener(object : OnDialogDismissListener {
                override fun launch(activity: FragmentActivity) {
                    if (!isCompleted) {
                        isCompleted = true
                        binding.gridView.revealAnswer(word, lifecycleScope)
                    }
                }
            })
            dialog.show(childFragmentManager, StringUtils.process("", ""))
            // This runs as soon as the dialog is shown, without waiting for the reward or dismiss
            // callbacks.
            viewModel.onAnswerCorrect()
        } else {
            Analytics.trackView(StringUtils.process("", ""))
            // A non-shared word plays the grid animation and the tap sound, and it does not change
            // the view model.
            binding.gridView.playCorrectAnimation()
            SoundPlayer.play(CoreR.raw.word_tap)
        }
    }

    /**
     * This handles taps on the hint animation view. It opens a task dialog through showDialog,
     * passing the child fragment manager twice.
     */
    private fun onHintClicked(view: View) {
        val dialog = createTaskPositionDialog(StringUtils.process("", ""))
        val fragmentManager = childFragmentManager
        showDialog("", "", fragmentManager, "", "", dialog, fragmentManager)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sound resources are released once, when the fragment is destroyed.
        stateHolder.release()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        // Sound is paused whenever the fragment leaves the foreground.
        stateHolder.pause()
    }

    override fun onResume() {
        super.onResume()
        // The orientation is unlocked with false on every resume.
        WindowUtils.setOrientationLocked(requireActivity(), false)
    }
}
