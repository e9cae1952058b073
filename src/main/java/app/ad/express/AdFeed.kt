/*
 * Wraps one loaded ad: payload data, optional view, optional tracking config.
 */
package app.ad.express

import android.view.View

interface AdFeed<T> {
    val data: T
    val view: View?
    val trackInfo: AdConfig?
}
