/*
 * Wraps per-hole green distances and looks them up by hole number.
 */
package ca.renbedor.app.model

data class GreenDistancesList(
    val data: List<GreenDistances>
) {
    /**
     * Linear scan: on duplicate hole numbers the first entry wins; returns null when absent.
     */
    fun getGreenDistances(holeNumber: Int): GreenDistances? =
        data.find { it.holeNumber == holeNumber }
}
