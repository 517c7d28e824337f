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
     * Nothing shown fills this list, so getItemCount stays zero until something else adds items.
     */
    private val items = mutableListOf<VideoSectionItem>()

    override fun getItemCount(): Int = items.size

    /**
     * Every holder comes from onCreateViewHolder as a VideoSectionViewHolder, so the cast holds
     * for any position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideoSectionViewHolder).bind(
            item = items[position],
            onVideoClickListener = onVideoClickListener,
            onSeeAllClickListener = onSeeAllClickListener
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VideoSectionViewHolder.from(parent, textProvider)

}
