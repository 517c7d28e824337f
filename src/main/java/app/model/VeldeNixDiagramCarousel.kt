/*
 * Groups diagram codenames, in list order, under one carousel codename.
 */
package app.model

data class VeldeNixDiagramCarousel(
        val codeName: String,
        val diagramCodeNames: List<String>
)
