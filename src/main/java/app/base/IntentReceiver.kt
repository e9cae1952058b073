/*
 * Callback invoked with a Context and an Intent to handle.
 */
package app.base

import android.content.Context
import android.content.Intent

interface IntentReceiver {
    fun onReceive(context: Context, intent: Intent)
}
