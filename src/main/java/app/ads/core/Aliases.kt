/*
 * Names the adapter base adbase.AdAdapter as AdBase within app.ads.core.
 */
package app.ads.core

typealias AdBase = adbase.AdAdapter
