/*
 * Serializable record of one hole's number and its optional front, back and total max and stroke
 * values.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

/**
 * Input may omit any defaulted field, which then decodes as null.
 */
@Serializable
data class TeeDetailsHoleScore(
    val id: Int,
    val number: Int,
    val frontMax: Int? = null,
    val backMax: Int? = null,
    val max: Int? = null,
    val frontStrokes: Int? = null,
    val backStrokes: Int? = null,
    val strokes: Int? = null,
)
