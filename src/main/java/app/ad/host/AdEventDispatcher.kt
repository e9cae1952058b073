package app.ad.host

import app.service.AdClickEvent
import app.service.AdCloseEvent
import app.service.ChannelIds
import app.service.ExtraKeys
import app.service.NetworkState
import app.service.PresenceState
import app.service.ServiceTags
import app.service.ShareData
import app.service.WifiState

/** Takes the service events that base.AppHolder hands on; each one is ignored unless a subclass acts on it. */
abstract class AdEventDispatcher {
    open fun onLoadEvent(message: ChannelIds) {}
    open fun onPlacementEvent(message: NetworkState) {}
    open fun onExtraKeysEvent(message: ExtraKeys) {}
    open fun onServiceTagsEvent(message: ServiceTags) {}
    open fun onAdClosed(message: AdCloseEvent) {}
    open fun onAdClick(message: AdClickEvent) {}
    open fun onAdLoaded(message: PresenceState) {}
    open fun onAdReward(message: ShareData) {}
    open fun onWifiEvent(message: WifiState) {}
}
