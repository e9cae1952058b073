package sheet

/* The withdraw dialog of a wallet item (the lucky draw) under the name that the check-in dialog uses. */
typealias WalletItemSheet = app.ui.withdraw.WithdrawDialog
