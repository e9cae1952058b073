/*
 * Brings the wallet package's WithdrawErrorCode into reward3 under the same name.
 */
package app.reward3

typealias WithdrawErrorCode = wallet.WithdrawErrorCode
