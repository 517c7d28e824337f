/*
 * Immutable pair of a title and a code name, compared by value.
 */
package app.model

data class CommonSituation(
    val title: String,
    val codeName: String
)
