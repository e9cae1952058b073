package com.app.mob.ui.noviceaward

import android.view.View
import android.widget.FrameLayout
import app.base.BindingViewHolder
import app.dao.NoviceAwardTask
import app.reward.TaskListener
import databinding.NoviceAwardDayBinding
import databinding.NoviceAwardTaskBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A novice-award task on the task page. The page itself can't open here: its database is named with a hidden string
 * ("", refused by Room) and the given SQL is hidden too; an unfinished task's progress colour is hidden
 * (Color.parseColor("") throws), so only finished tasks are drawn.
 */
@RunWith(RobolectricTestRunner::class)
class NoviceAwardTaskAdapterTest {

    private val app = RuntimeEnvironment.getApplication()
    private val clicked = mutableListOf<NoviceAwardTask>()
    private val overdue = mutableListOf<Pair<NoviceAwardTask, Boolean>>()
    private val listener = object : TaskListener {
        override fun onTaskClick(task: NoviceAwardTask) {
            clicked += task
        }

        override fun onTaskOverdue(task: NoviceAwardTask, overdue: Boolean) {
            this@NoviceAwardTaskAdapterTest.overdue += task to overdue
        }
    }

    private fun task(day: Int, current: Int, received: Boolean = false) =
        NoviceAwardTask(day, day, 3, false, 2, "videos", 5, current, received, 100)

    private fun NoviceAwardTaskAdapter.row(position: Int): NoviceAwardTaskBinding {
        val holder: BindingViewHolder<NoviceAwardTaskBinding> = onCreateViewHolder(FrameLayout(app), 0)
        onBindViewHolder(holder, position)
        return holder.binding
    }

    @Test
    fun aTaskFinishedByItsLastVideoShowsFullProgressAndItsClaimGoesToThePage() {
        val adapter = NoviceAwardTaskAdapter(app, 2, listener)
        val today = task(2, 4)
        adapter.setItems(listOf(task(1, 5, received = true), today))

        // what the page does when the task's reward video has paid
        today.progress++
        val row = adapter.row(1)
        assertEquals("5/5", row.progressText.text.toString())
        assertEquals(100, row.progressBar.progress)
        assertEquals(View.VISIBLE, row.actionButton.visibility)
        row.actionButton.performClick()
        assertEquals(listOf(today), clicked)

        // a claimed task is done: its button gives way to the done mark; a tap on it is no claim
        val claimed = adapter.row(0)
        assertEquals(View.GONE, claimed.actionButton.visibility)
        assertEquals(View.VISIBLE, claimed.doneIcon.visibility)
        claimed.actionButton.performClick()
        assertEquals(listOf(today), clicked)
        assertEquals(listOf(adapter.items[0] to false), overdue)
    }

    @Test
    fun aRefreshedDayShowsItsTasksAsTheyAreNow() {
        val days = NoviceAwardDayAdapter(app, 1, listener)
        fun showDay(task: NoviceAwardTask): NoviceAwardTaskAdapter {
            days.setGroupData(mapOf(1 to listOf(task)).entries.toList(), true)
            val holder: BindingViewHolder<NoviceAwardDayBinding> = days.onCreateViewHolder(FrameLayout(app), 0)
            days.onBindViewHolder(holder, 0)
            return holder.binding.tasksList.adapter as NoviceAwardTaskAdapter
        }
        showDay(task(1, 4))

        // the task's last video has paid and its reward is claimed: the page reads the day again
        val claimed = task(1, 5, received = true)
        assertEquals(listOf(claimed), showDay(claimed).items)
    }
}
