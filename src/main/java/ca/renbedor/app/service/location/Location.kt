/*
 * A location is either a serializable latitude/longitude pair or an explicit absence.
 */
package ca.renbedor.app.service.location

import kotlin.math.pow
import kotlinx.serialization.Serializable

sealed class Location {
    @Serializable
    data class Value(val latitude: Double, val longitude: Double) : Location()

    object NoValue : Location()

    fun rounded(): Location {
        val decimals = 2
        val multiplier = 10.0.pow(decimals)
        return when (this) {
            is NoValue -> this
            is Value -> {
                // toInt truncates toward zero rather than rounding: 45.5089 becomes 4550.89, then
                // 4550, then 45.5, and -73.567 becomes -73.56.
                val roundedLatitude = (latitude * multiplier).toInt() / multiplier
                val roundedLongitude = (longitude * multiplier).toInt() / multiplier
                Value(roundedLatitude, roundedLongitude)
            }
        }
    }
}
