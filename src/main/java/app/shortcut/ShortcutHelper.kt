/*
 * Builds, prunes and removes launcher dynamic shortcuts from a configured group of records, gated
 * by a flag computed once per process. updateShortcuts skips records whose per-target usage count
 * in Store has hit its limit, downloads each missing icon through Coil into a file under filesDir,
 * decodes it and publishes the whole list at once on an IO coroutine. recordUsage raises that same
 * count and removes the target's shortcuts once the limit is reached, so the next update keeps
 * them hidden. Shortcut ids end in "_" plus the target, which removeShortcut relies on.
 */
package app.shortcut

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.FileProvider
import androidx.lifecycle.ProcessLifecycleOwner
import app.coinreward.AdAvailabilityChecker
import app.base.ConfigManager
import app.base.Record
import app.base.ScopeHelper
import app.base.ShortcutGroup
import SolviVia.BooleanFlagProxy
import premium.PremiumState
import coil.Coil as ImageLoaders
import coil.request.CachePolicy
import coil.request.ImageRequest
import log.AdLogger
import prefs.Store
import strings.Strings
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlin.collections.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okio.ByteString.Companion.toByteString

object ShortcutHelper {
    /**
     * Lazy, so the result is computed on first use and kept for the life of the process; later
     * changes to premium state or ad availability are not seen until restart.
     */
    private val supportCheck by lazy {
        (BooleanFlagProxy.isReady() && !PremiumState.isPremium() && !AdAvailabilityChecker.isAvailable())
    }
    fun isSupported(): Boolean = supportCheck

    private val USAGE_KEY_PREFIX = Strings.encode("", "")

    fun isSupportEnabled(): Boolean {
        return isSupported()
    }

    fun updateShortcuts(context: Context, shortcutConfig: ShortcutGroup?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            val sm = context.getSystemService(ShortcutManager::class.java)
            // Any other case (unsupported, null config, or an index other than 1) falls to the
            // else branch and clears every dynamic shortcut.
            if (isSupported() && shortcutConfig != null && shortcutConfig.index == 1) {
                val lifecycleOwner = ProcessLifecycleOwner.get()
                val lifecycleScope = ScopeHelper.lifecycleScopeOf("", "", lifecycleOwner, lifecycleOwner)
                // saveIcon suspends on a network load and writes a file, so the whole build runs
                // off the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    val shortcutList = ArrayList<ShortcutInfo>()
                    val records = shortcutConfig.records
                    records?.forEach { itemC: Record? ->
                        if (itemC ==null) return@forEach

                        // 使用回数上限に達しているものは表示しない
                        if (isLimitReachedFor(itemC)) return@forEach

                        val intentShortC: Intent = createLaunchIntent(context, itemC.target, itemC.launchMode, itemC.extraFlags)

                        // アイコン準備
                        val iconFile = iconFile(context, itemC.iconUrl)
                        if (!iconFile.exists()) {
                            // saveIcon logs its own failures instead of throwing, so the file must
                            // be checked again below.
                            saveIcon(context, itemC.iconUrl)
                        }

                        // アイコンが用意できないものは表示しない
                        if (!iconFile.exists()) return@forEach

                        // decodeFile gives null for an unreadable or partial image, and that
                        // record is then skipped.
                        val bmp = BitmapFactory.decodeFile(iconFile.absolutePath)?:return@forEach

                        val iconC = Icon.createWithBitmap(bmp)

                        // Example: label "ab" gives base64 "YWI=", and target "x" gives the id
                        // "YWI=_x". Two records with the same label and target get the same id.
                        val id = itemC.label.toByteArray().toByteString().base64() + "_" + itemC.target
                        val shortcutC = ShortcutInfo.Builder(context, id)
                            .setShortLabel(itemC.label)
                            .setIntent(intentShortC)
                            .setIcon(iconC)
                            .build()

                        shortcutList.add(shortcutC)
                    }

                    // Replaces the full set in one call, so an empty list removes all dynamic
                    // shortcuts.
                    sm?.dynamicShortcuts = shortcutList
                }
            } else {
                removeAllShortcuts(context)
            }
        }
    }

    /**
     * Callers must check the SDK level first, as updateShortcuts does.
     */
    @RequiresApi(Build.VERSION_CODES.N_MR1)
    fun removeAllShortcuts(context: Context) {
        val sm = context.getSystemService(ShortcutManager::class.java)
        sm?.removeAllDynamicShortcuts()
    }

    // アイコン画像を取得して保存
    suspend fun saveIcon(context: Context, puburl: String) {
        try {
            val imageRequest = ImageRequest.Builder(context).apply {
                data(puburl)
                // The file written below acts as the cache, so Coil's disk cache is not used.
                diskCachePolicy(CachePolicy.DISABLED)
            }.build()
            val loader = ImageLoaders.imageLoader(context)
            val result = loader.execute(imageRequest)

            // Drawables that are not BitmapDrawable give null, nothing is written, and
            // updateShortcuts then skips the record.
            val bitmap = (result.drawable as? BitmapDrawable)?.bitmap

            iconFile(context, puburl).parentFile?.mkdirs()

            // Use .use for FileOutputStream to manage resources
            if (bitmap != null) FileOutputStream(iconFile(context, puburl)).use { os ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
            }
        } catch (e: Exception) {
            AdLogger.forTag(Strings.encode("", "")).report(e)
        }
    }

    fun iconFile(context: Context, puburl: String): File {
        val name = Strings.encode("", "")
        // When a delimiter is absent, Kotlin returns the whole string, so the URL itself can end
        // up as the name. URLs with the same tail share one file.
        val fname = puburl.substringAfterLast(name).substringBefore(Strings.encode("", ""))
        val dir = File(context.filesDir, Strings.encode("", ""))
        return File(dir, fname)
    }

    fun iconUri(context: Context, puburl: String): Uri {
        // FileProvider throws IllegalArgumentException if no provider with this authority is
        // declared.
        return FileProvider.getUriForFile(context,
            context.packageName + Strings.encode("", ""),
            iconFile(context, puburl))
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    fun removeShortcut(context: Context, target: String) {
        val sm = context.getSystemService(ShortcutManager::class.java)
        sm?.removeDynamicShortcuts(sm.dynamicShortcuts.map { it.id }.filter { it.endsWith("_$target") })
    }

    fun recordUsage(context: Context, target: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            Analytics.trackEvent(Strings.encode("", "") + target + Strings.encode("", ""))
            // If the target is not in the config, the event is still tracked but the count is not
            // raised.
            val record = ConfigManager.loadConfig()?.recallShortcutConfig?.records?.find { it?.target == target } ?: return

            val key = USAGE_KEY_PREFIX + target

            val current = Store.get().getInt(key, 0)

            val count = current + 1

            Store.get().putInt(key, count)

            // 上限に達したらショートカットを削除
            if (record.limit !=0 && count >= record.limit) {
                removeShortcut(context, target)
            }
        }
    }

    fun isLimitReachedFor(record: Record?): Boolean {
        if (record == null) return false
        val target = record.target
        val key = USAGE_KEY_PREFIX + target
        val current = Store.get().getInt(key, 0)
        // Same rule as recordUsage: with limit 2 and a stored 2, this is true and updateShortcuts
        // leaves the record out.
        return record.limit !=0 && current >= record.limit
    }

    fun createLaunchIntent(context: Context, target: String, launchMode: String, extraFlags: Map<String, String>? = null): Intent {
        val intent =
            if (launchMode == Strings.encode("", "")) {
                // Locale.ROOT keeps the case mapping the same on every device locale.
                val target = target.uppercase(Locale.ROOT)
                val prefix = Strings.encode("", "")
                Intent("${context.packageName}$prefix$target")
            } else {
                val prefix = Strings.encode("", "")
                Intent("${context.packageName}${prefix}")
            }
        intent.addCategory(Strings.encode("", ""))
        // Plain assignment, so these three flags replace any set before.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_FORWARD_RESULT
        intent.putExtra(Strings.encode("", ""), Strings.encode("", "") + target)
        // Added after the fixed extra, so a key equal to it overrides that value.
        extraFlags?.forEach { (k, v) -> intent.putExtra(k, v) }
        return intent
    }
}
