/*
 * Checks the first-start order. Until Launcher.start runs, the launcher idles and
 * PermissionManager reports neither agreement nor a pending permission. After it, agreement holds
 * and the permission is asked exactly once, and onPermissionAnswered clears that request.
 */
package app.launch

import com.tencent.mmkv.MMKV
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import permission.PermissionManager
import storage.KeyValueStore
import storage.MmkvStorage

@RunWith(RobolectricTestRunner::class)
class LauncherAgreementTest {

    /**
     * The key-value store is initialised before anything in Launcher or PermissionManager runs.
     */
    @Before
    fun setUpStoreAsTheAppDoes() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath)
        KeyValueStore.setStorage(MmkvStorage(MMKV.mmkvWithID("", MMKV.MULTI_PROCESS_MODE)))
    }

    @Test
    fun aFirstStartWaitsForTheAgreementThenAsksThePermissionOnce() {
        assertTrue(Launcher.shouldIdle())
        assertFalse(PermissionManager.isAgreed())
        assertFalse(PermissionManager.needPermission())

        Launcher.start()

        assertFalse(Launcher.shouldIdle())
        assertTrue(PermissionManager.isAgreed())
        assertTrue(PermissionManager.needPermission())
        PermissionManager.onPermissionAnswered()
        assertFalse(PermissionManager.needPermission())
    }
}
