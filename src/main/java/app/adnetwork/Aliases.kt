package app.adnetwork

typealias AdBase = D4eDeee648e.AdAdapter
