/*
 * Binds each task record of one day into a row with its name, percentage progress, reward and an
 * action button. The button's image, visibility and enabled state depend on how the task's day
 * compares with currentDay, whether progress is full and whether the reward was received. The
 * first and last rows are found by equality against items and get a different top margin and lose
 * the divider or a connector line. Button taps go through handleTaskClick, which sends a
 * completed, unclaimed task to onTaskClick and every other task to onTaskOverdue on the shared
 * TaskListener.
 */
package com.app.mob.ui.noviceaward

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.BindingRecyclerAdapter
import dao.AdTaskRecord
import databinding.NoviceAwardTaskBinding
import app.reward.TaskListener
import text.Strings
import util.ViewUtils

class NoviceAwardTaskAdapter(context: Context, private val currentDay: Int, private val noviceAwardDayTaskOption : TaskListener) :
    BindingRecyclerAdapter<AdTaskRecord, NoviceAwardTaskBinding>(context) {

    override fun bindItem(viewBinding: NoviceAwardTaskBinding, data: AdTaskRecord) {
        with(viewBinding) {
            taskName.text = data.taskName
            // Multiplying before dividing keeps integer math from truncating the ratio to zero: 3
            // of 4 gives 300 / 4 = 75.
            progressBar.progress = (data.taskProgressCurrent * 100 / data.taskProgressTotal)
            progressText.text =context.getString(R.string.taskProgress, data.taskProgressCurrent, data.taskProgressTotal)

            // A task counts as complete only when current equals total exactly, and the same test
            // drives the button, the status icon and the click routing.
            if(data.taskProgressCurrent == data.taskProgressTotal){
                progressText.setTextColor(Color.WHITE)
            }else{
                progressText.setTextColor(Color.parseColor(Strings.process("","")))
            }
            rewardText.text = context.getString(R.string.rewardAmount, data.taskReward)

            // first() and last() compare the bound record by equality with the ends of items,
            // which cannot be empty while one of its records is being bound.
            divider.visibility = if (items.last() == data) View.GONE else View.VISIBLE


            (taskName.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                if (items.first() == data) {
                    context.resources.getDimension(com.b.w.mobile.ui.core.R.dimen.firstTaskTopMargin).toInt()
                } else {
                    context.resources.getDimension(com.b.w.mobile.ui.core.R.dimen.taskTopMargin).toInt()
                }

            // Future days are shown locked and disabled whatever their progress.
            if (data.day > currentDay) {
                actionButton.isEnabled = false
                ViewUtils.setVisible(actionButton)
                ViewUtils.setGone(doneIcon)
                actionButton.setImageResource(R.drawable.lockedTaskButton)
            }

            else if (data.day == currentDay) {

                // On the current day, a full, unclaimed task offers the claim button, a claimed
                // one shows only the done icon, and an unfinished one stays tappable with the
                // in-progress image.
                if (data.taskProgressCurrent == data.taskProgressTotal) {
                    if (data.received) {
                        actionButton.isEnabled = false
                        ViewUtils.setGone(actionButton)
                        ViewUtils.setVisible(doneIcon)
                    } else {
                        actionButton.isEnabled = true
                        ViewUtils.setVisible(actionButton)
                        ViewUtils.setGone(doneIcon)
                        actionButton.setImageResource(R.drawable.claimRewardButton)
                    }
                } else {
                    actionButton.isEnabled = true
                    ViewUtils.setVisible(actionButton)
                    ViewUtils.setGone(doneIcon)
                    actionButton.setImageResource(R.drawable.inProgressIcon)
                }

            }
            else {
                // Past days follow the same claim and done rules. Only the unfinished image
                // differs, and tapping it reports the task as overdue.
                if (data.taskProgressCurrent == data.taskProgressTotal) {
                    if (data.received) {
                        actionButton.isEnabled = false
                        ViewUtils.setGone(actionButton)
                        ViewUtils.setVisible(doneIcon)
                    } else {
                        actionButton.isEnabled = true
                        ViewUtils.setVisible(actionButton)
                        ViewUtils.setGone(doneIcon)
                        actionButton.setImageResource(R.drawable.claimRewardButton)
                    }
                } else {
                    actionButton.isEnabled = true
                    ViewUtils.setVisible(actionButton)
                    ViewUtils.setGone(doneIcon)
                    actionButton.setImageResource(R.drawable.unfinishedTaskButton)
                }
            }

            // The listener is set again on every bind, so a recycled row acts on the record it now
            // shows.
            actionButton.setOnClickListener {
                handleTaskClick(data, this@NoviceAwardTaskAdapter,it)
            }

            statusIcon.setImageResource(
                if (data.taskProgressCurrent == data.taskProgressTotal) {
                    R.drawable.completedIcon
                } else {
                    R.drawable.pendingIcon
                }
            )

            // Both lines are made visible first because a recycled row may have had one hidden by
            // an earlier bind.
            ViewUtils.setVisible(topLine)
            ViewUtils.setVisible(bottomLine)

            if(items.first() == data){
                ViewUtils.setGone(topLine)
            }

            if(items.last() == data){
                ViewUtils.setGone(bottomLine)
            }

        }
    }

    override fun createBinding(parent: ViewGroup, viewType: Int): NoviceAwardTaskBinding {
        val inflater = LayoutInflater.from(context)
        return NoviceAwardTaskBinding.inflate(inflater, parent, false)
    }


    private companion object {
        /**
         * The overdue flag passed on is true only when the task's day is before currentDay and
         * progress is not full, for example day 1 at 2 of 5 with currentDay 3.
         */
        fun handleTaskClick(task: AdTaskRecord, noviceAwardTaskAdapter: NoviceAwardTaskAdapter, view: View) {
            when {
                task.taskProgressCurrent == task.taskProgressTotal && !task.received -> {
                    noviceAwardTaskAdapter.noviceAwardDayTaskOption.onTaskClick(task)
                }

                else -> {
                    noviceAwardTaskAdapter.noviceAwardDayTaskOption.onTaskOverdue(task,task.day < noviceAwardTaskAdapter.currentDay && task.taskProgressCurrent != task.taskProgressTotal)
                }
            }
        }
    }
}
