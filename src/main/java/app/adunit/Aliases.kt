package app.adunit

typealias AdFlyweight = D4eDeee648e.AdAdapter
