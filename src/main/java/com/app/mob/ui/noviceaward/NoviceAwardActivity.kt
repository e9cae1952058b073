/*
 * Runs the novice reward screen: the user's avatar and nickname, a banner, rotating tip lines, an
 * animated total with a progress bar, and a task list grouped by type. Task rows and the total
 * come from flows observed on the task database, so writes made elsewhere in this class reach the
 * UI through those flows. The activity is its own OnAwardTaskChangeListener, and row taps come
 * back as onTaskClick or onTaskOverdue. Task changes are applied to the in-memory task first,
 * redrawn at once, and then saved on the IO dispatcher. A login result event or a watched reward
 * video can start further task seeding or progress.
 */
package com.app.mob.ui.noviceaward

import ad.AdFlyweight
import ad.AdShowListener
import ad.checkReportParams
import aderror.AdError
import adload.RewardVideoCallback
import adload.RewardVideoManager
import android.animation.ValueAnimator
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import award.AwardReporter
import app.reward.NoviceAwardManager
import award.NoviceAwardViewModel
import award.OnAwardTaskChangeListener
import baseui.BaseActivity
import com.b.w.mobile.ui.core.R as CoreR
import databinding.ActivityNoviceAwardBinding
import eventbus.EventBusCore
import eventbus.EventBusProvider
import flipper.TextFlipAdapter
import coil.Coil as ImageLoaders
import coil.request.ImageRequest as ImageLoadRequest
import coil.transform.CircleCropTransformation as CircleTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect
import login.LoginHelper
import login.LoginResultEvent
import report.ReportChannel
import sound.SoundPlayer
import statusbar.StatusBarHelper
import taskdata.NoviceTask
import taskdata.TaskDatabase
import taskdata.toJsonObject
import tracking.EventTracker
import user.LoginCallback
import user.UserManager

class NoviceAwardActivity : BaseActivity(), OnAwardTaskChangeListener {

    override val viewModel by viewModels<NoviceAwardViewModel>()

    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ActivityNoviceAwardBinding.inflate(layoutInflater)
    }
    /**
     * The adapter gets the manager's channel and this activity as its listener, so the two task
     * callbacks below are called from its rows.
     */
    val taskAdapter by lazy { NoviceTaskAdapter(this, NoviceAwardManager.getChannel(), this) }
    val bannerAdapter by lazy { NoviceBannerAdapter(this) }

    override fun getPageName() = ""

    override fun initViews() {
        StatusBarHelper.setStatusBarDarkFont(this, false)

        val ivAvatar = binding.ivAvatar
        // Avatar and nickname are read once from the current userInfoFlow value and are not
        // updated later; a null nickname shows as empty text.
        val avatar = UserManager.userInfoFlow.value?.avatar
        val imageLoader = ImageLoaders.imageLoader(ivAvatar.context)
        val builder = ImageLoadRequest.Builder(ivAvatar.context)
        builder.data(avatar)
        imageLoader.enqueue(
            builder.target(ivAvatar)
                .transformations(CircleTransformation())
                .build()
        )
        binding.tvNickname.text = UserManager.userInfoFlow.value?.nickname ?: ""

        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.rvBanner.adapter = bannerAdapter
        binding.rvTask.isNestedScrollingEnabled = false
        binding.rvTask.adapter = taskAdapter

        // 轮播提示文案
        lifecycleScope.launchWhenResumed {
            // Each new tips list builds a fresh flipper adapter, fills each item into a string
            // resource and restarts flipping.
            viewModel.tipsFlow.collect { list ->
                val flipAdapter = TextFlipAdapter<String>(this@NoviceAwardActivity)
                flipAdapter.setData(list.map { item -> getString(R.string.AA996ddd2dd, item) })
                binding.tipsFlipper.setAdapter(flipAdapter)
                binding.tipsFlipper.startFlipping()
            }
        }

        lifecycleScope.launchWhenResumed {
            TaskDatabase.taskDao()
                .observeTotal(NoviceAwardManager.getTaskType())
                .collect {
                    // The animation starts from the number already on screen, so each emission
                    // counts up from the previous total; a null total counts as 0.
                    val start = binding.tvTotal.text.toString().toInt()
                    binding.tvTotal.let { tv ->
                        val end: Number = it ?: 0
                        val va = ValueAnimator.ofFloat(start.toFloat(), end.toFloat()).setDuration(500)
                        val format = "" + (if (end is Float) "" else "") + "f"
                        va.interpolator = AccelerateInterpolator()
                        va.addUpdateListener { value ->
                            tv.text = String.format(format, value.animatedValue)
                        }
                        va.start()
                    }
                    //设置进度数据
                    val valueAnimator = ValueAnimator.ofInt(start, it ?: 0)
                    valueAnimator.addUpdateListener {
                        binding.progressBar.progress =
                            (it.animatedValue as Int) / 10
                    }
                    valueAnimator.interpolator = LinearInterpolator()
                    valueAnimator.duration = 500
                    valueAnimator.start()
                }
        }

        lifecycleScope.launchWhenResumed {
            TaskDatabase.taskDao()
                .observeTasks(NoviceAwardManager.getTaskType())
                .collect { it ->
                    // 按分组归类任务
                    val taskMap = mutableMapOf<Int, MutableList<NoviceTask>>()
                    it.forEach { item ->
                        if (taskMap[item.groupType] == null) {
                            taskMap[item.groupType] = ArrayList()
                        }
                        taskMap[item.groupType]!!.add(item)
                    }
                    val items = taskMap.entries.toList()
                    // Each emission replaces the adapter's whole grouped list.
                    taskAdapter.setGroupData(items, refresh = true)
                }
        }

        // Tasks are seeded only for a logged-in user. Otherwise seeding waits for an accepted
        // login in onAccept below.
        lifecycleScope.launch(Dispatchers.IO) {
            if (UserManager.isLogin()) {
                TaskDatabase.taskDao().initTasks(
                    NoviceAwardManager.getTaskType(),
                    NoviceAwardManager.getChannel()
                )
            }
        }

        // Listens for LoginResultEvent, keyed by class name, while the activity is at least
        // CREATED, and delivers it on the main dispatcher immediately.
        EventBusProvider.get(EventBusCore::class.java).observeEvent(
            this,
            LoginResultEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { event: LoginResultEvent ->
            LoginHelper.handleLoginResponse(this, event, object : LoginCallback {
                // After an accepted login the tasks are seeded on IO, and the database flows above
                // then push them into the list and the total.
                override fun onAccept() {
                    hideLoading()
                    AwardReporter.report("", "", ReportChannel.DEFAULT)
                    lifecycleScope.launch(Dispatchers.IO) {
                        TaskDatabase.taskDao().initTasks(
                            NoviceAwardManager.getTaskType(),
                            NoviceAwardManager.getChannel()
                        )
                    }
                }

                // A rejected login only clears loading and reports, with no seeding.
                override fun onReject() {
                    hideLoading()
                    AwardReporter.report("", "", ReportChannel.DEFAULT)
                }

                override fun onTermsClick() {

                }

                override fun onPolicyClick() {

                }
            })
        }
    }

    override fun onTaskClick(task: NoviceTask) {
        // Turns the task's fields into a string map through its JSON form, using toString on each
        // value, as tracking parameters.
        val customParamsMap = mutableMapOf<String, String>()
        val json = toJsonObject(task)
        json.keys().forEach {
            val value = json[it].toString()
            customParamsMap[it] = value
        }
        EventTracker.trackEvent("", customParamsMap = customParamsMap)

        // Marks the task clicked in memory and redraws at once, then saves it on IO; observeTasks
        // will emit the saved row again later.
        task.clicked = true
        lifecycleScope.launch(Dispatchers.IO) {
            TaskDatabase.taskDao().updateTask(task)
        }
        taskAdapter.notifyDataSetChanged()
        // Shows the success dialog for the task's source and plays the claim sound.
        val taskSuccessDialog =
            TaskSuccessDialog.newInstance(task.source)
        taskSuccessDialog.show(supportFragmentManager, "")

        SoundPlayer.play(CoreR.raw.novice_task_claim)
    }

    override fun onTaskOverdue(task: NoviceTask, overdue: Boolean) {
        val customParamsMap = mutableMapOf<String, String>()
        val json = toJsonObject(task)
        json.keys().forEach {
            val value = json[it].toString()
            customParamsMap[it] = value
        }
        EventTracker.trackEvent(
            if (overdue) "" else "",
            customParamsMap = customParamsMap
        )
        // An overdue task always takes the reward video path whatever its taskType. Otherwise
        // taskType 1 starts login, 2 plays a reward video, and any other value is only tracked.
        val pChannelTaskType = if (overdue) 2 else task.taskType
        if (pChannelTaskType == 1) {
            LoginHelper.login(this)
            return
        }
        if (pChannelTaskType == 2) {
            showToast(CoreR.string.Ar366rr2rrA)
            // Requests a reward video tied to this activity's lifecycleScope.
            RewardVideoManager.getInstance().requestAd(
                2000,
                callback = object : RewardVideoCallback {
                    // Once loaded, loading is hidden and the ad is shown inside adContainer.
                    override fun onAdLoaded(adFlyweight: AdFlyweight) {
                        hideLoading()
                        adFlyweight.show2(
                            this@NoviceAwardActivity, binding.adContainer,
                            object : AdShowListener {
                                override fun onShow() {

                                }

                                override fun onClose() {

                                }

                                override fun onFail(adError: AdError) {

                                }

                                // Reward progress is applied here, when the ad reports its event,
                                // and not in onClose.
                                override fun reportAdEvent(
                                    uuid: String,
                                    slotId: Int,
                                    platformId: Int,
                                    adId: String,
                                    price: Long,
                                    adActivityTime: Long,
                                    requestId: String
                                ) {
                                    checkReportParams(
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

                                    hideLoading()
                                    // 接近上限时交给管理器处理，不再累加
                                    if (task.groupType == NoviceAwardManager.getTaskType() && task.progress >= task.target - 3) {
                                        NoviceAwardManager.onTaskLimitReached()
                                        return
                                    }
                                    // Otherwise progress goes up by one. For example 5 becomes 6
                                    // with the progress sound, and the dialog shows 4 remaining.
                                    // Reaching the target exactly plays the done sound.
                                    task.progress++

                                    if (task.progress == task.target) {
                                        SoundPlayer.play(CoreR.raw.novice_task_done)
                                    } else {
                                        SoundPlayer.play(CoreR.raw.novice_task_progress)
                                    }
                                    // The updated task is saved on IO after the in-memory change
                                    // and the redraw.
                                    lifecycleScope.launch(Dispatchers.IO) {
                                        TaskDatabase.taskDao().updateTask(task)
                                    }
                                    taskAdapter.notifyDataSetChanged()
                                    val ipTaskSuccessDialog = IpTaskSuccessDialog.newInstance(
                                        task.target - task.progress,
                                        task.source
                                    )
                                    ipTaskSuccessDialog.show(supportFragmentManager, "")
                                }
                            })
                    }

                    // A failed load clears loading and reports, leaving the task unchanged.
                    override fun onAdFailed() {
                        hideLoading()
                        AwardReporter.report("", "", ReportChannel.DEFAULT)
                    }
                },
                lifecycleScope = lifecycleScope
            )
        }
    }
}
