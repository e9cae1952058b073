/*
 * Names app.ads.kuaishou's KsAdPresenterFactory as Network5Adapter in this package.
 */
package network5

typealias Network5Adapter = app.ads.kuaishou.KsAdPresenterFactory
