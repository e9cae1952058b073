package adsdk

typealias AdError = api.errors.ApiError
typealias AdEventListener = D4eDeee648e.AdEventListener
