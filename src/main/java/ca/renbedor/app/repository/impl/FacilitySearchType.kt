/*
 * Names the facility search types, each with the string value placed into list requests.
 */
package ca.renbedor.app.repository.impl

enum class FacilitySearchType(val value: String) {
    GOLF_CANADA("RenbeDor"),
    INTERNATIONAL("International"),
    ALL("All")
}
