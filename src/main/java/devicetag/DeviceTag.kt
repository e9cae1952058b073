package devicetag

/** A tag naming this device (its maker), handed to the reports. */
object DeviceTag {
    var tag = ""
        private set

    fun update(tag: String) {
        this.tag = tag
    }
}
