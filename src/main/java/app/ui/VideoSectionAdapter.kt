/*
 * Shows a vertical list of video sections in a RecyclerView, each bound through
 * VideoSectionViewHolder with the two click callbacks. setItems swaps the whole list and redraws
 * everything.
 */
package app.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.translations.TextProvider

class VideoSectionAdapter (
    private val textProvider: TextProvider,
    private var onVideoClickListener: (String) -> Unit,
    private var onSeeAllClickListener: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public and mutable; edits made directly here are not announced to the RecyclerView.
     */
    val items = mutableListOf<VideoSectionItem>()

    /**
     * Replaces every section with the given ones and redraws the list.
     */
    fun setItems(newItems: List<VideoSectionItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The cast holds because onCreateViewHolder builds a VideoSectionViewHolder for every
     * viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideoSectionViewHolder).bind(
            videoSectionItem = items[position],
            onVideoClickListener = onVideoClickListener,
            onSeeAllClickListener = onSeeAllClickListener
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VideoSectionViewHolder.from(parent, textProvider)

}
