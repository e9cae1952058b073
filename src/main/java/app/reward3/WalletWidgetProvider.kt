/*
 * Provides the wallet home screen widget. Apart from calling super, the lifecycle callbacks only
 * log under TAG. onUpdate builds and pushes views for each given widget id. A broadcast whose
 * action equals a fixed string makes every placed widget refresh through updateAll. The
 * WidgetHelper companion builds the RemoteViews, whose root click opens an activity.
 */
package app.reward3

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.RemoteViews
import ZenmeTix.StringUtils
import app.text.Concat
import com.b.w.mobile.ui.core.R

class WalletWidgetProvider : AppWidgetProvider() {

    val TAG : String = StringUtils.process("","")

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        Log.i(TAG, appWidgetId.toString() + StringUtils.process("", ""))
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        for (appWidgetId in appWidgetIds) {
            Log.i(TAG, appWidgetId.toString() + StringUtils.process("", ""))
        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        Log.i(TAG, StringUtils.process("", ""))
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        Log.i(TAG, StringUtils.process("", ""))
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        Log.i(TAG, StringUtils.process("", ""))
        // For a null intent the action is null, so the comparison fails and no refresh runs;
        // super.onReceive still dispatches the standard widget broadcasts.
        if (StringUtils.process("","") == intent?.action
        ) {
            // Without extras the size is null and is appended as the text "null".
            Log.i(TAG, StringUtils.process("", "") + intent?.extras?.size())
            WidgetHelper.updateAll(context)
        }
        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        Log.i(TAG, StringUtils.process("", ""))
      // A null id array or manager skips the update; each id gets its own RemoteViews.
      appWidgetIds?.forEach { id ->
          appWidgetManager?.updateAppWidget(id, WidgetHelper.buildViews(id , context))
      }
    }


    companion object WidgetHelper{


        fun buildViews(appWidgetId: Int, context: Context?): RemoteViews {


            // The action is assembled by Concat.build from the package name and two fixed strings.
            val launchIntent =
                Intent(Concat.build(StringBuilder(), context?.packageName, "", ""))
            // Request code 0 and the same intent make every widget share one PendingIntent, and
            // FLAG_IMMUTABLE stops it from being altered by the launcher.
            val pendingIntent =
                PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_IMMUTABLE)
            val views = RemoteViews(context?.packageName, R.layout.widget_wallet).apply {
                setOnClickPendingIntent(R.id.widget_root, pendingIntent)
                // Calls the method named by a fixed string on the panel view, with argument 0.
                setInt(R.id.widget_panel,
                    StringUtils.process("", ""),
                    0)
            }
            return views
        }

        fun updateAll(context: Context?) {
            val widgetManager = AppWidgetManager.getInstance(context)
            // context!! throws NullPointerException for a null context, so callers must pass one.
            val widget = ComponentName(context!!, WalletWidgetProvider::class.java)
            val widgetIds = widgetManager.getAppWidgetIds(widget)
            widgetIds?.forEach { appWidgetId ->
                widgetManager.updateAppWidget(widget, buildViews(appWidgetId, context))
            }
        }
    }
}
