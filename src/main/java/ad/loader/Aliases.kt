/*
 * Gives app.ads.AdFallOutCallback the name AdRequestListener in the ad.loader package.
 */
package ad.loader

typealias AdRequestListener = app.ads.AdFallOutCallback
