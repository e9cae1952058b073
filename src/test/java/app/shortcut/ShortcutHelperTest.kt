/*
 * Checks, through Robolectric's shortcut service, that a dynamic shortcut is taken off once its
 * configured record has been used up to the limit. setUp prepares the key-value store, installs a
 * config whose shortcut group holds one record for "wallet", and adds the matching dynamic
 * shortcut. The test then records two uses. After each use it reads both the shortcut list and
 * isLimitReachedFor.
 */
package app.shortcut

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import app.base.AppConfig
import app.base.ConfigManager
import app.base.Record
import app.base.ShortcutGroup
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storage.KeyValueStore
import storage.MmkvStorage

/** A shortcut of the app config is taken off once it has been used as often as the config's limit allows. */
@RunWith(RobolectricTestRunner::class)
class ShortcutHelperTest {

    private val app = RuntimeEnvironment.getApplication()
    private val shortcuts get() = app.getSystemService(ShortcutManager::class.java)

    @Before
    fun setUp() {
        MMKV.initialize(app, app.filesDir.absolutePath)
        // MMKV.initialize must run before mmkvWithID is called. The store is then handed to
        // KeyValueStore for the code under test.
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
        // With this record the limit is reached on the second recorded use, as the assertions
        // below expect: one use leaves the shortcut, two remove it.
        val record = Record("Wallet", "", 2, "wallet", "", null)
        ConfigManager.setConfig(AppConfig(null, null, null, null, null, null, null, null, ShortcutGroup(1, listOf(record))))
        // The shortcut as updateShortcuts names it: its label (base64) and its target.
        shortcuts.addDynamicShortcuts(listOf(ShortcutInfo.Builder(app, "V2FsbGV0_wallet").setShortLabel("Wallet").setIntent(Intent("x")).build()))
    }

    @After
    fun tearDown() = ConfigManager.setConfig(null)

    @Test
    fun shortcutIsRemovedWhenItsUsageLimitIsReached() {
        ShortcutHelper.recordUsage(app, "wallet")
        assertEquals(1, shortcuts.dynamicShortcuts.size)
        // The record is read back through ConfigManager, so the check sees the config as it stands
        // after recordUsage.
        assertFalse(ShortcutHelper.isLimitReachedFor(ConfigManager.loadConfig()!!.recallShortcutConfig!!.records!![0]))

        ShortcutHelper.recordUsage(app, "wallet")
        // The second use both empties the dynamic shortcut list and flips the limit flag.
        assertEquals(0, shortcuts.dynamicShortcuts.size)
        assertTrue(ShortcutHelper.isLimitReachedFor(ConfigManager.loadConfig()!!.recallShortcutConfig!!.records!![0]))
    }
}
