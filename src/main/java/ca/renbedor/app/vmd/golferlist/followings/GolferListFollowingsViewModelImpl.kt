/*
 * Drives a two-tab golfer list screen. Tab 0 lists the golfers being followed and tab 1 lists the
 * followers, and each tab has its own search field. Each tab feeds its field's text into a query
 * stream for the use case, then maps the data-state stream it gets back into loading, empty, error
 * or result cells. Both tabs read the shared selected index through publisherForSelectedTabIndex
 * and change it through updateSelectedTabIndex, so tapping one tab also clears the other's
 * selected flag. Neither the close action nor any tab stream is attached until bind runs.
 */
package ca.renbedor.app.vmd.golferlist.followings

import ca.renbedor.app.analytics.FriendActionSource
import ca.renbedor.app.extensions.data
import ca.renbedor.app.extensions.prioritiseData
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.followings.FollowingsUseCase
import ca.renbedor.app.usecase.friend.FriendActionsUseCase
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.usecase.search.GolferListSectionViewData
import ca.renbedor.app.vmd.bottomsheet.factory.BottomSheetFactory
import ca.renbedor.app.vmd.common.GolfTextFieldViewModelImpl
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import ca.renbedor.app.vmd.golferlist.BaseGolferListViewModelImpl
import ca.renbedor.app.vmd.golferlist.GolferListTabItem
import ca.renbedor.app.vmd.golferlist.GolferListViewModel
import ca.renbedor.app.vmd.golferlist.factory.GolferListTabItemFactory
import ca.renbedor.app.vmd.golferlist.subviewmodel.GolferListTabButtonStyle
import ca.renbedor.app.vmd.golferlist.subviewmodel.GolferListTabViewModelImpl
import ca.renbedor.app.vmd.profile.ProfileNavigationData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.declarative.PublishedSubClass
import com.dralanor.trikot.viewmodels.declarative.animation.VMDAnimation
import com.dralanor.trikot.viewmodels.declarative.animation.withAnimation
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithImage

/**
 * The superclass gets the initial tab's enum ordinal as the starting selected index, so that
 * enum's order must match the tabs list, where index 0 is followings and index 1 is followers.
 */
@PublishedSubClass(superClass = VMDScreenViewModelImpl::class)
class GolferListFollowingsViewModelImpl(
    private val navigationData: GolferListFollowingsNavigationData,
    private val followingsUseCase: FollowingsUseCase,
    private val friendActionsUseCase: FriendActionsUseCase,
    private val i18N: I18N,
    private val tabItemFactory: GolferListTabItemFactory,
    private val bottomSheetFactory: BottomSheetFactory,
    private val uiQueue: TrikotDispatchQueue,
    cancellableManager: CancellableManager
) : BaseGolferListViewModelImpl(navigationData.initialSelectedTab.ordinal, cancellableManager), GolferListViewModel {
    /**
     * A fixed identifier, the same whichever tab is showing.
     */
    override val screenName: String = "followingFollowersSearch"
    /**
     * No action is attached here; bind sets the tap handler that navigates back.
     */
    override val closeButton: VMDButtonViewModelImpl<VMDImageContent> = buttonWithImage(
        image = VMDGolfImageResource.NAV_CLOSE_ICON_LIGHT
    )

    /**
     * The two tabs are addressed by position: bindFollowingTab takes element 0 and
     * bindFollowersTab takes element 1. Both share the screen's cancellable manager, so their
     * subscriptions have the same lifetime as the screen's own.
     */
    override val tabs = listOf(
        GolferListTabViewModelImpl(
            i18N = i18N,
            cancellableManager = cancellableManager,
            true,
            tabButtonStyle = GolferListTabButtonStyle.WITH_COLOR
        ),
        GolferListTabViewModelImpl(
            i18N = i18N,
            cancellableManager = cancellableManager,
            true,
            tabButtonStyle = GolferListTabButtonStyle.WITH_COLOR
        )
    )

    /**
     * The index is set inside a spring animation, so the selected-flag streams of both tabs change
     * within the same animated update.
     */
    override fun updateSelectedTabIndex(index: Int) {
        withAnimation(VMDAnimation.Spring()) {
            selectedTabIndex = index
        }
    }

    fun bind(navigationDelegate: () -> GolferListFollowingsNavigationDelegate?) {
        // Re-applies the initial tab through the animated setter, even though the constructor
        // already passed the same index to the superclass.
        updateSelectedTabIndex(navigationData.initialSelectedTab.ordinal)

        // The delegate is a function that is called on each tap rather than a stored reference, so
        // if it returns null at tap time the tap simply does nothing.
        closeButton.setAction {
            navigationDelegate()?.navigateBack()
        }

        bindFollowingTab(navigationDelegate)
        bindFollowersTab(navigationDelegate)
    }

    private fun bindFollowingTab(navigationDelegate: () -> GolferListFollowingsNavigationDelegate?) {
        // Index 0 of tabs is the followings tab, and the lambda in tabButtonTapped selects index
        // 0.
        val followingsTab = tabs[0]
        // The query is a publisher of the field's text property, so each edit to the search field
        // sends a new query into the use case.
        val followings = followingsUseCase.followings(
            searchQuery = followingsTab.searchField.publisherForProperty(GolfTextFieldViewModelImpl::text)
        )

        // isLineLoading is true only while a request is pending and earlier data is still held.
        // For example, typing a new query after results have arrived shows a line loader above the
        // old list. The elements stream instead switches on the state from prioritiseData: pending
        // gives loading cells, data gives empty or result cells, and error gives an error cell
        // with a retry action.
        followingsTab.bind(
            tabImage = VMDGolfImageResource.FOLLOWINGS_TAB_ICON,
            tabTitle = KWordTranslation.SEARCH_FOLLOWING_TAB_TITLE,
            tabButtonIsSelected = publisherForSelectedTabIndex().map { selectedIndex ->
                selectedIndex == 0
            },
            tabButtonTapped = {
                updateSelectedTabIndex(0)
            },
            searchPlaceHolder = i18N.get(KWordTranslation.GOLFER_SEARCH_SEARCH_PLACE_HOLDER),
            isLineLoading = followings.map { sectionsDataState ->
                sectionsDataState.isPending() && sectionsDataState.data() != null
            },
            elements = followings.map { sectionsDataState ->
                when (val data = sectionsDataState.prioritiseData()) {
                    is DataState.Pending -> tabItemFactory.golfersLoading(
                        title = i18N.get(KWordTranslation.FOLLOWINGS_SECTION_TITLE)
                    )

                    is DataState.Data -> data.value.let { sections ->
                        when {
                            // An empty result gives a single no-results cell that shows the
                            // current search text. Its title depends on whether the list belongs
                            // to the current user or to another member.
                            sections.isEmpty() -> listOf(
                                tabItemFactory.noResultsEmptyCell(
                                    searchQuery = followingsTab.searchField.text,
                                    emptyPlaceholderTitle = when (navigationData.userType) {
                                        UserType.Current -> i18N.get(KWordTranslation.SEARCH_FOLLOWING_EMPTY_TITLE)
                                        is UserType.Other -> i18N.get(KWordTranslation.SEARCH_FOLLOWING_OTHER_EMPTY_TITLE)
                                    },
                                    isFollowings = true
                                )
                            )

                            else -> buildResultsCell(sections, navigationDelegate)
                        }
                    }

                    is DataState.Error -> listOf(
                        tabItemFactory.errorCell(
                            errorMessage = i18N.get(KWordTranslation.FOLLOWINGS_SEARCH_ERROR),
                            retryAction = { followingsUseCase.retryFollowings() }
                        )
                    )
                }
            }
        )
    }

    /**
     * Follows the same structure as bindFollowingTab for index 1, using the followers stream,
     * icon, titles and error message.
     */
    private fun bindFollowersTab(navigationDelegate: () -> GolferListFollowingsNavigationDelegate?) {
        val followersTab = tabs[1]
        val followers = followingsUseCase.followers(
            searchQuery = followersTab.searchField.publisherForProperty(GolfTextFieldViewModelImpl::text)
        )

        followersTab.bind(
            tabImage = VMDGolfImageResource.FOLLOWERS_TAB_ICON,
            tabTitle = KWordTranslation.SEARCH_FOLLOWERS_TAB_TITLE,
            tabButtonIsSelected = publisherForSelectedTabIndex().map { selectedIndex ->
                selectedIndex == 1
            },
            tabButtonTapped = {
                updateSelectedTabIndex(1)
            },
            searchPlaceHolder = i18N.get(KWordTranslation.GOLFER_SEARCH_SEARCH_PLACE_HOLDER),
            isLineLoading = followers.map { sectionsDataState ->
                sectionsDataState.isPending() && sectionsDataState.data() != null
            },
            elements = followers.map { sectionsDataState ->
                when (val data = sectionsDataState.prioritiseData()) {
                    is DataState.Pending -> tabItemFactory.golfersLoading(
                        title = i18N.get(KWordTranslation.FOLLOWERS_SECTION_TITLE)
                    )

                    is DataState.Data -> data.value.let { sections ->
                        when {
                            // The empty case again echoes the followers search text, and the title
                            // is chosen by the user type from navigationData.
                            sections.isEmpty() -> listOf(
                                tabItemFactory.noResultsEmptyCell(
                                    searchQuery = followersTab.searchField.text,
                                    emptyPlaceholderTitle = when (navigationData.userType) {
                                        UserType.Current -> i18N.get(KWordTranslation.SEARCH_FOLLOWERS_EMPTY_TITLE)
                                        is UserType.Other -> i18N.get(KWordTranslation.SEARCH_FOLLOWERS_OTHER_EMPTY_TITLE)
                                    },
                                    isFollowings = true
                                )
                            )

                            else -> buildResultsCell(sections, navigationDelegate)
                        }
                    }

                    is DataState.Error -> listOf(
                        tabItemFactory.errorCell(
                            errorMessage = i18N.get(KWordTranslation.FOLLOWERS_SEARCH_ERROR),
                            retryAction = { followingsUseCase.retryFollowings() }
                        )
                    )
                }
            }
        )
    }

    /**
     * Flattens the sections into one list, with each section's title cell followed by one cell per
     * golfer. For example, sections of 3 and 2 golfers give 2 + 5 = 7 items. A row gets a tap
     * action only when the golfer has a memberCardId; otherwise tapAction is null. The primary and
     * secondary actions are built by the golfer view data from the shared use case, queue, factory
     * and delegate, with FOLLOWINGS as the analytics source for every row.
     */
    @Suppress("MaxLineLength")
    private fun buildResultsCell(
        sections: List<GolferListSectionViewData>,
        navigationDelegate: () -> GolferListFollowingsNavigationDelegate?
    ): List<GolferListTabItem> = sections.flatMap { section ->
        listOf(tabItemFactory.sectionTitle(section.name)) + section.golfers.map { golfer ->
            tabItemFactory.golfer(
                viewData = golfer,
                tapAction = golfer.memberCardId?.let { memberCardId ->
                    {
                        // The navigation payload is a ProfileNavigationData serialized to JSON. A
                        // golfer marked as the current member opens the user's own profile as
                        // UserType.Current and the card id is not used. Any other golfer opens
                        // through UserType.Other with their memberCardId.
                        navigationDelegate()?.navigateToMemberProfile(
                            if (golfer.isCurrentMember) {
                                ProfileNavigationData(UserType.Current).toJson()
                            } else {
                                ProfileNavigationData(UserType.Other(memberCardId)).toJson()
                            }
                        )
                    }
                },
                primaryButtonAction = golfer.primaryAction(
                    i18N,
                    uiQueue,
                    friendActionsUseCase,
                    bottomSheetFactory,
                    navigationDelegate,
                    FriendActionSource.FOLLOWINGS
                ),
                golfer.secondaryAction(i18N, uiQueue, friendActionsUseCase, navigationDelegate)
            )
        }
    }
}
