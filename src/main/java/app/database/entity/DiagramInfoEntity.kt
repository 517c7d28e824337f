/*
 * Immutable per-language diagram metadata record: naming, descriptive text, type, URL, size, width
 * and height.
 */
package app.database.entity

data class DiagramInfoEntity(
    val diagramDbId: String,
    val diagramCodeName: String,
    val diagramId: String,
    val language: String,
    val name: String,
    val description: String,
    val type: String,
    val title: String,
    val url: String,
    val size: Long,
    val width: Int,
    val height: Int
)
