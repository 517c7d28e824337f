/*
 * Runs a golfer search screen with a tab for searching renbeDor users and, on iOS, a tab for
 * searching the device's contacts. bind gives each tab a search-text publisher from its own field,
 * asks GolferSearchUseCase for a result stream, and maps each emitted state into a list of cells
 * built by GolferListTabItemFactory. The only state shared across calls is invitedUserIds. It
 * grows after an email invite succeeds or after the platform reports an SMS as sent. The contacts
 * stream is combined with it, so rows already invited show INVITED without a new search. bind must
 * run before the close button or either tab does anything.
 */
package ca.renbedor.app.vmd.golferlist.golfersearch

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.analytics.FriendActionSource
import ca.renbedor.app.extensions.data
import ca.renbedor.app.extensions.prioritiseData
import ca.renbedor.app.helper.formatter.cleanUpPhoneNumber
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.DeviceType
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.device.DeviceInformationUseCase
import ca.renbedor.app.usecase.friend.FriendActionsUseCase
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.usecase.search.GolferFriendshipAction
import ca.renbedor.app.usecase.search.GolferListSectionViewData
import ca.renbedor.app.usecase.search.GolferSearchUseCase
import ca.renbedor.app.usecase.search.actionOrErrorIfNull
import ca.renbedor.app.usecase.search.ThirdPartyGolferSearchError
import ca.renbedor.app.usecase.search.ThirdPartyGolferSearchResult
import ca.renbedor.app.usecase.settings.SettingsUseCase
import ca.renbedor.app.vmd.bottomsheet.factory.BottomSheetFactory
import ca.renbedor.app.vmd.bottomsheet.factory.InviteBottomSheetData
import ca.renbedor.app.vmd.common.GolfTextFieldViewModelImpl
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import ca.renbedor.app.vmd.golferlist.BaseGolferListViewModelImpl
import ca.renbedor.app.vmd.golferlist.GolferListViewModel
import ca.renbedor.app.vmd.golferlist.factory.GolferListTabItemFactory
import ca.renbedor.app.vmd.golferlist.subviewmodel.GolferListTabButtonStyle
import ca.renbedor.app.vmd.golferlist.subviewmodel.GolferListTabViewModelImpl
import ca.renbedor.app.vmd.profile.ProfileNavigationData
import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.declarative.PublishedSubClass
import com.dralanor.trikot.viewmodels.declarative.animation.VMDAnimation
import com.dralanor.trikot.viewmodels.declarative.animation.withAnimation
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

/**
 * uiQueue, friendActionsUseCase, bottomSheetFactory and i18N are passed on to the per-golfer
 * button actions built in buildResultsCell, while settingsUseCase and viewModelScope only reach
 * addOptionsItems.
 */
@PublishedSubClass(superClass = VMDScreenViewModelImpl::class)
class GolferListSearchViewModelImpl(
    private val i18N: I18N,
    private val golferSearchUseCase: GolferSearchUseCase,
    private val friendActionsUseCase: FriendActionsUseCase,
    private val tabItemFactory: GolferListTabItemFactory,
    private val bottomSheetFactory: BottomSheetFactory,
    private var uiQueue: TrikotDispatchQueue,
    private val deviceInformationUseCase: DeviceInformationUseCase,
    private val settingsUseCase: SettingsUseCase,
    private val viewModelScope: CoroutineScope,
    cancellableManager: CancellableManager,
) : BaseGolferListViewModelImpl(0, cancellableManager), GolferListViewModel {
    override val screenName: String = "golfersSearch"

    /**
     * The button has no action until bind gives it one that asks the delegate to navigate back.
     */
    override val closeButton: VMDButtonViewModelImpl<VMDImageContent> = buttonWithImage(VMDGolfImageResource.NAV_CLOSE_ICON_LIGHT)

    /**
     * Unique ids invited while this view model lives, starting empty; it is replaced with a new
     * list on each addition, so each invite makes the subject emit and the contacts list rebuild.
     */
    private val invitedUserIds = Publishers.behaviorSubject(listOf<String>())

    // The contacts tab is only available on iOS
    override val tabs = listOfNotNull(
        GolferListTabViewModelImpl(i18N, cancellableManager, true, GolferListTabButtonStyle.WITH_COLOR_ALWAYS),

        GolferListTabViewModelImpl(i18N, cancellableManager, false).takeIf {
            // takeIf yields null on other devices and listOfNotNull drops it, so tabs has one
            // entry there and two on iOS.
            deviceInformationUseCase.deviceType == DeviceType.Ios
        }
    )

    override fun updateSelectedTabIndex(index: Int) {
        // Wrapping the assignment in withAnimation makes the tab switch animate with a spring
        // rather than change instantly.
        withAnimation(VMDAnimation.Spring()) {
            selectedTabIndex = index
        }
    }

    /**
     * navigationDelegate is a function called each time an action fires, so every action uses
     * whatever delegate it returns at that moment and does nothing when it returns null.
     */
    fun bind(
        navigationDelegate: () -> GolferListSearchNavigationDelegate?
    ) {
        closeButton.setAction {
            navigationDelegate()?.navigateBack()
        }
        bindRenbeDorTab(navigationDelegate)

        // This is the same device check that decides the size of tabs, which keeps tabs[1] in
        // bindContactTab in range.
        if (deviceInformationUseCase.deviceType == DeviceType.Ios) {
            bindContactTab(navigationDelegate)
        }
    }

    /**
     * Only an "INVITE" key with a non-null payload is handled; any other key or a null payload is
     * ignored. The payload is decoded as InviteBottomSheetData JSON. Email invites go through
     * friendActionsUseCase with the follow-invite error message. SMS invites are handed to the
     * delegate to compose.
     */
    fun handleBackData(key: String?, serializedData: String?, navigationDelegate: GolferListSearchNavigationDelegate?) {
        if (key == "INVITE" && serializedData != null) {
            try {
                val data = Json.decodeFromString(InviteBottomSheetData.serializer(), serializedData)
                when (data.type) {
                    InviteBottomSheetData.Type.EMAIL -> {
                        val message = i18N.get(KWordTranslation.FOLLOW_INVITE_ACTION_ERROR)
                        data.value.actionOrErrorIfNull(message, uiQueue, { navigationDelegate }) { email ->
                            friendActionsUseCase.invite(email)
                                .onSuccess {
                                    // Analytics and the invited mark happen only in onSuccess, so
                                    // a failed invite leaves the contact row unchanged.
                                    AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.friendInvite, mapOf("directSearchMethod" to "contact"))
                                    addInvitedId(data.uniqueId)
                                }
                        }
                    }

                    // The SMS path does not mark the id as invited here; that waits for smsSent,
                    // so a cancelled message leaves the row as it was.
                    InviteBottomSheetData.Type.SMS ->
                        navigationDelegate?.sendSms(
                            data.uniqueId,
                            data.value.cleanUpPhoneNumber,
                            i18N.get(KWordTranslation.INVITE_BY_SMS_MESSAGE)
                        )
                }
            } catch (e: SerializationException) {
                // A malformed payload is only printed and dropped, with no change to the screen.
                println("Invalid data for bottom sheet invite: ${e.message ?: "unknown error"}")
            }
        }
    }

    /**
     * Called back once the platform reports the SMS as sent, completing the SMS path started in
     * handleBackData.
     */
    fun smsSent(uniqueId: String) {
        addInvitedId(uniqueId)
    }

    private fun addInvitedId(uniqueId: String) {
        // Duplicates are not filtered: inviting "a" twice gives ["a", "a"], which only matters to
        // size checks, not to contains. A null value is treated as an empty list.
        invitedUserIds.value = ((invitedUserIds.value ?: emptyList()).plus(listOf(uniqueId)))
    }

    private fun bindRenbeDorTab(navigationDelegate: () -> GolferListSearchNavigationDelegate?) {
        val renbeDorTab = tabs[0]

        // Each change of the search text feeds a new query. The same true flag is passed again
        // when retrying.
        val golfers = golferSearchUseCase.renbeDorUsers(renbeDorTab.searchField.publisherForProperty(GolfTextFieldViewModelImpl::text), true)
        renbeDorTab.bind(
            VMDGolfImageResource.SEARCH_GOLFER_TAB_GOLF_CANADA_ICON,
            KWordTranslation.GOLFER_SEARCH_TAB_GOLF_CANADA,
            publisherForSelectedTabIndex().map { it == 0 },
            { updateSelectedTabIndex(0) },
            i18N.get(KWordTranslation.GOLFER_SEARCH_SEARCH_PLACE_HOLDER),
            golfers.map { it.isPending() && it.data() != null },
            golfers.map {
                // The flag passed just above is true only while a request is pending and earlier
                // data still exists. The cells themselves come from prioritiseData of the same
                // state.
                when (val data = it.prioritiseData()) {
                    is DataState.Data -> {
                        val result = data.value
                        // An empty result gives one no-results cell that echoes the current search
                        // text.
                        if (result.results.isEmpty()) {
                            listOf(
                                tabItemFactory.noResultsEmptyCell(
                                    renbeDorTab.searchField.text,
                                    i18N.get(KWordTranslation.GOLFER_SEARCH_EMPTY_SUGGESTED_TITLE)
                                )
                            )
                        } else {
                            // This tab passes no invited ids, so it never shows the INVITED
                            // override. With an empty search field, isSearching is false and the
                            // option items are added to each section.
                            buildResultsCell(
                                result.results,
                                invitedIds = listOf(),
                                navigationDelegate,
                                FriendActionSource.GOLF_CANADA,
                                isSearching = renbeDorTab.searchField.text.isNotEmpty()
                            )
                        }
                    }
                    is DataState.Error ->
                        listOf(
                            tabItemFactory.errorCell(
                                i18N.get(KWordTranslation.GOLFER_SEARCH_GOLF_CANADA_ERROR)
                            ) {
                                // The retry reads the field text when tapped, not the text at the
                                // time the error appeared.
                                golferSearchUseCase.retryRenbeDorUsers(true, renbeDorTab.searchField.text)
                            }
                        )
                    is DataState.Pending ->
                        tabItemFactory.golfersLoading(
                            "Top suggestions"
                        )
                }
            }
        )
    }

    private fun bindContactTab(navigationDelegate: () -> GolferListSearchNavigationDelegate?) {
        val contactTab = tabs[1]

        // With safeCombine, either a new contacts result or a new invited id rebuilds the list,
        // and the pair is destructured below.
        val contacts = golferSearchUseCase.contacts(
            contactTab.searchField.publisherForProperty(GolfTextFieldViewModelImpl::text)
        ).safeCombine(invitedUserIds)
        contactTab.bind(
            VMDGolfImageResource.SEARCH_GOLFER_TAB_CONTACT_ICON,
            KWordTranslation.GOLFER_SEARCH_TAB_CONTACT,
            publisherForSelectedTabIndex().map { it == 1 },
            { updateSelectedTabIndex(1) },
            i18N.get(KWordTranslation.GOLFER_SEARCH_FILTER_RESULTS),
            just(false),
            contacts.map { (result, invitedIds) ->
                when (result) {
                    // While connecting, the start cell shows loading and has an empty action, so
                    // taps do nothing.
                    ThirdPartyGolferSearchResult.Connecting ->
                        listOf(
                            tabItemFactory.contactStartCell(
                                isLoading = true
                            ) {
                            }
                        )
                    ThirdPartyGolferSearchResult.NotConnected ->
                        listOf(
                            tabItemFactory.contactStartCell(
                                isLoading = false
                            ) {
                                // Tapping logs the connection event and starts the connection. The
                                // outcome arrives later through the same contacts publisher.
                                AnalyticsConfiguration.analyticsManager.trackEvent(AnalyticsEvents.contactConnexion, mapOf())
                                golferSearchUseCase.connectToContacts()
                            }
                        )
                    is ThirdPartyGolferSearchResult.Data ->
                        if (result.result.results.isEmpty()) {
                            // An empty field with no results means there are no contacts at all.
                            // Otherwise the cell reports that nothing matched the typed text.
                            if (contactTab.searchField.text.isEmpty()) {
                                listOf(tabItemFactory.contactEmptyCell())
                            } else {
                                listOf(
                                    tabItemFactory.noResultsEmptyCell(
                                        contactTab.searchField.text,
                                        i18N.get(KWordTranslation.GOLFER_SEARCH_EMPTY_CONTACT_TITLE)
                                    )
                                )
                            }
                        } else {
                            // isSearching also turns true once anyone has been invited, so the
                            // option items disappear after the first invite even with an empty
                            // field.
                            buildResultsCell(
                                result.result.results,
                                invitedIds,
                                navigationDelegate,
                                FriendActionSource.CONTACTS,
                                isSearching = contactTab.searchField.text.isNotEmpty() || invitedIds.isNotEmpty()
                            )
                        }
                    is ThirdPartyGolferSearchResult.Error ->
                        listOf(
                            when (result.error) {
                                is ThirdPartyGolferSearchError.DeniedPermission -> {
                                    tabItemFactory.errorOpenSettingsCell(
                                        i18N.get(KWordTranslation.GOLFER_SEARCH_CONTACT_DENIED_PERMISSION_ERROR)
                                    ) {
                                        // A denied permission cannot be retried in place, so this
                                        // cell sends the user to the app's system settings
                                        // instead.
                                        navigationDelegate()?.openApplicationSetting()
                                    }
                                }

                                is ThirdPartyGolferSearchError.Generic -> tabItemFactory.errorCell(
                                    i18N.get(KWordTranslation.GOLFER_SEARCH_CONTACT_ERROR)
                                ) {
                                    // The retry reruns the contacts search with the text currently
                                    // in the field.
                                    golferSearchUseCase.retryContacts(contactTab.searchField.text)
                                }
                            }
                        )
                }
            }
        )
    }

    /**
     * Each section gives a title, then the option items unless searching, then one row per golfer;
     * flatten joins the lists. For example, two sections of 3 and 2 golfers with k option items
     * and no search give (1+k+3)+(1+k+2) cells, since the options repeat in every section.
     */
    private fun buildResultsCell(
        sections: List<GolferListSectionViewData>,
        invitedIds: List<String>,
        navigationDelegate: () -> GolferListSearchNavigationDelegate?,
        source: FriendActionSource,
        isSearching: Boolean = false
    ) = sections.map { section ->
        listOf(tabItemFactory.sectionTitle(section.name)).plus(if (!isSearching)
            addOptionsItems(i18N, tabItemFactory, settingsUseCase, viewModelScope) else emptyList()).plus(
            section.golfers.map { viewData ->
                val viewData = if (invitedIds.contains(viewData.uniqueId)) {
                    // A golfer whose uniqueId is in invitedIds has its action replaced with
                    // INVITED, whatever action the search returned.
                    viewData.copy(action = GolferFriendshipAction.INVITED)
                } else {
                    viewData
                }

                tabItemFactory.golfer(
                    viewData,
                    tapAction = viewData.memberCardId?.let {
                        {
                            // A row is tappable only when memberCardId is non-null. The current
                            // member opens the Current profile, and anyone else opens an Other
                            // profile keyed by that card id.
                            navigationDelegate()?.navigateToMemberProfile(
                                if (viewData.isCurrentMember) ProfileNavigationData(UserType.Current).toJson() else
                                    ProfileNavigationData(UserType.Other(renbeDorCardId = it)).toJson()
                            )
                        }
                    },
                    primaryButtonAction = viewData.primaryAction(i18N, uiQueue, friendActionsUseCase, bottomSheetFactory, navigationDelegate, source),
                    secondaryButtonAction = viewData.secondaryAction(i18N, uiQueue, friendActionsUseCase, navigationDelegate)
                )
            }
        )
    }.flatten()
}
