package adkit

typealias AdShowCallback = D4eDeee648e.AdEventListener
typealias AdShowListener = D4eDeee648e.AdEventListener
