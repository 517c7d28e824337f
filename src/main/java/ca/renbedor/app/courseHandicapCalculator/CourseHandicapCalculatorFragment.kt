/*
 * Course handicap calculator screen that adds nothing beyond its base fragment except a lazily
 * fetched view model controller and a lazily inflated binding. It uses the plain base navigation
 * delegate because it declares no navigation of its own.
 */
package ca.renbedor.app.courseHandicapCalculator

import ca.renbedor.app.common.activity.BaseViewModelFragment
import ca.renbedor.app.databinding.CourseHandicapCalculatorFragmentBinding
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.handicap.CourseHandicapCalculatorViewModel
import ca.renbedor.app.viewmodels.handicap.CourseHandicapCalculatorViewModelController

class CourseHandicapCalculatorFragment : BaseViewModelFragment<BaseNavigationDelegate, CourseHandicapCalculatorViewModel>() {
    override val viewModelController: CourseHandicapCalculatorViewModelController by lazy {
        getViewModelController(CourseHandicapCalculatorViewModelController::class)
    }

    /**
     * Inflated on first access from the fragment's layoutInflater, and the same binding instance
     * is then returned for the life of this fragment object.
     */
    override val binding: CourseHandicapCalculatorFragmentBinding by lazy {
        CourseHandicapCalculatorFragmentBinding.inflate(layoutInflater)
    }
}
