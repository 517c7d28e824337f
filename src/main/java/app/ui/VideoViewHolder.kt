/*
 * Common base so VideoAdapter can bind either card layout with a video and a listener for the
 * clicked id.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.Video

abstract class VideoViewHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    abstract fun bind(video: Video,
                      onVideoClickListener: (video: String) -> Unit)

}
