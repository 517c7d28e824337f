/*
 * Shows the home screen as a Compose view and implements HomeNavigationDelegate's navigation
 * callbacks. createView builds the screen from a HomeViewModel, which comes through the lazily
 * resolved controller. Each callback does one of three things: it moves within the navigation
 * graph with a serialized string as arguments, it starts another activity, or it forwards to
 * MainActivity when that is the host. It also asks for the notification permission on newer
 * Android versions.
 */
package ca.renbedor.app.home

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import ca.renbedor.app.R
import ca.renbedor.app.agreement.UserAgreementActivity
import ca.renbedor.app.common.activity.VMDBaseViewModelFragment
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.extension.navigateSafe
import ca.renbedor.app.competition.CompetitionRootActivity
import ca.renbedor.app.main.MainActivity
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.ticketmaster.TicketmasterActivity
import ca.renbedor.app.vmd.home.HomeNavigationDelegate
import ca.renbedor.app.vmd.home.HomeViewModel
import ca.renbedor.app.vmd.home.HomeViewModelController

class HomeFragment:
    VMDBaseViewModelFragment<HomeNavigationDelegate, HomeViewModel>(),
    HomeNavigationDelegate {

    /**
     * The controller is resolved through the base class on first access, not when the fragment is
     * constructed.
     */
    override val viewModelController: HomeViewModelController by lazy {
        getViewModelController(HomeViewModelController::class)
    }

    /**
     * The launcher is registered in a field initializer because AndroidX requires launchers to be
     * registered before the fragment is created. Its result callback is empty, so a grant or a
     * denial changes nothing here.
     */
    private val requestPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ({}))

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Back-press handling is set up before the base class builds the view.
        setupTabFragmentBackPress()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun createView(viewModel: HomeViewModel) =
        ComposeView(requireContext()).apply {
            // HomeView is wrapped in GolfTheme so that its composables use the app theme.
            setContent { GolfTheme { HomeView(viewModel) } }
        }

    override fun navigateToSearchMembers() {
        findNavController().navigateSafe(R.id.action_homeFragment_to_golferSearchFragment)
    }

    override fun navigateToFollowingsFollowers(serializedData: String) {
        // serializedData.bundle turns the string into the destination's argument bundle.
        findNavController().navigateSafe(R.id.action_homeFragment_to_followingsFragment, serializedData.bundle)
    }

    override fun navigateToScoreSummary() {
        findNavController().navigateSafe(R.id.action_homeFragment_to_scoreSummaryFragment)
    }

    override fun requestNotificationAuthorization() {
        // Below API 33 nothing happens, because POST_NOTIFICATIONS is only a runtime permission
        // from that level on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            when {
                ContextCompat.checkSelfPermission(
                    requireContext(),
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED -> {
                    /* no-op */
                }
                // When a rationale should be shown, this code launches no prompt and shows no
                // rationale, so the user is not asked again from here.
                requireActivity().shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                    /* no-op */
                }
                else -> requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }

    }

    override fun navigateToStartRound(serializedData: String) {
        findNavController().navigateSafe(
            R.id.action_homeFragment_to_startRoundFragment,
            serializedData.bundle)
    }

    override fun navigateToCreateScore(serializedData: String) {
        findNavController().navigateSafe(
            R.id.action_homeFragment_to_createScoreFragment,
            serializedData.bundle
        )
    }

    override fun navigateToRateMyApp() {
        // No navigation happens here; the whole action is handled by launchReviewFlow.
        launchReviewFlow()
    }

    override fun navigateToCompetition(serializedData: String) {
        // Competition screens open in a separate activity, not in this navigation graph.
        // requireContext throws if the fragment is detached.
        startActivity(CompetitionRootActivity.intent(requireContext(), serializedData))
    }

    override fun navigateToContinueRound(serializedData: String) {
        findNavController().navigateSafe(R.id.action_main_to_holeByHoleFragment, serializedData.bundle)
    }

    override fun navigateToHome() {
        (context as? MainActivity)?.navigateToHome()
    }

    override fun navigateToMyProfile() {
        (context as? MainActivity)?.navigateToMyProfile()
    }

    override fun navigateToFacilityDetails(serializedData: String) {
        (context as? MainActivity)?.navigateToFacilityDetails(serializedData)
    }

    override fun navigateToMemberProfile(serializedData: String) {
        (context as? MainActivity)?.navigateToMemberProfile(serializedData)
    }

    override fun navigateToTicketmasterSDK(competitionType: CompetitionType) {
        // context?.let skips the launch when the fragment is detached, where requireContext would
        // throw. The competition type is passed in its JSON form.
        context?.let {
            startActivity(TicketmasterActivity.intent(it, competitionType.toJson()))
        }
    }

    override fun navigateToRoundSocials(serializedData: String) {
        findNavController().navigateSafe(R.id.action_homeFragment_to_roundSocialsFragment, serializedData.bundle)
    }

    override fun navigateToUserAgreement() {
        // The user agreement screen starts as its own activity with no extra data.
        startActivity(UserAgreementActivity.intent(requireContext()))
    }

    override fun navigateToMembershipBenefits() {
        findNavController().navigateSafe(R.id.action_homeFragment_to_membershipBenefitsFragment)
    }

}
