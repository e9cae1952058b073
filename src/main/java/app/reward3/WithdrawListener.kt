/*
 * WithdrawItemListener under three further names that reward3 code can use.
 */
package app.reward3

typealias WithdrawListener = WithdrawItemListener
typealias WalletItemClickListener = WithdrawItemListener
typealias WalletV2ItemListener = WithdrawItemListener
