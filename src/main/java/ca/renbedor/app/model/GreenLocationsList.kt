/*
 * Serializable list of per-hole green records; lookup by hole number returns the first match in
 * list order, or null if none.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
data class GreenLocationsList(val data: List<GreenLocations>) {
    fun getGreenLocations(holeNumber: Int): GreenLocations? = data.find {
        it.holeNumber == holeNumber
    }
}
