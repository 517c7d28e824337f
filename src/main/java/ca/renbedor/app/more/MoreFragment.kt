/*
 * Builds the More tab's screen in Compose, wrapped in GolfTheme, from the view model the base
 * fragment supplies, and acts as that controller's navigation delegate. Most destinations are
 * reached through navigation graph actions, while the ticket and rules entries start separate
 * activities from intents. The tab's back press handling is set up before the base class builds
 * the view.
 */
package ca.renbedor.app.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController

import ca.renbedor.app.R
import ca.renbedor.app.common.activity.VMDBaseViewModelFragment
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.extension.navigateSafe
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.ticketmaster.TicketmasterActivity
import ca.renbedor.app.vmd.more.MoreNavigationDelegate
import ca.renbedor.app.vmd.more.MoreViewModel
import ca.renbedor.app.vmd.more.MoreViewModelController

import com.garmelia.android.rulesofgolf.common.presentation.main.IntentUtils
import com.garmelia.android.rulesofgolf.common.presentation.model.BottomMenuItem

class MoreFragment : VMDBaseViewModelFragment<MoreNavigationDelegate, MoreViewModel>(), MoreNavigationDelegate {

    override val viewModelController: MoreViewModelController by lazy {
        getViewModelController(MoreViewModelController::class)
    }

    /**
     * Returns a ComposeView instead of an inflated layout; the view model arrives as a parameter,
     * so the composable shows only what the base class passes in.
     */
    override fun createView(viewModel: MoreViewModel) = ComposeView(requireContext()).apply {
        setContent {
            GolfTheme {
                MoreView(viewModel)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Called ahead of super so the tab's back handling is in place before the view is built.
        setupTabFragmentBackPress()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun navigateToTicketmasterSDK(competitionType: CompetitionType) {
        // Does nothing when the fragment has no context; the competition type reaches the new
        // activity in its JSON form.
        context?.let { startActivity(TicketmasterActivity.intent(it, competitionType.toJson())) }
    }

    override fun navigateToAccountInformation() {
        findNavController().navigateSafe(R.id.action_moreFragment_to_accountInformationFragment)
    }

    override fun navigateToSearchMembers() {
        findNavController().navigateSafe(R.id.action_moreFragment_to_golferSearchFragment)
    }

    override fun navigateToMembershipCard() {
        findNavController().navigateSafe(R.id.action_profileFragment_to_membershipCardFragment)
    }

    override fun navigateToMembershipBenefits() {
        findNavController().navigateSafe(R.id.action_moreFragment_to_membershipBenefitsFragment)
    }

    override fun navigateToCourseHandicapCalculator() {
        findNavController().navigateSafe(R.id.action_moreFragment_to_courseHandicapCalculatorFragment)
    }

    override fun navigateToRulesOfGolf() {
        context?.let {
            // The new activity receives its bottom menu entries as a list, given here in Rules,
            // Search, Learn order.
            startActivity(IntentUtils().getHomeActivityIntent(it, listOf(BottomMenuItem.Rules, BottomMenuItem.Search, BottomMenuItem.Learn)))
        }
    }
}
