/*
 * Maps the lowercased device manufacturer to a host, and tests whether a referrer Uri carries that
 * host. It also fires an implicit intent whose action is the package name plus a suffix, with a
 * category and an optional string extra. launch simply forwards to startLaunchIntent.
 */
package app.launch

import ZenmeTix.StringUtils
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import java.util.Locale

// 启动辅助工具
object LaunchHelper {

    // 按设备厂商返回对应的 host，未匹配时返回 null
    fun getVendor(): String? {
        // Locale.ROOT keeps the match independent of the device language, so a locale-specific
        // lowercasing rule cannot change the manufacturer string.
        return when (Build.MANUFACTURER.lowercase(Locale.ROOT)) {
            StringUtils.codec("", "") -> StringUtils.codec("", "")
            StringUtils.codec("", "") -> StringUtils.codec("", "")
            StringUtils.codec("", "") -> StringUtils.codec("", "")
            StringUtils.codec("", "") -> StringUtils.codec("", "")
            else -> null
        }
    }

    // referrer 的 host 是否与厂商对应的 host 一致
    fun isVendorReferrer(referrer: Uri?): Boolean {
        // The separate null check on host stops a host-less referrer from matching when getVendor
        // returns null for an unknown manufacturer.
        return referrer?.host != null && referrer?.host == getVendor()
    }

    fun startLaunchIntent(context: Context, startReference: String?) {
        val intent = Intent(context.packageName + StringUtils.codec("", ""))
        intent.addCategory(StringUtils.codec("", ""))
        if (startReference != null) {
            intent.putExtra(StringUtils.codec("", ""), startReference)
        }
        // NEW_TASK is needed because context may not be an Activity, and starting an activity from
        // such a context without it fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun launch(context: Context, startReference: String?) = startLaunchIntent(context, startReference)
}
