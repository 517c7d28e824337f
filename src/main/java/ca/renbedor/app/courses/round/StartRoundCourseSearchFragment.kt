/*
 * Runs a course search for starting a round, reusing the generic search layout and view model
 * through a start-round controller. The controller is fetched lazily and cast to its concrete type
 * so that its result list can be observed. Whenever the results change, the list scrolls back to
 * the top. The search field gets focus and the keyboard when the view is created, and the keyboard
 * is hidden again before navigating back.
 */
package ca.renbedor.app.courses.round

import android.view.View
import android.os.Bundle

import ca.renbedor.app.common.activity.BaseViewModelFragment
import ca.renbedor.app.common.extension.hideKeyboard
import ca.renbedor.app.common.extension.requestFocusAndShowKeyboard
import ca.renbedor.app.databinding.SearchFragmentBinding
import ca.renbedor.app.viewmodels.score.startround.StartRoundCourseSearchViewModelController
import ca.renbedor.app.viewmodels.search.SearchNavigationDelegate
import ca.renbedor.app.viewmodels.search.SearchViewModel

import com.dralanor.trikot.streams.reactive.observe

class StartRoundCourseSearchFragment :
    BaseViewModelFragment<SearchNavigationDelegate, SearchViewModel>(), SearchNavigationDelegate {
    /**
     * getViewModelController is asked for this exact class, and the cast narrows its result so
     * that viewModel.resultsViewModel can be reached in onCreate.
     */
    override val viewModelController: StartRoundCourseSearchViewModelController by lazy {
        getViewModelController(requestedClass = StartRoundCourseSearchViewModelController::class) as
            StartRoundCourseSearchViewModelController
    }

    /**
     * Inflated on first access and kept afterwards, so onCreate and onViewCreated work with the
     * same binding.
     */
    override val binding: SearchFragmentBinding by lazy { SearchFragmentBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each emission of new result elements schedules a scroll to the first item, so a fresh
        // search shows its top results.
        viewModelController.viewModel.resultsViewModel.items.elements.observe(this) {
            // The scroll is posted to the list view with a 200 ms delay instead of running during
            // the emission callback.
            binding.searchResults.searchItems.postDelayed({
                binding.searchResults.searchItems.scrollToPosition(0)
            }, 200)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchFieldEditText.requestFocusAndShowKeyboard()
    }

    override fun navigateBack(
        serializedDataKey: String?,
        serializedData: String?,
        handleAfterDismiss: Boolean
    ) {
        // When the fragment has no activity, the keyboard step is skipped and navigation still
        // proceeds.
        activity?.hideKeyboard()
        super.navigateBack(serializedDataKey, serializedData, handleAfterDismiss)
    }

    /**
     * Left empty, so a member-profile request does nothing on this screen.
     */
    override fun navigateToMemberProfile(serializedData: String) {}
}
