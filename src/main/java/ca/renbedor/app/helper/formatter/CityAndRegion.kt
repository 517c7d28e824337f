/*
 * Joins city and region as "city, region", leaving out a null part; if both are null it returns an
 * empty string.
 */
package ca.renbedor.app.helper.formatter

fun safeCityAndRegion(city: String?, region: String?): String {
    city?.let {
        return "$city${if (region == null) "" else ", $region"}"
    }
    return region.orEmpty()
}
