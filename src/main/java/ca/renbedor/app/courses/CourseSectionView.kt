/*
 * Vertical custom view that inflates a titled section holding a list plus empty, error and loading
 * views. It exposes each child through read-only getters so callers can reach them directly.
 */
package ca.renbedor.app.courses

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.renbedor.app.databinding.CourseSectionViewBinding
import ca.renbedor.app.databinding.EmptyViewBinding
import com.facebook.shimmer.ShimmerFrameLayout

class CourseSectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with this view as the parent and attached at once, so the section's children sit
     * inside this LinearLayout.
     */
    private val binding = CourseSectionViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Set in init so the section stacks vertically even when the XML attributes set no
        // orientation.
        orientation = VERTICAL
    }

    val title: TextView get() = binding.title
    val items: RecyclerView get() = binding.items
    val emptyView: EmptyViewBinding get() = binding.emptyView
    val errorView: EmptyViewBinding get() = binding.errorView
    val loadingView: ShimmerFrameLayout get() = binding.loadingView
}
