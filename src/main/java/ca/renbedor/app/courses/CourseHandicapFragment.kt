/*
 * Course handicap screen that implements its own navigation delegate, so a request to search
 * members is handled by navigateToSearchMembers in this fragment. The view model controller and
 * the binding are both created lazily on first access.
 */
package ca.renbedor.app.courses

import androidx.navigation.fragment.findNavController
import ca.renbedor.app.R
import ca.renbedor.app.common.activity.BaseViewModelFragment
import ca.renbedor.app.common.extension.navigateSafe
import ca.renbedor.app.databinding.CourseHandicapFragmentBinding
import ca.renbedor.app.viewmodels.facility.handicap.CourseHandicapNavigationDelegate
import ca.renbedor.app.viewmodels.facility.handicap.CourseHandicapViewModel
import ca.renbedor.app.viewmodels.facility.handicap.CourseHandicapViewModelController

class CourseHandicapFragment : BaseViewModelFragment<CourseHandicapNavigationDelegate, CourseHandicapViewModel>(), CourseHandicapNavigationDelegate {
    override val viewModelController: CourseHandicapViewModelController by lazy {
        getViewModelController(CourseHandicapViewModelController::class)
    }

    override val binding: CourseHandicapFragmentBinding by lazy {
        CourseHandicapFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Moves to the golfer list through navigateSafe, using the action declared for this fragment
     * in the navigation graph.
     */
    override fun navigateToSearchMembers() {
        findNavController().navigateSafe(R.id.action_courseHandicapFragment_to_golferListHandicapFragment)
    }
}
