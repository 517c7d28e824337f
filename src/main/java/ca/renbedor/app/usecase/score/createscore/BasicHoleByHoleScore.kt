package ca.renbedor.app.usecase.score.createscore

import kotlinx.serialization.Serializable

/**
 * Score for a single hole.
 * - [number] is the hole number.
 * - [adjusted] is the adjusted score for the hole, if any.
 * - [gross] is the gross score for the hole, if any.
 */
@Serializable
data class BasicHoleByHoleScore(
    val number: Int,
    val gross : Int? = null,
    val adjusted : Int? = null
)
