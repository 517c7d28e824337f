/*
 * Hole record whose par, yardage and handicap default to null when missing from input.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
data class CourseTeeHole(
    val id: Int,
    val number: Int,
    val par: Int? = null,
    val yardage: Int? = null,
    val handicap: Int? = null
)
