package app.locationpicker

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.toast.ToastHelper
import neo.android.ctscroge.tjb.R

/**
 * Route planning to a place in one of three map apps: Amap ([navigate]), Baidu Maps ([navigateSecond]) or Tencent
 * Maps ([navigateThird]), each through its own link; without that app a toast says so.
 */
class MapNavigator {
    fun navigate(activity: Activity, lat: Double?, lng: Double?, name: String?) = open(
        activity, AMAP, "amapuri://route/plan/?dlat=$lat&dlon=$lng&dname=${Uri.encode(name.orEmpty())}&dev=0&t=0"
    )

    fun navigateSecond(activity: Activity, lat: Double?, lng: Double?, name: String?) = open(
        activity, BAIDU,
        "baidumap://map/direction?destination=latlng:$lat,$lng|name:${Uri.encode(name.orEmpty())}&coord_type=gcj02&mode=driving"
    )

    fun navigateThird(activity: Activity, lat: Double?, lng: Double?, name: String?) = open(
        activity, TENCENT, "qqmap://map/routeplan?type=drive&tocoord=$lat,$lng&to=${Uri.encode(name.orEmpty())}"
    )

    private fun open(activity: Activity, mapPackage: String, link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(mapPackage)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastHelper.showToast(R.string.map_app_missing)
        }
    }

    companion object {
        const val AMAP = "com.autonavi.minimap"
        const val BAIDU = "com.baidu.BaiduMap"
        const val TENCENT = "com.tencent.map"
    }
}
