/*
 * Shows a full-screen, non-cancelable dialog that greets the signed-in user by nickname and offers
 * three award plans of 3, 7 and 14 days. On open, the content panel slides into place while the
 * inner adapter lists the plans and colors the head of each title. Tapping a plan reports an
 * analytics event with its day count, stores that count in NoviceAwardManager, starts
 * NoviceAwardActivity, plays a click sound and then removes this dialog.
 */
package com.app.mob.ui.noviceaward

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import app.account.UserSessionManager
import app.analytics.EventReporter
import app.base.BaseBindingDialogFragment
import app.base.BindingRecyclerAdapter
import app.reward.NoviceAwardManager
import databinding.AwardItemBinding
import databinding.NoviceAwardBinding
import sound.SoundPlayer
import utils.WindowUtils
import com.b.w.mobile.ui.core.R as CoreR
import text.Strings

class NoviceAwardDialog : BaseBindingDialogFragment<NoviceAwardBinding>() {
    override fun getWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT
    override fun getHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT
    override fun getDimAmount(): Float = 0f
    override fun getEventName(): String = Strings.decode("", "")

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): NoviceAwardBinding {
        return NoviceAwardBinding.inflate(inflater, container, false)
    }

    override fun initViews() {
        WindowUtils.setStatusBarLight(requireActivity(), false)
        // Outside touches and the back key are both blocked; the item click handler below removes
        // the dialog.
        setOutsideTouchCancelable(false)
        isCancelable = false

        // Moves the content's translationY from the slide offset dimension to 0 over 700 ms, so
        // the panel starts displaced and settles at its layout position.
        val animator = ValueAnimator.ofFloat(resources.getDimension(CoreR.dimen.dialog_slide_offset), 0f)
        animator.addUpdateListener {
            binding.content.translationY = it.animatedValue as Float
        }
        animator.duration = 700
        animator.start()

        // If no user info has been emitted yet, the text is set to null and the view shows
        // nothing.
        binding.nickname.text = UserSessionManager.userInfoFlow.value?.nickname
        binding.recyclerView.adapter = AwardItemAdapter(requireContext())
    }

    /**
     * Declared inner so bindItem can call the dialog's getString and requireActivity and remove
     * this@NoviceAwardDialog.
     */
    inner class AwardItemAdapter(context: Context) : BindingRecyclerAdapter<AwardItem,
            AwardItemBinding>(context) {
        init {
            setItems(
                listOf(
                    AwardItem(
                        R.string.novice_award_title_3_days,
                        R.string.novice_award_hint_3_days,
                        3
                    ),
                    AwardItem(
                        R.string.novice_award_title_7_days,
                        R.string.novice_award_hint_7_days,
                        7
                    ),
                    AwardItem(
                        R.string.novice_award_title_14_days,
                        R.string.novice_award_hint_14_days,
                        14
                    )
                )
            )
        }

        override fun bindItem(viewBinding: AwardItemBinding, data: AwardItem) {
            // Colors the title from its start up to and including the marker
            val spannable =
                SpannableString(getString(data.titleRes))
            // If the marker is absent, indexOf returns -1, the end becomes 0 and no text is
            // colored.
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor(Strings.decode("", ""))),
                0,
                spannable.indexOf(Strings.decode("", "")) + 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            viewBinding.title.text = spannable
            viewBinding.hint.setText(data.hintRes)
            // The day is stored through NoviceAwardManager before the activity is launched, and
            // the dialog is removed last.
            viewBinding.container.setOnClickListener {

                EventReporter.report(
                    Strings.decode("", ""),
                    eventParams = mapOf(Strings.decode("", "") to data.day),
                )
                NoviceAwardManager.setAwardDayMode(data.day)
                context.startActivity(
                    Intent(
                        context,
                        NoviceAwardActivity::class.java
                    )
                )
                SoundPlayer.play(
                    CoreR.raw.click_sound
                )
                // commitAllowingStateLoss lets the removal go through even after the activity's
                // state has been saved, where commit would throw.
                requireActivity().supportFragmentManager.beginTransaction()
                    .remove(this@NoviceAwardDialog)
                    .commitAllowingStateLoss()
            }
        }

        override fun createBinding(
            parent: ViewGroup,
            viewType: Int
        ): AwardItemBinding {
            return AwardItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        }
    }

    data class AwardItem(val titleRes: Int, val hintRes: Int, val day: Int)
}
