/*
 * Parses latitude and longitude strings into a Location.Value and converts distances between
 * meters, yards and whole kilometers, rounding with rint.
 */
package ca.renbedor.app.helper.location

import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.service.location.Location
import java.lang.Math.rint

fun buildLocation(latitude: String?, longitude: String?): Location.Value?
{
	if (latitude != null && longitude != null)
	{
		try
		{
			return Location.Value(latitude.toDouble(), longitude.toDouble())
		}
		catch (ex: NumberFormatException)
		{
			println("Invalid latitude / longitude: ${ex.message ?: ""}")
		}
	}

	return null
}

fun metersToYards(meters: Double): Int
{
	return rint(meters.times(METERS_TO_YARD_FACTOR)).toInt()
}

fun yardsToMeters(yards: Double): Double
{
	return rint(yards.div(METERS_TO_YARD_FACTOR))
}

fun distanceToStringKm(meters: Double?, numberFormatter: NumberFormatter): String
{
	val m = meters ?: 0.0
	// rint rounds halves to even: 2500 m gives 2 km, while 3500 m gives 4 km.
	val km = rint(m.div(1000))

	return "${numberFormatter.formatNumberDecimal(km)} km"
}

private const val METERS_TO_YARD_FACTOR = 1.09361
