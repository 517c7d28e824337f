/*
 * Binds one video section row: the title and subtitle texts, a see-all button shown per item that
 * reports the section id, and a nested horizontal list of the section's videos.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListScreenBinding
import app.extensions.setVisible
import app.translations.TextProvider

class VideoSectionViewHolder(
    private val binding: ListScreenBinding,
    private val textProvider: TextProvider
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        videoSectionItem: VideoSectionItem,
        onVideoClickListener: (video: String) -> Unit,
        onSeeAllClickListener: (section: String) -> Unit
    ) {

         with(binding) {
            titleText.text = videoSectionItem.primaryText
            subtitleText.text = videoSectionItem.secondaryText
            actionButton.setVisible(videoSectionItem.showSeeAllBtn)
            actionButton.setOnClickListener { onSeeAllClickListener.invoke(videoSectionItem.id) }
            actionButton.text = textProvider.getText("see_all")
            recyclerView.apply {
                // A new horizontal adapter is built on every bind, so a recycled row never shows
                // videos from its previous section; its list is a copy of the item's videos.
                adapter = VideoAdapter(onVideoClickListener, false).apply {
                    videos.clear()
                    videos.addAll(videoSectionItem.videos)
                    notifyDataSetChanged()
                }
                // With nested scrolling off, the inner horizontal list does not pass its scroll
                // gestures on to the scrolling parent.
                isNestedScrollingEnabled = false
            }
        }

    }

    companion object {
        /**
         * A holder over a new section row, not attached to the parent (the list adds it).
         */
        fun from(parent: ViewGroup, textProvider: TextProvider): VideoSectionViewHolder =
            VideoSectionViewHolder(
                ListScreenBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                textProvider
            )
    }
}
