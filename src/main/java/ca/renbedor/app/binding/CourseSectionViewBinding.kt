/*
 * Binds a CourseSectionView to its section view model. The title, the course list and the loading
 * view are bound each time, even before a model exists. The empty and error includes are bound
 * only once a model is present: each gets the lifecycle owner, the wrapper and its own state view
 * model, and the pending bindings then run at once.
 */
package ca.renbedor.app.binding

import androidx.databinding.BindingAdapter
import ca.renbedor.app.R
import ca.renbedor.app.courses.CourseSectionView
import ca.renbedor.app.viewmodels.tab.courses.subviewmodel.CourseSectionViewModel
import com.dralanor.trikot.viewmodels.LabelViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import kotlin.jvm.JvmStatic

object CourseSectionViewBinding {
    /**
     * Binds a titled course list: the title, the course rows (one course_list_item a course), and
     * the loading, empty and error states, each shown or hidden by its own view model.
     */
    @BindingAdapter("courseSectionViewModel", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bindCourseSectionView(
        view: CourseSectionView,
        viewModel: CourseSectionViewModel?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // These three calls also run with a null viewModel, passing null on to their binders.
        LabelViewModelBinder.bind(view.title, viewModel?.title, lifecycleOwnerWrapper)
        // The shared list binding inflates course_list_item for each entry of courseList.
        CommonBinding.bindListViewModelWithLayout(view.items, viewModel?.courseList, lifecycleOwnerWrapper, R.layout.course_list_item)
        bindViewModel(view.loadingView, viewModel?.loadingViewModel, lifecycleOwnerWrapper)
        // Before the section's view model is set there is nothing to bind (the button binder takes
        // no null); both includes are set before either runs, as one pass runs all of them.
        if (viewModel == null) return
        // Each state include's binding is paired with its view model, so the same three
        // assignments run for both the empty and the error view.
        listOf(view.emptyView to viewModel.emptyViewModel, view.errorView to viewModel.errorViewModel).forEach { (binding, stateViewModel) ->
            binding.lifecycleOwner = lifecycleOwnerWrapper.lifecycleOwner
            binding.lifecycleOwnerWrapper = lifecycleOwnerWrapper
            binding.viewModel = stateViewModel
        }
        // Evaluates the pending bindings now instead of waiting for the next frame.
        view.emptyView.executePendingBindings()
    }
}
