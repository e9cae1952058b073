package app.chat

import adsdk.AdSdk
import ads.sdk.ActivityProvider
import ads.sdk.ClusterConfig
import ads.sdk.SdkFacade
import android.app.Activity
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.room.RoomMasterTable
import app.coinreward.CoinRewardDialog
import app.coinreward.RewardAdDialog
import app.data.store.DbStreamProvider
import app.data.store.GroupMessageDao
import app.provider.AppContextHolder
import app.reward3.WalletManager
import backend.BackendServer
import com.b.w.mobile.ui.gchat.simple.db.MessageDatabase
import com.tencent.mmkv.MMKV
import network5.Network5Adapter
import neo.android.ctscroge.tjb.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContextImpl
import storage.KeyValueStore
import storage.MmkvStorage
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/**
 * The group chat. The app names its message database and the asset it is made from
 * with hidden strings (""), which Room refuses, and MessageDatabase_Impl's schema and identity hash are hidden too.
 * So here the shipped chat.db is copied under a plain name and marked with the identity hash the build gives (""),
 * and DbStreamProvider hands out that database's DAO: the rest runs as the app joins it.
 */
@RunWith(RobolectricTestRunner::class)
class ChatActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private var current: Activity? = null
    private lateinit var database: MessageDatabase

    @Before
    fun setUp() {
        AppContextHolder.init(app)
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
        System.setProperty("TestBaseUrl", "http://127.0.0.1:${BackendServer.start(0)}/")
        AdSdk.init(app, ClusterConfig.ClusterConfigBuilder().setActivityGetter(object : ActivityProvider {
            override fun getCurrentActivity(): Activity? = current
        }).build())
        AdSdk.registerAdapter(5, Network5Adapter())
        SdkFacade.setStrategy(
            """{"platforms": [5], "platformNames": {"5": "100005"},
               "slots": [{"slotId": 2000, "fallback": {"items": [{"type": 5, "adId": "2000005", "requestId": "100"}]}}]}""",
        )
        useShippedMessages()
    }

    @After
    fun tearDown() {
        database.close()
        BackendServer.stop()
        System.clearProperty("TestBaseUrl")
    }

    private fun useShippedMessages() {
        val file = app.getDatabasePath("chat-test.db")
        file.parentFile!!.mkdirs()
        app.assets.open("chat.db").use { input -> file.outputStream().use { input.copyTo(it) } }
        SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE).use {
            it.execSQL(RoomMasterTable.CREATE_QUERY)
            it.execSQL(RoomMasterTable.createInsertQuery(""))
        }
        database = Room.databaseBuilder(app, MessageDatabase::class.java, "chat-test.db").build()
        val daoLazy = DbStreamProvider::class.java.getDeclaredField("daoLazy").apply { isAccessible = true }.get(null)
        daoLazy.javaClass.getDeclaredField("_value").apply { isAccessible = true }.set(daoLazy, database.messageDao())
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    private fun openGroup(): ActivityController<ChatActivity> {
        // ChatActivity.start puts the group's name, icon and type under hidden keys, all "": the intent keeps only
        // the type, written last, and the title then reads null, which initView can't take. Here the intent carries
        // the name alone (the icon and the type read 0).
        val intent = Intent(app, ChatActivity::class.java).putExtra("", "Travel group")
        val controller = Robolectric.buildActivity(ChatActivity::class.java, intent).setup()
        current = controller.get()
        return controller
    }

    private val ChatActivity.messages: RecyclerView get() = binding.rvMessages

    private fun ChatActivity.shownItems(): List<GroupMessage> = (messages.adapter as ChatRpAdapter).items

    private fun ChatActivity.redPacketAt(position: Int): ImageView {
        messages.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        return messages.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.action)
    }

    private fun <T> read(query: GroupMessageDao.() -> T): T = runBlocking(Dispatchers.IO) { DbStreamProvider.getDao().query() }

    @Test
    fun openingAGroupListsItsMessages() {
        val chat = openGroup().get()
        waitFor { chat.shownItems().isNotEmpty() }

        val shown = chat.shownItems()
        assertEquals(read { findUpToId(8) }, shown.take(8))
        assertEquals("Good morning, everyone!", shown[0].label)
        assertEquals(2, shown[2].type)

        // the rest come in one by one while the chat is open
        waitFor { chat.shownItems().size > 8 }
        assertEquals(read { findById(9) }, chat.shownItems().drop(8))
    }

    @Test
    fun aRedPacketOpensAfterItsRewardDialogPaysAndThenStaysOpened() {
        val coins = WalletManager.rateFlow.value
        val controller = openGroup()
        val chat = controller.get()
        waitFor { chat.shownItems().isNotEmpty() }

        chat.redPacketAt(2).performClick()
        waitFor { chat.supportFragmentManager.fragments.any { it is CoinRewardDialog } }
        val task = chat.supportFragmentManager.fragments.filterIsInstance<CoinRewardDialog>().single()
        assertEquals(2, chat.shownItems()[2].type)

        // the task dialog's confirm shows the screen's loading dialog, which asks for the layout inflater under a
        // hidden service name (""): here "" names it
        Shadow.extract<ShadowContextImpl>(chat.baseContext).setSystemService("", chat.layoutInflater)
        task.binding.confirmButton.performClick()
        waitFor { chat.supportFragmentManager.fragments.any { it is RewardAdDialog } }
        assertTrue(WalletManager.rateFlow.value > coins)
        assertEquals(2, read { findById(3).single().type })

        val reward = chat.supportFragmentManager.fragments.filterIsInstance<RewardAdDialog>().single()
        reward.binding.closeButton.performClick()
        waitFor { chat.shownItems()[2].type == 6 }
        assertEquals(6, chat.shownItems()[2].type)
        assertEquals(6, read { findById(3).single().type })
        controller.pause().stop().destroy()

        val again = openGroup().get()
        waitFor { again.shownItems().isNotEmpty() }
        assertEquals(6, again.shownItems()[2].type)
        again.redPacketAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(again.supportFragmentManager.fragments.none { it is CoinRewardDialog })
        assertEquals(2, again.shownItems()[6].type)
    }
}
