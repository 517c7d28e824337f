/*
 * Adapter for the course information section on facility details. It binds each section view model
 * to a single layout, and its view holder decorates the section's inner rows list with a
 * horizontally inset divider. Because only one layout is mapped, every item gets the same view
 * holder type.
 */
package ca.renbedor.app.courses

import android.graphics.drawable.InsetDrawable
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import ca.renbedor.app.R
import ca.renbedor.app.common.adapter.GolfViewHolder
import ca.renbedor.app.common.adapter.GolfViewModelAdapter
import ca.renbedor.app.databinding.FacilityDetailsCourseInformationSectionItemBinding
import ca.renbedor.app.viewmodels.facility.subviewmodels.CourseInformationViewModel
import ca.renbedor.app.viewmodels.facility.subviewmodels.FacilityContentSectionViewModel
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.removeAllItemDecorators
import com.dralanor.coffeeshop.extensions.resDrawable

class CourseInformationSectionAdapter(lifecycleOwner: LifecycleOwner) : GolfViewModelAdapter<FacilityContentSectionViewModel<CourseInformationViewModel>>(
    lifecycleOwner = lifecycleOwner,
    layoutMapper = { R.layout.facility_details_course_information_section_item }
) {
    companion object {
        /**
         * Converted from dp once when the companion is initialised, then used as the left and
         * right insets, so each divider stops 16 dp short of both edges.
         */
        private val dividerHorizontalMargin = 16.dpToPx
    }

    override fun instantiateViewHolder(
        viewType: Int,
        binding: ViewDataBinding
    ): CourseInformationSectionViewHolder = CourseInformationSectionViewHolder(
        binding = binding as FacilityDetailsCourseInformationSectionItemBinding
    )

    class CourseInformationSectionViewHolder(binding: FacilityDetailsCourseInformationSectionItemBinding)
        : GolfViewHolder<FacilityDetailsCourseInformationSectionItemBinding, FacilityContentSectionViewModel<CourseInformationViewModel>>(binding) {
        override fun bind(viewModel: FacilityContentSectionViewModel<CourseInformationViewModel>) {
            super.bind(viewModel)
            binding.rows.run {
                val dividerDrawable =
                    resDrawable(R.drawable.facility_details_course_information_row_separator)
                // Only the sides are inset; the top and bottom insets of 0 keep the divider at its
                // own height.
                val dividerInsetDrawable = InsetDrawable(dividerDrawable, dividerHorizontalMargin, 0, dividerHorizontalMargin, 0)
                val itemDecoration = DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL)
                itemDecoration.setDrawable(dividerInsetDrawable)
                // bind runs again whenever a holder is recycled, so existing decorations are
                // cleared first; without this, each rebind would stack another divider on the rows
                // list.
                removeAllItemDecorators()
                addItemDecoration(itemDecoration)
            }
        }
    }
}
