/*
 * Drives a screen for picking a golfer whose details feed a course handicap, with a member search
 * tab and a followings tab. After `bind` is called, the close button and both tabs are wired. Each
 * tab's list is rebuilt from a publisher that combines the tab's data state with
 * `currentFetchingMemberId`. That shared subject marks which golfer row shows a loading select
 * button. A select tap fetches member details and sends name, handicap and gender back through the
 * navigation delegate, or shows an error toast, and then clears the loading mark.
 */
package ca.renbedor.app.vmd.golferlist.coursehandicap

import ca.renbedor.app.extensions.prioritiseData
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.followings.FollowingsUseCase
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.usecase.search.GolferListSectionViewData
import ca.renbedor.app.usecase.search.GolferSearchUseCase
import ca.renbedor.app.usecase.search.GolferViewData
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.facility.handicap.CourseHandicapGolferNavigationData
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
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubject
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

/**
 * Both tab view models are built with the same `cancellableManager` that is handed to the base
 * class, so all tab subscriptions share its lifetime.
 */
@PublishedSubClass(superClass = VMDScreenViewModelImpl::class)
class GolferListHandicapViewModelImpl(private val i18N: I18N,
                                      private val golferSearchUseCase: GolferSearchUseCase,
                                      private val followingsUseCase: FollowingsUseCase,
                                      private val tabItemFactory: GolferListTabItemFactory,
                                      private val uiQueue: TrikotDispatchQueue,
                                      cancellableManager: CancellableManager) : BaseGolferListViewModelImpl(0, cancellableManager), GolferListViewModel {

    /**
     * Fixed identifier, returning the same string on every read.
     */
    override val screenName: String
        get() = "golfersSearchCourseHandicap"

    override val closeButton: VMDButtonViewModelImpl<VMDImageContent> = buttonWithImage(VMDGolfImageResource.NAV_CLOSE_ICON_LIGHT)

    /**
     * Order matters: index 0 is the member search tab and index 1 is the followings tab, and the
     * bind methods and selected-index mappings rely on it. Only the search tab enables line
     * loading, since only it feeds `isLineLoading` from a pending state; the followings tab passes
     * a constant false.
     */
    override val tabs: List<GolferListTabViewModelImpl> = listOf(GolferListTabViewModelImpl(i18N = i18N, cancellableManager = cancellableManager, hasLineLoading = true, tabButtonStyle = GolferListTabButtonStyle.WITH_COLOR_ALWAYS),
                                                                 GolferListTabViewModelImpl(i18N = i18N, cancellableManager = cancellableManager, hasLineLoading = false, tabButtonStyle = GolferListTabButtonStyle.WITH_COLOR_ALWAYS))

    /**
     * Each select tap takes a manager from `cancelPreviousAndCreate`, so the manager given to the
     * previous member fetch is cancelled before the new fetch starts.
     */
    private val fetchMemberCancellableManagerProvider = CancellableManagerProvider()

    // Member card id whose details are being fetched; its select button shows as loading
    private val currentFetchingMemberId: BehaviorSubject<Optional<String>> = Publishers.behaviorSubject(Optional(null))

    /**
     * Both tab buttons call this with their own index, and the change is wrapped in a spring
     * animation so the tab switch animates; `publisherForSelectedTabIndex` then updates each tab's
     * selected flag.
     */
    override fun updateSelectedTabIndex(index: Int) {
        withAnimation(VMDAnimation.Spring()) {
            selectedTabIndex = index
        }
    }

    /**
     * The delegate is passed as a function and read only when an action fires, so it is looked up
     * at tap time rather than captured at bind time, and a null result turns the action into a
     * no-op.
     */
    fun bind(navigationDelegate: () -> GolferListHandicapNavigationDelegate?) {
        closeButton.setAction {
            navigationDelegate()?.navigateBack()
        }

        bindSearchTab(navigationDelegate)
        bindFollowingTab(navigationDelegate)
    }

    private fun bindSearchTab(navigationDelegate: () -> GolferListHandicapNavigationDelegate?) {
        val searchTab = tabs[0]

        // Every edit of the search field text emits a new query, and `renbeDorUsers` reacts to
        // that stream.
        val searchQueryPublisher = searchTab.searchField.publisherForProperty(GolfTextFieldViewModelImpl::text)
        // Suggested golfers are excluded here, and the retry action passes the same false so a
        // retried search returns the same kind of results.
        val searchRenbeDorUsersPublisher = golferSearchUseCase.renbeDorUsers(searchQuery = searchQueryPublisher,
                                                                                 includeSuggestedGolfers = false)

        searchTab.bind(tabImage = VMDGolfImageResource.SEARCH_GOLFER_TAB_GOLF_CANADA_ICON,
                       tabTitle = KWordTranslation.GOLFER_SEARCH_TAB_GOLF_CANADA,
                       tabButtonIsSelected = publisherForSelectedTabIndex().map { it == 0 },
                       tabButtonTapped = { updateSelectedTabIndex(0) },
                       searchPlaceHolder = i18N.get(KWordTranslation.GOLFER_SEARCH_SEARCH_PLACE_HOLDER),
                       isLineLoading = searchRenbeDorUsersPublisher.map { it.isPending() },
                       elements = safeCombine(searchRenbeDorUsersPublisher, currentFetchingMemberId)
                               .map { (dataState, currentFetchingMemberIdOptional) ->
                                   when (val prioritisedDataState = dataState.prioritiseData()) {
                                       is DataState.Pending -> listOf(tabItemFactory.noResultsEmptyCell(searchQuery = "",
                                                                                                        emptyPlaceholderTitle = i18N.get(KWordTranslation.SEARCH_MEMBERS_EMPTY_TITLE)))
                                       is DataState.Error -> {
                                           // On retry, the query is taken from the value carried
                                           // by the error state when there is one, otherwise from
                                           // the field's current text. For example, an error for
                                           // "smith" retries "smith" even if the field has since
                                           // changed.
                                           listOf(tabItemFactory.errorCell(errorMessage = i18N.get(KWordTranslation.GOLFER_SEARCH_GOLF_CANADA_ERROR),
                                                                           retryAction = {
                                                                               val searchString = prioritisedDataState.value?.searchQuery
                                                                                   ?: searchTab.searchField.text
                                                                               golferSearchUseCase.retryRenbeDorUsers(includeSuggestedGolfers = false,
                                                                                                                        searchQuery = searchString)
                                                                           }))
                                       }
                                       is DataState.Data -> {
                                           // The branch is chosen on the state returned by
                                           // `prioritiseData`. Non-empty results become titled
                                           // sections. Empty results show the placeholder with the
                                           // query that produced them. A pending state shows the
                                           // same placeholder with an empty query.
                                           if (prioritisedDataState.value.results.isNotEmpty()) {
                                               buildResultsCell(sections = prioritisedDataState.value.results,
                                                                loadingMemberId = currentFetchingMemberIdOptional.value,
                                                                navigationDelegate = navigationDelegate)
                                           } else {
                                               listOf(tabItemFactory.noResultsEmptyCell(searchQuery = prioritisedDataState.value.searchQuery,
                                                                                        emptyPlaceholderTitle = i18N.get(KWordTranslation.SEARCH_MEMBERS_EMPTY_TITLE)))
                                           }
                                       }
                                   }
                               })
    }

    private fun bindFollowingTab(navigationDelegate: () -> GolferListHandicapNavigationDelegate?) {
        val followingsTab = tabs[1]

        // The followings list is filtered by this tab's own field, independent of the search tab's
        // query.
        val followingsSearchQueryPublisher = followingsTab.searchField.publisherForProperty(GolfTextFieldViewModelImpl::text)
        // A pending state here renders loading rows from the factory instead of a line loader,
        // which is why `isLineLoading` is a constant false.
        val followingsResultsPublisher = followingsUseCase.followings(followingsSearchQueryPublisher)
        followingsTab.bind(tabImage = VMDGolfImageResource.FOLLOWINGS_TAB_ICON,
                           tabTitle = KWordTranslation.SEARCH_FOLLOWING_TAB_TITLE,
                           tabButtonIsSelected = publisherForSelectedTabIndex().map { it == 1 },
                           tabButtonTapped = { updateSelectedTabIndex(1) },
                           searchPlaceHolder = i18N.get(KWordTranslation.GOLFER_SEARCH_SEARCH_PLACE_HOLDER),
                           isLineLoading = just(false),
                           elements = safeCombine(followingsResultsPublisher, followingsSearchQueryPublisher, currentFetchingMemberId)
                                   .map { (dataState, followingsSearchQuery, currentFetchingMemberIdOptional) ->
                                       when (val prioritisedDataState = dataState.prioritiseData()) {
                                           is DataState.Pending -> tabItemFactory.golfersLoading(title = i18N.get(KWordTranslation.FOLLOWINGS_SECTION_TITLE))
                                           is DataState.Error -> {
                                               // Retry takes no query, unlike the search tab's
                                               // retry.
                                               listOf(tabItemFactory.errorCell(errorMessage = i18N.get(KWordTranslation.GOLFER_SEARCH_GOLF_CANADA_ERROR),
                                                                               retryAction = { followingsUseCase.retryFollowings() }))
                                           }
                                           is DataState.Data -> {
                                               // Here the data value is the section list itself.
                                               // The empty placeholder gets its query from the text
                                               // field publisher combined in above, with
                                               // `isFollowings` set.
                                               if (prioritisedDataState.value.isEmpty()) {
                                                   listOf(tabItemFactory.noResultsEmptyCell(searchQuery = followingsSearchQuery,
                                                                                            emptyPlaceholderTitle = i18N.get(KWordTranslation.SEARCH_FOLLOWERS_EMPTY_TITLE),
                                                                                            isFollowings = true))
                                               } else {
                                                   buildResultsCell(sections = prioritisedDataState.value,
                                                                    loadingMemberId = currentFetchingMemberIdOptional.value,
                                                                    navigationDelegate = navigationDelegate)
                                               }
                                           }
                                       }
                                   })
    }

    /**
     * Flattens the sections into a title item followed by one select row per golfer. For example,
     * two sections holding 3 and 2 golfers produce 1 + 3 + 1 + 2 = 7 items. A row is marked
     * loading when its `memberCardId` equals `loadingMemberId`.
     */
    private fun buildResultsCell(sections: List<GolferListSectionViewData>,
                                 loadingMemberId: String?,
                                 navigationDelegate: () -> GolferListHandicapNavigationDelegate?): List<GolferListTabItem> {
        return sections.flatMap { sectionViewData ->
            listOf(tabItemFactory.sectionTitle(title = sectionViewData.name)) + sectionViewData.golfers.map { golferViewData ->
                tabItemFactory.golferSelect(viewData = golferViewData,
                                            buttonLabel = i18N.get(KWordTranslation.COURSE_HANDICAP_SEARCH_MEMBERS_SELECT_BUTTON_TITLE),
                                            isLoading = loadingMemberId == golferViewData.memberCardId,
                                            primaryButtonAction = { selectButtonTapped(viewData = golferViewData, navigationDelegate = navigationDelegate) },
                                            tapAction = {
                                                golferViewData.memberCardId?.let {
                                                    // Tapping a row opens a profile only for golfers
                                                    // with a member card id. The current member opens as
                                                    // `UserType.Current`, others as `UserType.Other`
                                                    // with their card id, serialized to JSON for
                                                    // navigation.
                                                    navigationDelegate()?.navigateToMemberProfile(serializedData = when (golferViewData.isCurrentMember) {
                                                        true -> ProfileNavigationData(UserType.Current)
                                                        false -> ProfileNavigationData(UserType.Other(it))
                                                    }.toJson())
                                                }
                                            })
            }
        }
    }

    /**
     * Golfers without a member card id are ignored.
     */
    private fun selectButtonTapped(viewData: GolferViewData,
                                   navigationDelegate: () -> GolferListHandicapNavigationDelegate?) {
        // Setting the loading id makes both tabs' combined publishers emit again, so the tapped
        // row redraws with its button loading.
        viewData.memberCardId?.let { memberCardId ->
            currentFetchingMemberId.value = Optional(memberCardId)

            // Success and error callbacks go through `uiQueue` before touching navigation or
            // showing a toast.
            golferSearchUseCase.fetchMemberDetails(renbeDorCardId = memberCardId,
                                                   cancellableManager = fetchMemberCancellableManagerProvider.cancelPreviousAndCreate())
                    .onSuccess { memberViewData ->
                        uiQueue.dispatch {
                            // Only name, handicap and gender of the fetched member are passed
                            // back.
                            val courseHandicapGolferDetails = CourseHandicapGolferNavigationData(memberFullName = memberViewData.name,
                                                                                                 memberDisplayHandicap = memberViewData.handicap,
                                                                                                 memberGender = memberViewData.gender)
                            // The result goes back to the previous screen under this fixed key, so
                            // any reader has to look it up with the same string.
                            navigationDelegate()?.navigateBack(serializedDataKey = "GOLFER_SELECTED_KEY",
                                                               serializedData = courseHandicapGolferDetails.toJson())
                        }
                    }
                    .onError {
                        uiQueue.dispatch {
                            // Any fetch failure shows the same generic error toast and leaves the
                            // screen open.
                            navigationDelegate()?.showToast(message = i18N.get(KWordTranslation.START_ROUND_SEARCH_MEMBERS_ADD_MEMBER_ERROR),
                                                            style = ToastStyle.ERROR)
                        }
                    }
                    .`finally` {
                        // Clearing the id stops the loading state after either outcome. Unlike the
                        // success and error branches, this reset is not dispatched through
                        // `uiQueue`.
                        currentFetchingMemberId.value = Optional(null)
                    }
        }
    }
}
