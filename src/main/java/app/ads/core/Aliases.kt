package app.ads.core

typealias AdBase = D4eDeee648e.AdAdapter
