package battery.monitor

/**
 * Battery data model
 *
 * Holds all battery metrics and derived calculations
 */
class BatteryInfo(
    intHealth: Int,
    floatTemperature: Float,
    intVoltage: Int,
    doubleCapacity: Double,
    intTotal: Int,
    intCurrent: Int,
    intStatus: Int
) {
    // Battery health
    var health: Int = intHealth

    // Battery temperature
    var temperature: Float = floatTemperature

    // Battery voltage
    var voltage: Int = intVoltage

    // Battery capacity
    var capacity: Double = doubleCapacity

    // Total value
    var total: Int = intTotal

    // Current value
    var current: Int = intCurrent

    // Battery status
    var status: Int = intStatus

    // Calculated values derived from basic battery metrics

    // Base factor used in calculations (capacity relative to 3000)
    fun getCapacityFactor(): Float {
        return (capacity.toFloat() / 3000.0f).toFloat()
    }

    // Capacity factor scaled by 400
    fun getWattHours(): Float {
        return 400 * getCapacityFactor()
    }

    // Current scaled by capacity / 100
    fun getChargeAmount(): Float {
        return current * (capacity.toFloat() / 100)
    }

    // Capacity factor scaled by 350
    fun getLoadFactor(): Float {
        return 350 * getCapacityFactor()
    }

    // Capacity factor scaled by 320
    fun getVoltageBase(): Float {
        return 320 * getCapacityFactor()
    }

    // Capacity factor scaled by 250
    fun getResistanceScale(): Float {
        return 250 * getCapacityFactor()
    }


    // Composite calculations

    // Charge amount relative to the 400 scale
    fun getChargeRatio(): Float {
        return getChargeAmount() / this.getWattHours()
    }

    // Charge amount relative to the 320 scale
    fun getVoltageRatio(): Float {
        return getChargeAmount() / this.getVoltageBase()
    }

    // Charge amount relative to the 250 scale
    fun getRateRatio(): Float {
        return getChargeAmount() / this.getResistanceScale()
    }

    // Charge amount relative to the 350 scale
    fun getLoadRatio(): Float {
        return getChargeAmount() / this.getLoadFactor()
    }
}
