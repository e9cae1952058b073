package app.event

/** Asks the open wallet page to start the withdraw of its selected amount (its ad, then the payout). */
class WalletEvent
