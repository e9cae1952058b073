package app.ads.dialog

/** Posted when the novice reward dialogs close: the moment for the follow-up popup. */
class FollowUpDialog

/** Posted when the novice cash is taken to the wallet: the moment to show the wallet. */
class WalletDialog
