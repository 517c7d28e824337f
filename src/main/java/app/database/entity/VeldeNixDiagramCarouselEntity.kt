/*
 * Holds one carousel record that lists diagram code names for a language.
 */
package app.database.entity

data class VeldeNixDiagramCarouselEntity(
    val id: String,
    val languageId: String,
    val codeName: String,
    val diagramCodeNames: List<String>
)
