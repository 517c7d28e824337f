/*
 * Builds the screen state for picking a golfer to add to a round, from a search field and two data
 * sources. The text typed into the search field is fed to the golfer search use case, while the
 * followings are loaded from a single request. Once the term reaches three characters the search
 * results are shown, otherwise the followings are. Those rows are combined with a small internal
 * state into one GolferListContent flow. Tapping Add fetches the member's details and returns the
 * built player to the previous screen. bind must run before any button is tapped.
 */
package ca.renbedor.app.vmd.golferlist.addgolfer

import ca.renbedor.app.extensions.combinePair
import ca.renbedor.app.extensions.mapToStateFlow
import ca.renbedor.app.extensions.stateFlowOf
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.usecase.followings.FollowingsUseCase
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.usecase.score.holebyhole.StartRoundMember
import ca.renbedor.app.usecase.score.holebyhole.StartRoundPlayerViewData
import ca.renbedor.app.usecase.search.GolferSearchUseCase
import ca.renbedor.app.usecase.search.GolferViewData
import ca.renbedor.app.usecase.search.GolferListSectionViewData
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.common.AvatarContent
import ca.renbedor.app.viewmodels.common.GolfButtonContent
import ca.renbedor.app.viewmodels.common.GolfButtonStyle
import ca.renbedor.app.viewmodels.common.GolfTextFieldContent
import ca.renbedor.app.viewmodels.score.startround.StartRoundAddPlayerManuallyNavigationData
import ca.renbedor.app.viewmodels.score.startround.StartRoundAddPlayerNavigationData
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import ca.renbedor.app.vmd.golferlist.GolferListContent
import ca.renbedor.app.vmd.golferlist.GolferListItem
import ca.renbedor.app.vmd.golferlist.GolferListViewModelV2
import ca.renbedor.app.vmd.profile.ProfileNavigationData
import ca.renbedor.app.vmd.util.stateDataPending

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.type.PilotKeyboardReturnKeyType
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.reactive.asPublisher

/**
 * Screen view model that also provides the golfer list content; its cancellable manager owns the
 * member-fetch provider declared below.
 */
class AddGolferViewModelImpl(
    private val i18N: I18N,
    private val golferSearchUseCase: GolferSearchUseCase,
    followingsUseCase: FollowingsUseCase,
    private val uiQueue: TrikotDispatchQueue,
    cancellableManager: CancellableManager,
    viewModelScope: CoroutineScope,
) : VMDScreenViewModelImpl(cancellableManager), GolferListViewModelV2 {

    override val screenName: String = "addGolfer"

    /**
     * Registered with the screen's cancellable manager so a fetch in flight ends with the view
     * model; cancelPreviousAndCreate also drops an earlier fetch when Add is tapped again.
     */
    private val fetchMemberCancellableManagerProvider: CancellableManagerProvider = CancellableManagerProvider().also { cancellableManager.add(it) }

    /**
     * Stored as a provider, read at each tap, so the delegate can change or become null after
     * binding; reading it before bind throws UninitializedPropertyAccessException.
     */
    private lateinit var navigationDelegate: () -> AddGolferNavigationDelegate?

    private val internalState = MutableStateFlow(InternalState())

    /**
     * Shared with the search text field as its textFlow, so typing updates it directly and the
     * clear button resets it.
     */
    private val searchTerm = MutableStateFlow("")

    /**
     * Subscribes the search to the term's publisher, so each new term value yields a new users
     * state.
     */
    private val users = golferSearchUseCase.renbeDorUsers(searchTerm.asPublisher(), false).asFlow()

    /**
     * A single empty-string emission, so the followings are requested with one fixed input.
     */
    private val followings = followingsUseCase.followings(Publishers.just("")).asFlow()

    // Search results once the search term is long enough, the followings otherwise
    private val golfers = combinePair(users, followings).map { (usersState, followingsState) ->
        if (isGolferSearch()) usersState.mapData { it.results } else followingsState
    }

    /**
     * Starts as pending data paired with the current internal state until the combined flows emit;
     * recomputed whenever the golfers or the fetching member id change.
     */
    override val content: StateFlow<GolferListContent> =
        combinePair(golfers, internalState).mapToStateFlow(viewModelScope, stateDataPending<List<GolferListSectionViewData>>() to internalState.value) { (data, internalState) ->
            GolferListContent(
                closeButton = PilotButton(PilotLocalImageContent(GolfPilotImageResource.NAV_BACK_BUTTON).stateFlowOf()) {
                    // Null-safe so a cleared delegate makes the tap a no-op.
                    navigationDelegate()?.navigateBack()
                },
                searchField = GolfTextFieldContent(textFlow = searchTerm,
                    placeholder = i18N.get(KWordTranslation.GOLFER_SEARCH_SEARCH_PLACE_HOLDER).stateFlowOf(),
                    keyboardReturnKeyType = PilotKeyboardReturnKeyType.Search.stateFlowOf(),
                    leadingIcon = PilotLocalImageContent(GolfPilotImageResource.TEXT_FIELD_SEARCH_ICON),
                    trailingButton = if (searchTerm.value.isNotBlank()) {
                        // Shown only when the term is non-blank at the time the content is
                        // rebuilt.
                        PilotButton(PilotLocalImageContent(GolfPilotImageResource.TEXT_FIELD_CLEAR_ICON).stateFlowOf()) {
                            searchTerm.value = ""
                        }
                    } else null),
                isLineLoading = data.isPending() && data.value()?.isNotEmpty() == true,
                items = buildList {
                    add(buildButton())
                    // An empty or missing list shows ten skeleton rows while pending, else the
                    // empty state; the manual add button is always first.
                    if (data.value().isNullOrEmpty()) {
                        if (data.isPending()) {
                            addAll(buildLoading())
                        } else {
                            add(buildEmpty())
                        }
                    } else data.value()!!.forEach {
                        add(
                            GolferListItem.Title(
                                title = it.name.uppercase()
                            )
                        )
                        // Duplicate golfers inside one section are dropped by uniqueId, keeping
                        // the first.
                        val golferList = it.golfers.distinctBy { golfer -> golfer.uniqueId }
                        addAll(golferList.map { golfer ->
                            val isFetching = internalState.currentFetchingMemberId == golfer.memberCardId
                            // Prefixing the section name keeps identifiers distinct when the same
                            // golfer appears in two sections.
                            GolferListItem.Golfer(
                                identifier = it.name + golfer.uniqueId,
                                isLoading = false,
                                avatar = AvatarContent(
                                    imageUrl = golfer.photoUrl,
                                    initials = golfer.initial,
                                    style = AvatarContent.Style.ROUNDED_BIG
                                ),
                                name = golfer.name,
                                clubName = golfer.clubName,
                                action = { onGolferTapped(golfer) },
                                addButton = if (isFetching.not()) PilotButton(
                                    i18N.get(KWordTranslation.GENERIC_ADD).uppercase().stateFlowOf()
                                ) { onAddButtonTapped(golfer) } else null,
                                trailingLoadingIndicator = isFetching
                            )
                        })
                    }
                }
            )
        }

    /**
     * Opens manual entry for a non-member, passing the current search term in the navigation data.
     */
    private fun buildButton() = GolferListItem.Button(identifier = "AddGolferButton", content = PilotButton(
        GolfButtonContent(
            text = i18N.get(KWordTranslation.GOLFER_SEARCH_ADD_NON_MEMBER_USER),
            leadingIcon = GolfPilotImageResource.ADD_GOLFER,
            trailingIcon = GolfPilotImageResource.CARET_RIGHT,
            style = GolfButtonStyle.WHITE
        ).stateFlowOf()
    ) {
        navigationDelegate()?.navigateToAddPlayer(StartRoundAddPlayerManuallyNavigationData(searchTerm.value).toJson())
    }
    )

    /**
     * The message depends on the mode: a search with no results quotes the term, while the
     * followings mode says there are no followings.
     */
    private fun buildEmpty() = if (isGolferSearch()) GolferListItem.Empty(
        icon = GolfPilotImageResource.SEARCH_GOLFER_NO_RESULTS,
        label = i18N.t(KWordTranslation.SEARCH_NO_RESULT, "keywords" to searchTerm.value)
    )
    else GolferListItem.Empty(
        icon = GolfPilotImageResource.EMPTY_CONTACTS,
        label = i18N.get(KWordTranslation.GOLFER_SEARCH_EMPTY_NO_FOLLOWERS)
    )

    /**
     * Golfers without a member card id are not tappable; the current member opens their own
     * profile type rather than Other.
     */
    private fun onGolferTapped(golfer: GolferViewData) {
        golfer.memberCardId?.let {
            navigationDelegate()?.navigateToMemberProfile(
                if (golfer.isCurrentMember) ProfileNavigationData(userType = UserType.Current).toJson()
                else ProfileNavigationData(userType = UserType.Other(it)).toJson()
            )
        }
    }

    /**
     * Marks the golfer as fetching, loads the member details, and on success converts them into a
     * start-round player.
     */
    private fun onAddButtonTapped(golfer: GolferViewData) {
        golfer.memberCardId?.let { memberCardId ->
            internalState.update { it.copy(currentFetchingMemberId = memberCardId) }
            // Without a member card id nothing happens, so no spinner appears.
            golferSearchUseCase.fetchMemberDetails(memberCardId, fetchMemberCancellableManagerProvider.cancelPreviousAndCreate())
                .onSuccess { memberViewData ->
                    uiQueue.dispatch {
                        // Built on the UI queue because the result is handed straight to
                        // navigation.
                        val startRoundPlayer = StartRoundPlayerViewData.buildScoreMember(
                            StartRoundMember.fromMemberViewData(
                                memberViewData
                            )
                        )
                        // The previous screen reads the player back under this key;
                        // handleAfterDismiss defers its handling until this screen has closed.
                        navigationDelegate()?.navigateBack(
                            serializedDataKey = "handleBackDataAddPlayer",
                            serializedData = StartRoundAddPlayerNavigationData(
                                player = startRoundPlayer
                            ).toJson(),
                            handleAfterDismiss = true
                        )
                    }
                }
                .onError {
                    // Failure keeps the user on this screen with an error toast.
                    uiQueue.dispatch {
                        navigationDelegate()?.showToast(
                            i18N.get(KWordTranslation.START_ROUND_SEARCH_MEMBERS_ADD_MEMBER_ERROR),
                            ToastStyle.ERROR
                        )
                    }
                }
                .finally {
                    // Runs after success or error, restoring the Add button for that golfer.
                    internalState.update { it.copy(currentFetchingMemberId = null) }
                }
        }
    }

    /**
     * Ten placeholder rows flagged isLoading, with fixed texts that give the skeletons their size;
     * they have no action or Add button.
     */
    private fun buildLoading() = List(10) {
        GolferListItem.Golfer(
            identifier = "Loading$it",
            isLoading = true,
            avatar = AvatarContent(imageUrl = null, initials = "XX", style = AvatarContent.Style.ROUNDED_BIG),
            name = "Mike Weir",
            clubName = "My golf club",
            action = {},
            addButton = null,
            trailingLoadingIndicator = false
        )
    }

    /**
     * Must be called before any button is tapped, since every handler reads the delegate through
     * this provider.
     */
    fun bind(navigationDelegate: () -> AddGolferNavigationDelegate?) {
        this.navigationDelegate = navigationDelegate
    }

    /**
     * Three or more characters switch to search results: "ab" shows the followings, and "abc"
     * shows matches.
     */
    internal fun isGolferSearch() = searchTerm.value.length >= 3

    /**
     * Holds the member card id of the Add request in progress, or null when none is running.
     */
    private data class InternalState(
        val currentFetchingMemberId: String? = null
    )
}

/**
 * Receiver form of [stateFlowOf] that this view model's pilot components are built with.
 */
private fun <T> T.stateFlowOf(): StateFlow<T> = stateFlowOf(this)
