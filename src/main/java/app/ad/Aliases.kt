package app.ad

typealias AdEventListener = D4eDeee648e.AdEventListener
