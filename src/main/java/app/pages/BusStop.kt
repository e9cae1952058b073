package app.pages

import app.ad.express.PropertyAppender
import util.Strings
import java.math.BigDecimal

/**
 * A bus stop with its address, coordinates and bus numbers.
 */
data class BusStop(
        val name: String?,
        val address: String?,
        val city: String?,
        val latitude: Double,
        val longitude: Double,
        val errorCode: Int?,
        var busNum: MutableList<Area>
) {
    // Leaves out errorCode and prints the coordinates as exact decimals
    override fun toString(): String {
        val builder = StringBuilder()
        builder.append(Strings.decode("", ""))
        PropertyAppender.append(builder, name, "", "")
        PropertyAppender.append(builder, address, "", "")
        return builder.append(city)
                .append(Strings.decode("", "")).append(BigDecimal(latitude))
                .append(Strings.decode("", "")).append(BigDecimal(longitude))
                .append(Strings.decode("", "")).append(busNum).toString()
    }
}
