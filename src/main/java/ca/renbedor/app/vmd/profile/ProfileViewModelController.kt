/*
 * Drives the profile screen: it builds the view model through the factory, binds it to the
 * navigation delegate on creation and asks the use case to refresh the profile each time the
 * screen appears. Results from other screens arrive as a key plus a JSON string. The edit-profile
 * key decodes an action that shows a success toast and, for one action, also a confirmation
 * dialog. The open-url key decodes a URL to navigate to. Dialog results come back as string ids:
 * the confirmation's OK opens the followers list, and filter ids are matched by substring and pass
 * the option after the dash to the view model.
 */
package ca.renbedor.app.vmd.profile

import ca.renbedor.app.analytics.Analytics
import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.EditProfileBackData
import ca.renbedor.app.model.EditProfileBackDataAction
import ca.renbedor.app.model.OpenUrlBackData
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.profile.ProfileUseCase
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.dialog.DialogFactory
import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.factory.VMDViewModelFactory
import ca.renbedor.app.vmd.golferlist.followings.GolferListFollowingsNavigationData

import com.dralanor.trikot.kword.I18N

import kotlinx.serialization.json.Json

class ProfileViewModelController(
    isMainTab: Boolean,
    private val userType: UserType,
    private val i18N: I18N,
    private val profileUseCase: ProfileUseCase,
    private val dialogFactory: DialogFactory,
    viewModelFactory: VMDViewModelFactory
) : VMDBaseViewModelController<ProfileViewModel, ProfileNavigationDelegate>() {

    companion object {
        /**
         * handleBackData decodes the payload as EditProfileBackData only when the key equals this
         * exact value.
         */
        const val HANDLE_BACK_DATA_EDIT_PROFILE_KEY = "edit_profile_back_data"
    }

    override val viewModel: ProfileViewModelImpl =
        viewModelFactory.createProfile(isMainTab, userType, cancellableManager)

    override fun onCreate() {
        super.onCreate()
        // A lambda is passed rather than the delegate itself, so each call reads whatever
        // navigationDelegate holds at that moment, including null.
        viewModel.bind { navigationDelegate }
    }

    override fun onAppear() {
        super.onAppear()
        // This runs on every appearance, not only once, so coming back to this screen requests
        // fresh profile data again.
        profileUseCase.refreshProfile()
    }

    override fun handleBackData(key: String?, serializedData: String?) {
        super.handleBackData(key, serializedData)
        if (key == HANDLE_BACK_DATA_EDIT_PROFILE_KEY) {
            serializedData?.let {
                // A null payload skips decoding entirely, and because every delegate call uses a
                // safe call, nothing is shown while no delegate is set.
                val backData = Json.decodeFromString<EditProfileBackData>(serializedData)
                when (backData.action) {
                    EditProfileBackDataAction.SHOW_TOAST_SUCCESS -> {
                        navigationDelegate?.showToast(backData.message, ToastStyle.SUCCESS)
                    }
                    // This shows the same success toast, then an info-icon confirmation dialog
                    // with translated title and call-to-action, handed to the delegate as JSON.
                    EditProfileBackDataAction.SHOW_TOAST_SUCCESS_AND_REVIEW_FOLLOWERS -> {
                        navigationDelegate?.showToast(backData.message, ToastStyle.SUCCESS)
                        navigationDelegate?.showDialog(
                            dialogFactory
                                .confirmationDialog(
                                    GolfImageResource.DIALOG_INFO_ICON,
                                    i18N.get(KWordTranslation.EDIT_PROFILE_REVIEW_FOLLOWERS_TITLE),
                                    i18N.get(KWordTranslation.EDIT_PROFILE_REVIEW_FOLLOWERS_CTA)
                                ).toJson()
                        )
                    }
                }
            }
        } else if (key == "handle_back_data_open_url") {
            // The payload is decoded as OpenUrlBackData and only its url is forwarded to the
            // delegate.
            serializedData?.let {
                val backData = Json.decodeFromString<OpenUrlBackData>(serializedData)
                navigationDelegate?.navigateToUrl(backData.url)
            }
        }
    }

    override fun handleDialogAction(actionId: String?, newState: Boolean?) {
        actionId?.let {
            when (actionId) {
                "CONFIRM_DIALOG_OK" -> {
                    // This opens the followings list on its FOLLOWERS tab for the same userType
                    // this profile was created with.
                    navigationDelegate?.navigateToFollowings(
                        GolferListFollowingsNavigationData(GolferListFollowingsNavigationData.Tab.FOLLOWERS, userType).toJson()
                    )
                }
                else -> {
                    // Filter action ids carry the selected option after a dash
                    if (it.contains("SCORE_HISTORY_FILTER_DIALOG_ACTION_ID")) {
                        // For example, an id of "SCORE_HISTORY_FILTER_DIALOG_ACTION_ID-X" splits
                        // into two pieces, and index 1 gives "X".
                        val selectedOption = it.split("-")[1]
                        viewModel.changeScoreHistoryFilterOption(selectedOption)
                    } else if (it.contains("STATISTICS_FILTER_DIALOG_ACTION_ID")) {
                        // Among the three filter kinds, only the statistics filter sends an
                        // analytics event, and it does so before the option is applied.
                        Analytics.trackEvent(AnalyticsEvents.clickGolferProfileFiltersStats)
                        val selectedOption = it.split("-")[1]
                        viewModel.changeStatsFilterOption(selectedOption)
                    } else if (it.contains("HEALTH_STATS_FILTER_DIALOG_ACTION_ID")) {
                        val selectedOption = it.split("-")[1]
                        viewModel.changeHealthStatsFilterOption(selectedOption)
                    }
                }
            }
        }
    }
}
