/*
 * Turns the like list use case's data states into list rows. Pending gives the factory's loading
 * rows, an error gives one error row whose retry refreshes the list, and data gives one golfer row
 * per entry. bind attaches both the close action and the list source, so neither does anything
 * until it is called. The navigation delegate arrives as a lambda and is read each time an action
 * fires.
 */
package ca.renbedor.app.vmd.likelist

import ca.renbedor.app.analytics.FriendActionSource
import ca.renbedor.app.extensions.prioritiseData
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.friend.FriendActionsUseCase
import ca.renbedor.app.usecase.likelist.LikeListUseCase
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.vmd.bottomsheet.factory.BottomSheetFactory
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import ca.renbedor.app.vmd.golferlist.GolferListTabItem
import ca.renbedor.app.vmd.golferlist.factory.GolferListTabItemFactory
import ca.renbedor.app.vmd.profile.ProfileNavigationData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text

/**
 * The golfers who liked the score or post of the navigation data, each with its follow button; a
 * tap on a golfer opens their profile. Loading rows show while the list loads, an error row with a
 * retry on failure.
 */
class LikeListViewModelImpl(
    private val i18N: I18N,
    private val navigationData: LikeListNavigationData,
    private val likeListUseCase: LikeListUseCase,
    private val friendsActionUseCase: FriendActionsUseCase,
    private val itemFactory: GolferListTabItemFactory,
    private val bottomSheetFactory: BottomSheetFactory,
    private val uiQueue: TrikotDispatchQueue,
    cancellableManager: CancellableManager
) : VMDScreenViewModelImpl(cancellableManager), LikeListViewModel {

    override val screenName: String = "likeList"

    override val title = text(i18N[KWordTranslation.LIKE_LIST_TITLE])

    override val closeButton = buttonWithImage(VMDGolfImageResource.CLOSE_ICON)

    override val items = VMDListViewModelImpl<GolferListTabItem>(cancellableManager)

    fun bind(navigationDelegate: () -> LikeListNavigationDelegate?) {
        closeButton.setAction { navigationDelegate()?.navigateBack() }
        // Each emitted state is mapped to a whole replacement list. The state passes through
        // prioritiseData first, and only the state it returns decides which branch is used.
        items.bindElements(
            likeListUseCase.likeList(navigationData.socialBasicInfo).map { state ->
                when (val data = state.prioritiseData()) {
                    is DataState.Pending -> itemFactory.golfersLoading()
                    is DataState.Error -> listOf(
                        itemFactory.errorCell(i18N[KWordTranslation.LIKE_LIST_ERROR]) {
                            // Retries with the same social info the screen was opened for.
                            likeListUseCase.refreshLikeList(navigationData.socialBasicInfo)
                        }
                    )
                    is DataState.Data -> data.value.map { golfer ->
                        itemFactory.golfer(
                            viewData = golfer,
                            tapAction = golfer.memberCardId?.let { memberCardId ->
                                {
                                    // A golfer without a memberCardId gets a null tap action, so
                                    // only rows with a card id open a profile. The current member
                                    // opens their own profile type rather than an Other profile
                                    // with their card id. The follow button takes the golfer's
                                    // primaryAction, tagged with the like list as its source, and
                                    // there is no secondary action.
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
                                friendsActionUseCase,
                                bottomSheetFactory,
                                navigationDelegate,
                                FriendActionSource.LIKE_LIST
                            ),
                            secondaryButtonAction = null
                        )
                    }
                }
            }
        )
    }
}
