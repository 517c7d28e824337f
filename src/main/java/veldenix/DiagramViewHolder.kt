package veldenix

import androidx.recyclerview.widget.RecyclerView
import app.databinding.DiagramPagerBinding

/**
 * ViewHolder for displaying diagrams in a ViewPager.
 *
 * @property binding View binding for diagram pager
 */
class DiagramViewHolder(
    val binding: DiagramPagerBinding
) : RecyclerView.ViewHolder(binding.root)
