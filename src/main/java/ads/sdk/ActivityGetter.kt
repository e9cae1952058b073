/*
 * Keeps ActivityGetter as another name for ActivityProvider in ads.sdk.
 */
package ads.sdk

typealias ActivityGetter = ActivityProvider
