/*
 * CoinWidgetProvider is another name for WalletWidgetProvider in this package.
 */
package app.reward3

typealias CoinWidgetProvider = WalletWidgetProvider
