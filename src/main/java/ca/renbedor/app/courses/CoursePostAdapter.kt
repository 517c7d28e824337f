/*
 * Lists course posts by binding each post view model into the course post item layout. The view
 * holder renders the post text as HTML rather than as plain text.
 */
package ca.renbedor.app.courses

import android.text.Html
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import ca.renbedor.app.R
import ca.renbedor.app.common.adapter.GolfViewHolder
import ca.renbedor.app.common.adapter.GolfViewModelAdapter
import ca.renbedor.app.databinding.CoursePostItemViewBinding
import ca.renbedor.app.viewmodels.facility.subviewmodels.CoursePostListItemViewModel

class CoursePostAdapter(lifecycleOwner: LifecycleOwner) :
    GolfViewModelAdapter<CoursePostListItemViewModel>(
        lifecycleOwner = lifecycleOwner,
        layoutMapper = { R.layout.course_post_item_view }
    ) {
    override fun instantiateViewHolder(
        viewType: Int,
        binding: ViewDataBinding
    ): CoursePostViewHolder {
        // The cast holds because layoutMapper maps every item to the course post layout.
        return CoursePostViewHolder(binding as CoursePostItemViewBinding)
    }

    class CoursePostViewHolder(binding: CoursePostItemViewBinding)
        : GolfViewHolder<CoursePostItemViewBinding, CoursePostListItemViewModel>(binding) {
        override fun bind(viewModel: CoursePostListItemViewModel) {
            super.bind(viewModel)
            // Compact mode separates block elements with single line breaks rather than blank
            // lines.
            binding.text.text = Html.fromHtml(viewModel.text, Html.FROM_HTML_MODE_COMPACT)
        }
    }
}
