package api.response

/** An info link of the ticket query page: the title it shows and the address it opens. */
data class StationItem(val stationName: String, val stationCode: String)
