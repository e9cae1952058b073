package app.premium

/* The VIP state under the name the train, reward and banner code imports. */
typealias PremiumState = premium.PremiumState
