package ui.diagrams

import android.content.Context
import app.media.ContentItem

/**
 * The full-screen diagram pages; a tap opens the page's diagram zoomable.
 */
class FullScreenDiagramAdapter(
    context: Context,
    diagramItem: ContentItem.Diagram,
    onClick: (Int) -> Unit
) : DiagramAdapter(context, diagramItem, onClick)
