/*
 * Courses tab screen that acts as its own navigation delegate, turning view model requests into
 * moves to facility details, the search map, advanced search or the system app settings. The
 * controller and the binding are created lazily, and tab back handling is set up before the base
 * view is created.
 */
package ca.renbedor.app.courses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import ca.renbedor.app.R
import ca.renbedor.app.common.activity.BaseViewModelFragment
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.extension.navigateSafe
import ca.renbedor.app.databinding.CoursesFragmentBinding
import ca.renbedor.app.viewmodels.tab.courses.CoursesNavigationDelegate
import ca.renbedor.app.viewmodels.tab.courses.CoursesViewModel
import ca.renbedor.app.viewmodels.tab.courses.CoursesViewModelController
import com.dralanor.coffeeshop.util.IntentUtil

class CoursesFragment : BaseViewModelFragment<CoursesNavigationDelegate, CoursesViewModel>(), CoursesNavigationDelegate {
    override val viewModelController: CoursesViewModelController by lazy {
        getViewModelController(CoursesViewModelController::class)
    }

    override val binding: CoursesFragmentBinding by lazy {
        CoursesFragmentBinding.inflate(layoutInflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before super.onCreateView, so the tab's back-press handling is already in place
        // when the base fragment builds its view.
        setupTabFragmentBackPress()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun navigateToOSApplicationSettings() {
        IntentUtil.openAppSettings(requireContext())
    }

    override fun navigateToFacilityDetails(navigationData: String) {
        // The navigation string is wrapped into an argument bundle by the bundle extension and
        // passed to the course screen.
        findNavController().navigateSafe(R.id.action_coursesFragment_to_courseFragment, navigationData.bundle)
    }

    override fun navigateToSearchMap() {
        findNavController().navigateSafe(R.id.action_coursesFragment_to_searchMapFragment)
    }

    /**
     * Opens the advanced search map destination, not the plain search map that navigateToSearchMap
     * uses.
     */
    override fun navigateToSearch() {
        findNavController().navigateSafe(R.id.action_coursesFragment_to_searchMapAdvancedFragment)
    }
}
