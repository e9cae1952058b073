/*
 * Checks that the store accessors used here (LocalStore, PrefsManager, Store, AppPrefs) share the
 * KeyValueStore storage set in setUp. A value written through one is read, or found removed,
 * through another. AlertSettings is also expected to keep its switches in the same store.
 */
package storage

import org.robolectric.RuntimeEnvironment

import app.ads.dialog.AlertSettings
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyValueStoreTest {

    @Before
    fun setUpStoreAsTheAppDoes() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
    }

    @Test
    fun whatOneSpellingWritesAnotherReads() {
        // The long is written through LocalStore and read back through PrefsManager under the same
        // key.
        store.LocalStore.getInstance().putLong("lastSign", 7990L)
        assertEquals(7990L, app.prefs.PrefsManager.get().getLong("lastSign", 0L))

        prefs.PrefsManager.instance.putBytes("user", byteArrayOf(1, 2, 3))
        assertArrayEquals(byteArrayOf(1, 2, 3), app.storage.Store.cache().getBytes("user", null))
        // A missing key returns whichever default is passed, whether null or "".
        assertNull(prefs.PrefsManager.prefs().getString("missing", null))
        assertEquals("", prefs.PrefsManager.prefs().getString("missing", ""))

        // Removing the key through AppPrefs is expected to make contains false through
        // PrefsManager.
        prefs.AppPrefs.get().remove("lastSign")
        assertFalse(prefs.PrefsManager.getInstance().contains("lastSign"))
    }

    @Test
    fun alertSettingsKeepTheirSwitch() {
        // In fresh storage, sound starts enabled.
        assertTrue(AlertSettings.isSoundEnabled())
        AlertSettings.disableSound()
        assertFalse(AlertSettings.isSoundEnabled())
        // all hidden keys are "": a value of another type under the key reads as the default
        AlertSettings.setDisplayMode(3)
        assertEquals(3, AlertSettings.getDisplayMode())
        assertTrue(AlertSettings.isSoundEnabled())
    }
}
