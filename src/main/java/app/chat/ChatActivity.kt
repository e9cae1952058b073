/*
 * Shows a group chat screen: it reads the group name and type from the launch intent, sets up a
 * message list anchored to the bottom, and asks the AdManager view model to load that group's
 * messages. Three collectors pass the view model's flows to the adapter and layout manager. One
 * replaces the list, one appends a message and one changes a single item's type. Tapping a message
 * opens a reward dialog, and the tapped id and position are kept until onReward asks the view
 * model to unlock that message. An AudioPlayer plays a sound on open and on restart and follows
 * pause, resume and destroy.
 */
package app.chat

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.Analytics
import app.audio.AudioPlayer
import app.base.BaseActivity
import app.coinreward.OnRewardListener
import app.databinding.ChatRpBinding
import ElvaNo.showDialog
import app.strings.Strings
import app.util.WindowUtils
import com.b.w.mobile.ui.core.R as GR
import com.b.w.mobile.ui.core.createTaskPositionDialog
import kotlinx.coroutines.flow.FlowCollector

class ChatActivity : BaseActivity(), MessageClickListener, OnRewardListener {

    override val binding by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ChatRpBinding.inflate(layoutInflater)
    }

    private val adManager by viewModels<AdManager>()

    private val adapter by lazy {
        // The adapter gets an int extra from the launch intent, or 0 when it is absent, plus this
        // activity as its click listener.
        ChatRpAdapter(this, intent.getIntExtra(Strings.decrypt("", ""), 0), this)
    }

    private val layoutManager by lazy {
        LinearLayoutManager(this)
    }

    /**
     * Created lazily on its first play call, then paused, resumed and released along with the
     * activity lifecycle.
     */
    private val rewardController by lazy {
        AudioPlayer()
    }

    // Clicked message kept until the reward dialog reports a reward
    private var pendingMessageId = 0
    /**
     * Both pending fields go back to 0 after a reward, and a second tap before the reward
     * overwrites them.
     */
    private var pendingPosition = 0

    companion object {
        /**
         * Packs the three arguments as intent extras, which initView and the adapter read back
         * later.
         */
        fun start(groupName: String, groupNameResId: Int, groupType: Int, context: Context) {
            val starter = Intent(context, ChatActivity::class.java).apply {
                putExtra(Strings.decrypt("", ""), groupName)
                putExtra(Strings.decrypt("", ""), groupNameResId)
                putExtra(Strings.decrypt("", ""), groupType)
            }
            context.startActivity(starter)
        }
    }

    fun viewBinding(): ChatRpBinding = binding

    override val screenName: String get() = Strings.decrypt("", "")

    fun viewModel(): AdManager = adManager

    override fun initView() {
        val layoutParams = viewBinding().tvTitle.layoutParams as ConstraintLayout.LayoutParams
        // The top margin equals the status bar height, so the title is not drawn beneath the
        // status bar.
        layoutParams.setMargins(0, WindowUtils.getStatusBarHeight(this), 0 ,0)
        viewBinding().ivBack.setOnClickListener {
            finish()
        }
        title = intent.getStringExtra(Strings.decrypt("", ""))
        viewBinding().tvTitle.text = title
        // Fills the list from the bottom, so a short conversation sits at the lower edge, as in a
        // chat.
        layoutManager.stackFromEnd = true
        viewBinding().rvMessages.layoutManager = layoutManager
        viewBinding().rvMessages.adapter = adapter
        // Each collector runs in lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launchWhenCreated {
            viewModel().messages.collect(MessageListCollector(this@ChatActivity))
        }
        lifecycleScope.launchWhenCreated {
            viewModel().newMessage.collect(NewMessageCollector(this@ChatActivity))
        }
        lifecycleScope.launchWhenCreated {
            viewModel().itemTypeChange.collect(ScrollPositionCollector(this@ChatActivity))
        }

        val groupType = intent.getIntExtra(Strings.decrypt("", ""), 0)
        // Loading starts after the collectors are launched, and its results arrive through the
        // messages flow.
        viewModel().loadMessages(groupType, title.toString())

        rewardController.play(GR.raw.chat_open, 0)
    }

    override fun onRestart() {
        super.onRestart()
        rewardController.play(GR.raw.chat_restart, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        rewardController.release()
    }

    override fun onPause() {
        super.onPause()
        rewardController.pause()
    }

    override fun onResume() {
        super.onResume()
        WindowUtils.setStatusBarLight(this, true)
        rewardController.resume()
    }

    override fun onReward() {
        // Uses the id and position saved by onMessageClick, because the reward callback itself
        // carries neither value.
        viewModel().unlockMessage(pendingMessageId, pendingPosition)
        pendingMessageId = 0
        pendingPosition = 0
    }

    override fun onMessageClick(messageId: Int, position: Int) {
        Analytics.logEvent(Strings.decrypt("", ""))
        val rewardDialog = createTaskPositionDialog(Strings.decrypt("", ""))
        rewardDialog.setOnRewardListener(this)
        showDialog("", "", supportFragmentManager, "", "", rewardDialog, supportFragmentManager)
        // Saved right after the dialog is shown, since the reward only arrives later through
        // onReward.
        pendingMessageId = messageId
        pendingPosition = position
    }

    /**
     * These private nested classes reach the activity's private adapter and layout manager through
     * the reference they hold.
     */
    private class MessageListCollector(private val activity: ChatActivity) : FlowCollector<List<GroupMessage>?> {

        override suspend fun emit(value: List<GroupMessage>?) {
            if (value != null) {
                activity.adapter.setItems(value, false)
                // Jumps to the last item, so with 20 messages it scrolls to position 19.
                activity.layoutManager.scrollToPosition(activity.adapter.itemCount - 1)
            }
        }

    }

    private class NewMessageCollector(private val activity: ChatActivity) : FlowCollector<GroupMessage?> {

        override suspend fun emit(value: GroupMessage?) {
            if (value != null) {
                activity.adapter.addItem(value)
                // Skips the jump while a smooth scroll is running, so the new item does not cut
                // that scroll short.
                if (!activity.layoutManager.isSmoothScrolling) {
                    activity.layoutManager.scrollToPosition(activity.adapter.itemCount - 1)
                }
            }
        }

    }

    private class ScrollPositionCollector(private val activity: ChatActivity) : FlowCollector<Pair<Int, Int>?> {

        override suspend fun emit(value: Pair<Int, Int>?) {
            if (value != null) {
                // The pair is (position, type): for (5, t), item 5 takes type t and the list jumps
                // to position 5.
                activity.adapter.setItemType(value.first, value.second)
                activity.layoutManager.scrollToPosition(value.first)
            }
        }

    }

}
