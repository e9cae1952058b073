/*
 * Builds the vehicle-mode list once, at construction, from two parallel string arrays. Every item
 * gets the same three drawables as android.resource URIs.
 */
package app.pages

import android.app.Application
import android.content.ContentResolver
import app.base.BaseViewModel
import neo.android.ctscroge.tjb.R

/** The train types that the vehicle-mode page lists (names and notes from the resources, the app's own pictures). */
class PageViewModel(application: Application) : BaseViewModel(application) {

    val items: List<VehicleModeItem> = application.resources.let { res ->
        val names = res.getStringArray(R.array.vehicle_mode_names)
        val contents = res.getStringArray(R.array.vehicle_mode_contents)
        // One item per name, with contents read at the same index. contents must have at least as
        // many entries as names, or this throws.
        names.indices.map { i ->
            VehicleModeItem(
                vehicleModeIcon = imageUri(application, R.drawable.vehicle_mode_icon),
                vehicleModeName = names[i],
                vehicleModeContent = contents[i],
                vehicleModeSeatIcon = imageUri(application, R.drawable.vehicle_seat_map),
                vehicleModeSeatIcon2 = imageUri(application, R.drawable.vehicle_seat_map2),
            )
        }
    }

    private fun imageUri(application: Application, resId: Int): String =
        ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + application.packageName + "/" +
            application.resources.getResourceTypeName(resId) + "/" + application.resources.getResourceEntryName(resId)
}
