/*
 * Gathers Android helpers in one singleton object: process checks, touch-area expansion, package
 * lookup and launching, screen size, string validation, clipboard and activity-state checks. Most
 * methods take a Context and work through its PackageManager or a system service. Many string
 * inputs, such as file paths, intent actions, URI schemes, service names and regexes, come from
 * Strings.over calls rather than literals. The only retained state is the lazily built dispatcher
 * pool; every other value is recomputed on each call.
 */
package app.util2

import strings.Strings
import toast.ToastHelper
import app.reward.UiMessages
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.TouchDelegate
import android.view.View
import android.view.WindowManager
import androidx.annotation.RequiresApi
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.Executors
import java.util.regex.Pattern
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

object AppUtils {
    /** The name of this process (the package name in the app's main process). */
    fun getProcessName(): String? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) android.app.Application.getProcessName()
        else ContextHolder.context?.packageName

    /**
     * A null process name counts as the main process. Below P the name is a package name rather
     * than a process name, so matching it does not single out one process.
     */
    fun isMainProcess(context: Context): Boolean {
        val name = getProcessName()
        return name == null || name == context.packageName
    }

    /**
     * 扩大View的点击区域
     * @param view 需要扩大点击区域的view
     */
    fun expandTouchArea(view: View, size: Int = 10) {
        // The view must already be attached; the cast throws ClassCastException if the parent is
        // not a View. size is in pixels, not dp.
        val parentView = view.parent as View
        // Posting defers the work until the parent has been laid out, so getHitRect returns real
        // bounds instead of zeros.
        parentView.post {
            setTouchDelegateArea(view, size, parentView)
        }
    }

    /**
     * Grows the hit rect by size on every side. For example, a rect (100,200,150,240) with size 10
     * becomes (90,190,160,250). A parent holds one TouchDelegate, so a later call for another
     * child of the same parent replaces this one.
     */
    private fun setTouchDelegateArea(view: View, size: Int, parentView: View) {
        // 获取view的边界
        val rect = Rect()
        view.getHitRect(rect)
        rect.top -= size
        rect.bottom += size
        rect.left -= size
        rect.right += size

        // 设置当前视图的 TouchDelegate
        parentView.touchDelegate = TouchDelegate(rect, view)
    }

    @JvmStatic
    fun getApkPath(context: Context): String? {
        // Any Throwable, not just a missing applicationInfo, yields null.
        return try {
            context.applicationInfo?.sourceDir
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 读取固定文件的内容，去掉末尾的0字节
     */
    @JvmStatic
    val fixedFileText: String
        get() {
            // The file is reopened and fully reread on every property access, and a missing file
            // throws. Trailing zero bytes are cut, so bytes [97,98,0,0] give index 1 and keep two
            // bytes. An empty or all-zero file gives index -1 and an empty string.
            FileInputStream(Strings.over("", "")).buffered().use {
                val bytes = it.readBytes()
                val index = bytes.indexOfLast { it.toInt() != 0 }
                val listByte = bytes.take(index + 1)
                return String(listByte.toByteArray())
            }
        }


    @JvmStatic
    fun isPackageNameInFile(context: Context): Boolean {
        return fixedFileText == context.packageName
    }

    /**
     * 启动app
     */
    @JvmStatic
    fun launchApp(pkgName: String, context: Context) {
        val packageManager: PackageManager = context.packageManager
        // A package with no launcher entry returns null, so nothing starts. NEW_TASK lets a
        // non-Activity context start the activity.
        packageManager.getLaunchIntentForPackage(pkgName)?.let {
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(it)
        }
    }

    /**
     * 用包名构造的Uri打开对应页面
     */
    /** This app's own settings page. */
    @JvmStatic
    fun openAppSettings(context: Context) = openPackageUri(context, context.packageName)

    @JvmStatic
    fun openPackageUri(context: Context, pkgName: String) {

        // Failures such as no matching activity are only printed, never rethrown.
        try {
            val intent = Intent(Strings.over("", ""))
            val uri = Uri.fromParts(Strings.over("", ""), pkgName, null)
            intent.setData(uri)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取应用图标
     */
    fun getAppIcon(context: Context, packageName: String): Drawable {
        // Throws NameNotFoundException when the package is not installed; getAppName below does
        // the same.
        return context.packageManager.getApplicationIcon(packageName)
    }

    /**
     * 获取应用名称
     */
    fun getAppName(context: Context, packageName: String): String {
        val packageManager = context.packageManager
        val applicationInfo =
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
        return packageManager.getApplicationLabel(applicationInfo).toString()
    }





    /**
     * 获取屏幕宽度
     */
    fun getScreenWidth(context: Context): Int {
        val wm = context.getSystemService(Strings.over("", ""))
                as WindowManager
        val outMetrics = DisplayMetrics()
        // On API 30+ the size comes from the current window's bounds. Older versions fill
        // outMetrics from the default display, which is the only branch that uses it.
        return if (Build.VERSION.SDK_INT >= 30) {
            val bounds = wm.currentWindowMetrics.bounds
             bounds.width()
        } else {
              wm.defaultDisplay.getMetrics(outMetrics)
            outMetrics.widthPixels
        }
    }

    /**
     * 获取屏幕高度
     */
    fun getScreenHeight(context: Context): Int {
        val wm = context
            .getSystemService(Strings.over("", ""))
                as WindowManager

        val outMetrics = DisplayMetrics()
        return if (Build.VERSION.SDK_INT >= 30) {
            val bounds = wm.currentWindowMetrics.bounds
             bounds.height()
        } else {
              wm.defaultDisplay.getMetrics(outMetrics)
            outMetrics.heightPixels
        }
    }



    /**
     * Dp转Px
     * @param dpVal
     */
    fun dpToPx(dpVal: Int): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel. With density 2.75, 20 dp gives
        // 55.5, which becomes 55. It uses system density, not the app's resources.
        return (dpVal * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
    }

    /**
     * 扩大View的点击区域
     * @param view 需要扩大点击区域的View
     */
    fun expandTouchAreaDefault(view: View) {
        expandTouchArea(view, dpToPx(20))
    }



    /**
     * 根据APK文件获取包名
     * @param apkFile APK文件
     * @param context 上下文
     * @return 包名，如果获取失败则返回空字符串
     */
    fun getPackageNameFromApk(apkFile: File, context: Context): String {
        val packageManager = context.packageManager
        val packageArchiveInfo = packageManager.getPackageArchiveInfo(apkFile.absolutePath, 0)
        // Returns an empty string when the archive cannot be parsed.
        return if (packageArchiveInfo == null) "" else packageArchiveInfo.packageName
    }


    /**
     * 验证IPv4地址的有效性
     */
    fun isValidIpv4(ipAddress: String): Boolean {
        // Rejects by length before splitting; 7 and 15 are the shortest and longest four-part
        // dotted quads.
        if (ipAddress.length < 7 || ipAddress.length > 15) {
            return false
        }
        // A Kotlin split with limit 0 keeps trailing empty segments, so a trailing separator still
        // produces a fourth, empty part.
        val segments = ipAddress.split(Strings.over("", "").toRegex(), 0)
        if (segments.size != 4) {
            return false
        }
        for (i in 0..3) {
            // 判断字符串中的字符是否都是0-9之间的数字
            if (!TextUtils.isDigitsOnly(segments[i])) {
                return false
            }
            // isDigitsOnly accepts an empty string, so the length check is what rejects empty
            // segments.
            if (segments[i].length == 0 || segments[i].toInt() > 255 || segments[i].toInt() < 0) {
                return false
            }
        }
        return true
    }

    /**
     * 判断字符串是否完整匹配正则
     */
    fun matchesPattern(ipAddress: String): Boolean {
        // The pattern is compiled on each call, and matches() requires the whole input to match,
        // not a substring.
        val pattern = Pattern.compile(Strings.over("", ""))
        val matcher = pattern.matcher(ipAddress)
        return matcher.matches()
    }

    /**
     * 安全地启动指定包名的应用
     */
    fun launchPackageSafely(context: Context, packageName: String) {
        val pkgManager = context.packageManager
        try {
            // getPackageInfo throws when the package is absent; that case shows a toast and stops
            // before any launch attempt.
            pkgManager.getPackageInfo(packageName, 0)
        } catch (ignored: Exception) {
            ToastHelper.showLongToast(Strings.over("", ""))
            return
        }
        //启动指定包名对应的应用
        val launchIntentForPackage = context.packageManager.getLaunchIntentForPackage(
            packageName
        )
        // A package without a launcher activity is silently skipped.
        if (null != launchIntentForPackage) {
            launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(launchIntentForPackage)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 用本应用包名拼接的Uri打开对应页面
     */
    @RequiresApi(api = Build.VERSION_CODES.R)
    fun openOwnPackagePage(context: Context) {
        // Every failure, including a missing target activity, is swallowed without logging.
        try {
            val intent = Intent(Strings.over("", ""))
                .setData(
                    Uri.parse(Strings.over("", "") + context.packageName)
                )
            context.startActivity(intent)
        } catch (ignored: Exception) {
        }
    }

    /**
     * 用本应用包名构造的Uri打开对应页面
     */
    fun openOwnPackageUri(context: Context) {
        // Unlike openPackageUri, there is no try here, so a start failure propagates to the
        // caller.
        val intent =
            Intent(Strings.over("", ""))
        val uri = Uri.fromParts(Strings.over("", ""), context.packageName, null)
        intent.setData(uri)
        context.startActivity(intent)
    }

    /**
     * 扩大view的点击区域
     */
    fun expandClickArea(view: View) {
        val context = view.context
        val expansion : Int = UiUtils.dpToPx(15f,context).toInt()
        // The rect is in the view's own coordinates, centred on its top-left corner with a 15 dp
        // half-width, and is installed on the view itself rather than its parent.
        val rect = Rect(-expansion, -expansion, expansion, expansion)
        view.touchDelegate = TouchDelegate(rect, view)
    }

    fun copyToClipboard(context: Context, message: String) {
        val clipboard = context.getSystemService(Strings.over("", ""))
                as ClipboardManager
        val clip = ClipData.newPlainText(null, message)
        clipboard.setPrimaryClip(clip)
        // The copy has already been placed on the clipboard before UiMessages.show reports
        // ClipboardCopied.
        UiMessages.show("", "", ClipboardCopied)
    }

    fun isActivityDestroyed(act: Activity?): Boolean {
        // A null activity counts as destroyed. isFinishing also catches activities where finish
        // was called but onDestroy has not run yet.
        return null == act || act.isDestroyed || act.isFinishing
    }

    fun isActivityGone(act: Activity?): Boolean = isActivityDestroyed(act)

    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance: AppUtils get() = this

    fun isPackageAvailable(context: Context): Boolean {
        val pkgManager = context.packageManager
        val packageName: String = Strings.over("", "")
        // 包不存在时抛出NameNotFoundException
        return runCatching { pkgManager.getPackageInfo(packageName, 0) }.isSuccess
    }

    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        val packageManager = context.packageManager
        // This scans the full list for each call. On Android 11+ the list holds only packages
        // visible to this app.
        val packages = packageManager.getInstalledPackages(0)
        for (packageInfo in packages) {
            if (packageInfo.packageName == packageName) {
                return true
            }
        }
        return false
    }

    /**
     * lazy uses synchronized initialization by default, so the eight-thread pool is created once,
     * on first access, and then shared by all callers.
     */
    val dispatcher : ExecutorCoroutineDispatcher  by lazy(DispatcherFactory())

    private class DispatcherFactory : Function0<ExecutorCoroutineDispatcher> {

        override fun invoke() : ExecutorCoroutineDispatcher  {
            val service = Executors.newFixedThreadPool(8).asCoroutineDispatcher()

               return service
        }
    }



}
