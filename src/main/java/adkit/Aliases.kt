/*
 * Gives adbase.AdEventListener two interchangeable names here, AdShowCallback and AdShowListener.
 */
package adkit

typealias AdShowCallback = adbase.AdEventListener
typealias AdShowListener = adbase.AdEventListener
