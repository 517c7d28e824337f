/*
 * Serves each diagram of the item as an ImageView page, using the view itself as the page key.
 * Being open, it lets FullScreenDiagramAdapter reuse the same pages.
 */
package ui.diagrams

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.net.toUri
import androidx.viewpager.widget.PagerAdapter
import app.extensions.loadImage
import app.media.ContentItem

/**
 * The pages of a rule's diagram carousel: one image a diagram; a tap reports the page's index.
 */
open class DiagramAdapter(
    private val context: Context,
    private val diagramItem: ContentItem.Diagram,
    private val onClick: (Int) -> Unit
) : PagerAdapter() {

    override fun getCount(): Int = diagramItem.mediaList.size

    /**
     * instantiateItem returns the view itself as the key, so identity comparison matches a page to
     * its view.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context).apply {
            adjustViewBounds = true
            contentDescription = diagramItem.mediaList[position].description
            loadImage(diagramItem.mediaList[position].url.toUri())
            setOnClickListener { onClick(position) }
        }
        // The pager does not attach pages itself, so the view must be added here and removed again
        // in destroyItem.
        container.addView(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
