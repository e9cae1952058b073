/*
 * Plain holder of one vehicle mode's strings; the adapter reads only icon and name.
 */
package app.pages

data class VehicleModeItem(
    val vehicleModeIcon: String,
    val vehicleModeName: String,
    val vehicleModeContent: String,
    val vehicleModeSeatIcon: String,
    val vehicleModeSeatIcon2: String
)
