/*
 * Base splash screen where subclasses supply an ad page name and a start hook, while
 * restartActivity flushes ad events, may wait for the gate, stacks the main screen and possibly a
 * shortcut target, sends them as one PendingIntent and finishes.
 */
package app.splash

import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.delay
import appstate.AppState
import databinding.ActivityBindings
import events.AdEventLogger
import gate.Gate
import app.shortcut.ShortcutHelper
import ZenmeTix.StringUtils
import neo.android.ctscroge.tjb.main.MainActivity

open class SplashActivity : AppCompatActivity() {

    private val binding by lazy { ActivityBindings.inflate(layoutInflater) }

    open fun getAdPageName(): String {
        return StringUtils.process("", "")
    }

    open fun reportAppStart() {
    }

    /**
     * Suspends while loadingFlow emits, handing each loading state to loadingCollector in order.
     */
    private suspend fun observeLoading() {
        loadingFlow.collect { isLoading ->
            loadingCollector.onCollect(isLoading)
        }
    }

    private suspend fun restartActivity() {
        AdEventLogger.getInstance().flush()

        // A single fixed 300 ms wait; readiness is not checked again.
        if (!Gate.isReady()) delay(300)

        val taskStackBuilder = TaskStackBuilder.create(this)

        // With several visible activities and a non-matching extraString, no main intent is added.
        if (AppState.instance.visibleCount > 1 && extraString != StringUtils.process("", "")) {
            // 如果当前有Activity展示，那么直接退出本页

        } else {
            // 如果当前没有Activity展示，那么先启动主页，再拼接next跳转
            val intent = Intent(this@SplashActivity, MainActivity::class.java)
            // NEW_TASK plus CLEAR_TASK make the main screen the root of a fresh task.
            if (extraString == StringUtils.process("", "")) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }

            intent.putExtra(StringUtils.process("", ""), extraString)
            taskStackBuilder.addNextIntent(intent)
        }

        if (
            extraString?.startsWith(StringUtils.process("", "")) == true &&
            extraString != StringUtils.process("", "")
        ) {
            // Added after the main intent, the shortcut target sits on top, with the main screen
            // beneath for back navigation.
            taskStackBuilder.addNextIntent(
                ShortcutHelper.createIntent(
                    this@SplashActivity,
                    extraString!!.removePrefix(StringUtils.process("", "")),
                    StringUtils.process("", "")
                )
            )
        }

        // getPendingIntent throws on an empty stack, hence this check.
        if (taskStackBuilder.getIntents().isNotEmpty()) {
            try {
                // From Android 12 a PendingIntent must declare mutability, so FLAG_IMMUTABLE is
                // used there.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                    taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_ONE_SHOT).send()
                } else {
                    taskStackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE).send()
                }
            } catch (e: PendingIntent.CanceledException) {
                e.printStackTrace()
            }
        }

        // Runs on every path, launched or not.
        finish()
    }

}
