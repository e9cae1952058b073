/*
 * Lets app.adnetwork code call adbase's ad adapter AdBase.
 */
package app.adnetwork

typealias AdBase = adbase.AdAdapter
