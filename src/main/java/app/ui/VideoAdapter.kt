/*
 * RecyclerView adapter over a mutable video list that callers fill and notify themselves. The
 * constructor flag picks vertical or horizontal card holders for every row, and each bind passes
 * the current click listener.
 */
package app.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.inflaterFor
import app.model.Video
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.databinding.ViewholderHorizontalVideoBinding
import com.garmelia.android.rulesofgolf.common.databinding.ViewholderVerticalVideoBinding

class VideoAdapter(
    var onVideoClickListener: (video: String) -> Unit,
    private val vertical: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callers edit this list directly; the adapter sends no change notice of its own, so callers
     * must call a notify method afterward.
     */
    val videos: MutableList<Video> = mutableListOf()

    override fun getItemCount(): Int = videos.size

    /**
     * The cast holds because onCreateViewHolder returns only VideoViewHolder subclasses.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VideoViewHolder).bind(videos[position], onVideoClickListener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (vertical) {
            val view = parent.inflaterFor().inflate(R.layout.viewholder_vertical_video, parent, false)
            val binding = ViewholderVerticalVideoBinding.bind(view)
            return VerticalVideoViewHolder(
                binding = binding
            )
        } else {
            val view = parent.inflaterFor().inflate(R.layout.viewholder_horizontal_video, parent, false)
            val binding = ViewholderHorizontalVideoBinding.bind(view)
            return HorizontalVideoViewHolder(
                binding = binding
            )
        }
    }
}
