/*
 * Names adbase.AdAdapter as AdBase and AdFlyweight, and adbase.AdEventListener as AdShowListener
 * and AdShowCallback.
 */
package ad

typealias AdBase = adbase.AdAdapter
typealias AdFlyweight = adbase.AdAdapter
typealias AdShowListener = adbase.AdEventListener
typealias AdShowCallback = adbase.AdEventListener
