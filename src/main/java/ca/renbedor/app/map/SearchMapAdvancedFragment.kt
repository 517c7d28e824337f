/*
 * Shows an advanced search screen. A fragment argument decides whether it runs as a facility
 * search or as the general advanced map search. After the view is created, it focuses the search
 * field and opens the keyboard. Whenever the result items change, it scrolls the result list back
 * to the top. It implements the navigation delegate itself, so selecting a facility opens the
 * course screen and navigating back hides the keyboard first.
 */
package ca.renbedor.app.map

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import ca.renbedor.app.R
import ca.renbedor.app.common.activity.BaseViewModelFragment
import ca.renbedor.app.common.extension.golfApplication
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.extension.hideKeyboard
import ca.renbedor.app.common.extension.navigateSafe
import ca.renbedor.app.common.extension.requestFocusAndShowKeyboard
import ca.renbedor.app.databinding.SearchFragmentBinding
import ca.renbedor.app.viewmodels.search.SearchViewModel
import ca.renbedor.app.viewmodels.searchmap.advanced.SearchMapAdvancedNavigationDelegate
import ca.renbedor.app.viewmodels.searchmap.advanced.SearchMapAdvancedSearchViewModelController
import com.dralanor.trikot.streams.reactive.observe

class SearchMapAdvancedFragment: BaseViewModelFragment<SearchMapAdvancedNavigationDelegate, SearchViewModel>(),
    SearchMapAdvancedNavigationDelegate {

    override val binding by lazy {
        SearchFragmentBinding.inflate(layoutInflater)
    }

    override val viewModelController by lazy {
        // If the arguments or the key are missing, this falls back to false, which builds the
        // general advanced map search. Because the value is lazy, the choice is made once, on
        // first access.
        val isFacilitySearch = arguments?.getBoolean(IS_FACILITY_SEARCH_KEY) ?: false
        requireActivity().golfApplication.serviceLocator.viewModelControllerFactory.run {
            if (isFacilitySearch) {
                createFacilitiesSearch()
            } else {
                createSearchMapAdvanced()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is the lifecycle owner, and reaching `binding` here inflates the layout
        // early. On each emission of result items, a scroll to position 0 is posted to run 200 ms
        // later, so the newest results appear from their first item.
        viewModelController.viewModel.resultsViewModel.items.elements.observe(this) {
            binding.searchResults.searchItems.postDelayed({
                binding.searchResults.searchItems.scrollToPosition(0)
            }, 200)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Focus goes to the search field as soon as the view exists, so the user can type right
        // away.
        binding.searchFieldEditText.requestFocusAndShowKeyboard()
    }

    override fun navigateToFacilityDetails(navigationData: String) {
        // The navigation data string is converted by the `bundle` extension into the arguments for
        // the course screen.
        findNavController().navigateSafe(R.id.action_searchMapAdvancedFragment_to_courseFragment, navigationData.bundle)
    }

    override fun navigateToMemberProfile(serializedData: String) {
        // No-op
    }

    override fun navigateBack(serializedDataKey: String?, serializedData: String?, handleAfterDismiss: Boolean) {
        // The keyboard is hidden before the base class handles the back navigation. When the
        // fragment has no activity, this step is skipped.
        activity?.hideKeyboard()
        super.navigateBack(serializedDataKey, serializedData, handleAfterDismiss)
    }

    companion object {
        private const val IS_FACILITY_SEARCH_KEY = "IS_FACILITY_SEARCH_KEY"
    }
}
