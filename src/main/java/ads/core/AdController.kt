/*
 * Lets ads.core name the interstitial ad contract AdController.
 */
package ads.core

typealias AdController = core.InterstitialAdContract
