/*
 * Names adbase's adapter AdBase and AdFlyweight, and aliases its event listener.
 */
package app.adcore

typealias AdBase = adbase.AdAdapter
typealias AdFlyweight = adbase.AdAdapter
typealias AdEventListener = adbase.AdEventListener
