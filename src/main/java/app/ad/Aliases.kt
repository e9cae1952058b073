/*
 * Lets app.ad code call adbase's event listener AdEventListener.
 */
package app.ad

typealias AdEventListener = adbase.AdEventListener
