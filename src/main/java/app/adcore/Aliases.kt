package app.adcore

typealias AdBase = D4eDeee648e.AdAdapter
typealias AdFlyweight = D4eDeee648e.AdAdapter
typealias AdEventListener = D4eDeee648e.AdEventListener
