package ca.renbedor.app.score

import ca.renbedor.app.common.activity.BaseViewModelFragment
import ca.renbedor.app.databinding.ReportMapErrorFragmentBinding
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.score.reportmaperror.ReportMapErrorViewModel
import ca.renbedor.app.viewmodels.score.reportmaperror.ReportMapErrorViewModelController

/**
 * Form to report an error on the course map, opened from the hole-by-hole panel with the course in
 * its navigation data.
 */
class ReportMapErrorFragment : BaseViewModelFragment<BaseNavigationDelegate, ReportMapErrorViewModel>() {
    override val viewModelController: ReportMapErrorViewModelController by lazy {
        getViewModelController(ReportMapErrorViewModelController::class)
    }

    override val binding: ReportMapErrorFragmentBinding by lazy {
        ReportMapErrorFragmentBinding.inflate(layoutInflater)
    }
}
