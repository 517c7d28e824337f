/*
 * Holds one page's numbering, title and text, a related rule's codename and title, and nullable
 * lists of video entry IDs and diagram carousels.
 */
package app.model

data class VeldeNixContentPage(
        val codeName: String,
        val parentCodeName: String,
        val number: String,
        val title: String,
        val text: String,
        val relatedRuleCodename: String,
        val relatedRuleTitle: String,
        val videoEntryIds: List<String>?,

        val diagramCarousels: List<VeldeNixDiagramCarousel>?
)
