package base

import android.content.Context
import app.ad.host.AdGate
import app.ad.host.RecallScheduler
import app.service.ActionIds
import app.service.ChannelIds
import app.service.ConnectedState
import app.service.DataMessage
import app.service.ExtraKeys
import app.service.ForegroundState
import app.service.HeartbeatMessage
import app.service.PowerState
import app.service.PresenceState
import app.service.ServiceTags
import app.service.ShareData
import app.service.StringDataMessage
import app.service.WifiState

/**
 * The application context, set by the Application at start, and the host of the service events that
 * ProcessObservers takes from the event bus: each is handed to the ad gate and the recall scheduler that act on it.
 * Power, foreground, action, data and heartbeat events have no taker in the app.
 */
class AppHolder private constructor() {
    lateinit var context: Context

    fun handlePowerState(data: PowerState) {}

    fun handlePresence(data: PresenceState) = RecallScheduler.onAdLoaded(data)

    fun handleForeground(data: ForegroundState) {}

    fun handleServiceTags(data: ServiceTags) {
        AdGate.onMessage(data)
        RecallScheduler.onServiceTagsEvent(data)
    }

    fun handleActionIds(data: ActionIds) {}

    fun handleDataMessage(data: DataMessage) {}

    fun handleShareData(data: ShareData) = RecallScheduler.onAdReward(data)

    fun handleStringData(data: StringDataMessage) {}

    fun handleWifi(data: WifiState) = RecallScheduler.onWifiEvent(data)

    fun handleConnected(data: ConnectedState) = RecallScheduler.onPlacementEvent(data)

    fun handleChannelIds(data: ChannelIds) = RecallScheduler.onLoadEvent(data)

    fun handleExtraKeys(data: ExtraKeys) = RecallScheduler.onExtraKeysEvent(data)

    fun handleHeartbeat(data: HeartbeatMessage) {}

    companion object {
        private val instance = AppHolder()

        @JvmStatic
        fun get(): AppHolder = instance
    }
}
