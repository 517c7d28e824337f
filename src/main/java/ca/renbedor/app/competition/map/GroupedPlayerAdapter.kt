/*
 * Feeds bitmaps into a RecyclerView of player circles, one inflated circle layout per bitmap.
 * ListAdapter diffs each submitted list on a background thread using the callback below, so only
 * circles that changed are rebound.
 */
package ca.renbedor.app.competition.map

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ca.renbedor.app.databinding.MarkerPlayerCircleBinding

/**
 * The downloaded photos of a grouped players pin, one circle each, drawn into the pin's icon.
 */
class GroupedPlayerAdapter : ListAdapter<Bitmap, GroupedPlayerAdapter.PlayerImageViewHolder>(BitmapDiffCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerImageViewHolder =
        PlayerImageViewHolder(MarkerPlayerCircleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PlayerImageViewHolder, position: Int) {
        // Each holder simply puts the bitmap at its position into the circle's image view.
        holder.binding.playerIcon.setImageBitmap(getItem(position))
    }

    /**
     * Keeps the binding so onBindViewHolder can reach the image view without looking it up.
     */
    class PlayerImageViewHolder(val binding: MarkerPlayerCircleBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Bitmaps compare by instance: the same downloaded image is the same item.
     */
    private class BitmapDiffCallback : DiffUtil.ItemCallback<Bitmap>() {
        /**
         * Compares by identity, so two separate bitmap objects count as different items even when
         * their pixels match; sameAs then compares dimensions, configuration and pixel data.
         */
        override fun areItemsTheSame(oldItem: Bitmap, newItem: Bitmap) = oldItem === newItem
        override fun areContentsTheSame(oldItem: Bitmap, newItem: Bitmap) = oldItem.sameAs(newItem)
    }
}
