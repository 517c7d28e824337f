/*
 * Holds one hole's front, center and back green distances, each optional.
 */
package ca.renbedor.app.model

data class GreenDistances(
    val holeNumber: Int,
    val front: Int? = null,
    val center: Int? = null,
    val back: Int? = null
)
