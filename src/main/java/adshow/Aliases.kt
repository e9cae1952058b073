package adshow

typealias AdFlyweight = D4eDeee648e.AdAdapter
typealias AdShowListener = D4eDeee648e.AdEventListener
