/*
 * Immutable value holding one bid's uuid, slot, platform, ad id and price.
 */
package app.ads.dialog

data class AdBid(val uuid: String, val slotId: Int, val platformId: Int, val adId: String, val price: Int)
