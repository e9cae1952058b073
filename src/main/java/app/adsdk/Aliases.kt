package app.adsdk

typealias AdBase = D4eDeee648e.AdAdapter
typealias AdError = api.errors.ApiError
typealias AdEventListener = D4eDeee648e.AdEventListener
typealias AdShowCallback = D4eDeee648e.AdEventListener
