package ad

typealias AdBase = D4eDeee648e.AdAdapter
typealias AdFlyweight = D4eDeee648e.AdAdapter
typealias AdShowListener = D4eDeee648e.AdEventListener
typealias AdShowCallback = D4eDeee648e.AdEventListener
