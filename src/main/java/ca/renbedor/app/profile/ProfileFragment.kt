/*
 * Shows the profile screen in Compose and handles its navigation. The view model controller is
 * created lazily. It is restored from the fragment's serialized data when that data exists;
 * otherwise a plain controller is used. The view is a ComposeView that renders ProfileView inside
 * GolfTheme. The navigation callbacks either start activities or follow navigation graph actions.
 * For the followings and round socials destinations, the serialized data is passed on as the
 * argument bundle, while the score summary and membership benefits actions take no arguments.
 */
package ca.renbedor.app.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import ca.renbedor.app.R
import ca.renbedor.app.common.activity.VMDBaseViewModelFragment
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.extension.extraSerializedData
import ca.renbedor.app.common.extension.bundle
import ca.renbedor.app.common.extension.navigateSafe
import ca.renbedor.app.profile.edit.EditProfileActivity
import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.profile.ProfileNavigationDelegate
import ca.renbedor.app.vmd.profile.ProfileViewModel
import ca.renbedor.app.vmd.profile.ProfileViewModelController

open class ProfileFragment : VMDBaseViewModelFragment<ProfileNavigationDelegate, ProfileViewModel>(), ProfileNavigationDelegate {
    /**
     * Lazy, so the choice between restored and fresh controller is made on first access, which
     * happens at the latest in onCreateView.
     */
    override val viewModelController by lazy {
        @Suppress("UNCHECKED_CAST")
        val serializedData = extraSerializedData
        // Falls back to a controller without serialized data when none could be restored from it
        val viewModelController: VMDBaseViewModelController<ProfileViewModel, ProfileNavigationDelegate> = serializedData?.let {
            getViewModelController(ProfileViewModelController::class, it)
        } ?: getViewModelController(ProfileViewModelController::class)
        viewModelController
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The tab back-press handling is set up only when the view model exposes no close button,
        // and it runs before the base class builds the view.
        if (viewModelController.viewModel.closeButton == null) {
            setupTabFragmentBackPress()
        }

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The view model passed in is captured by the composition, so ProfileView always renders that
     * instance.
     */
    override fun createView(viewModel: ProfileViewModel): ComposeView =
        ComposeView(requireContext()).apply {
            setContent {
                GolfTheme {
                    ProfileView(viewModel)
                }
            }
        }

    override fun navigateToEditProfile() {
        // Edit profile goes through intentLauncher, whereas the other activity destination below
        // uses plain startActivity.
        intentLauncher.launch(EditProfileActivity.intent(requireContext()))
    }

    override fun navigateToHandicapHistory(serializedData: String) {
        // The handicap history activity gets the serialized data through its intent, not through a
        // navigation bundle.
        startActivity(HandicapHistoryActivity.intent(requireContext(), serializedData))
    }

    override fun navigateToScoreSummary() {
        // Score summary and membership benefits are reached through navigateSafe with no
        // arguments.
        findNavController().navigateSafe(R.id.action_profileFragment_to_scoreSummaryFragment)
    }

    override fun navigateToFollowings(serializedData: String) {
        // The serialized data is turned into the destination's argument bundle through the bundle
        // extension.
        findNavController().navigateSafe(R.id.action_profileFragment_to_followingsFragment, serializedData.bundle)
    }

    override fun navigateToRoundSocials(serializedData: String) {
        findNavController().navigateSafe(R.id.action_profileFragment_to_roundSocialsFragment, serializedData.bundle)
    }

    override fun navigateToMembershipBenefits() {
        findNavController().navigateSafe(R.id.action_profileFragment_to_membershipBenefitsFragment)
    }
}
