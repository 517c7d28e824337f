/*
 * Builds the presentation state for a golfer profile summary: name, location, initials, photo,
 * following and followers counters, a friendship action button and an optional decline button for
 * a pending request. The components start with empty or default content, and `bind` wires them to
 * three streams: the profile `DataState`, the current `ProfileActionViewData` and the viewer's
 * `AccessLevel`. Clicks go to `FriendActionsUseCase` for follow changes, or to the navigation
 * delegate for edit and list screens. A local behavior subject is shared by the main action button
 * and the decline button, so that a running decline disables the main button and moves its spinner
 * to the decline button.
 */
package ca.renbedor.app.vmd.profile.summary

import ca.renbedor.app.analytics.Analytics
import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.analytics.FriendActionSource
import ca.renbedor.app.extensions.data
import ca.renbedor.app.extensions.profileFollowingFormat
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.friend.FriendActionsUseCase
import ca.renbedor.app.usecase.profile.AccessLevel
import ca.renbedor.app.usecase.profile.AccessLevel.FULL_ACCESS
import ca.renbedor.app.usecase.profile.AccessLevel.LIMITED
import ca.renbedor.app.usecase.profile.ProfileActionType.CANCEL_REQUEST
import ca.renbedor.app.usecase.profile.ProfileActionType.EDIT
import ca.renbedor.app.usecase.profile.ProfileActionType.FOLLOW
import ca.renbedor.app.usecase.profile.ProfileActionType.FOLLOW_BACK
import ca.renbedor.app.usecase.profile.ProfileActionType.PENDING_REQUEST
import ca.renbedor.app.usecase.profile.ProfileActionType.REQUEST
import ca.renbedor.app.usecase.profile.ProfileActionType.UN_FOLLOW
import ca.renbedor.app.usecase.profile.ProfileActionViewData
import ca.renbedor.app.usecase.profile.ProfileViewData
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import ca.renbedor.app.usecase.profile.toAnalyticsName
import ca.renbedor.app.vmd.common.VMDLoadingButtonViewModelImpl
import ca.renbedor.app.vmd.components.VMDValueLabelText
import ca.renbedor.app.vmd.components.VMDValueLabelTextImpl
import ca.renbedor.app.vmd.golferlist.GolferFriendshipButtonStyle
import ca.renbedor.app.vmd.golferlist.GolferFriendshipTextImageContent
import ca.renbedor.app.vmd.golferlist.followings.GolferListFollowingsNavigationData
import ca.renbedor.app.vmd.profile.ProfileNavigationDelegate
import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.localImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.remoteImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import org.reactivestreams.Publisher

/**
 * Text, image and counter values stay empty until `bind` is called, because every value shown
 * after that comes from the publishers passed to it.
 */
class ProfileSummaryViewModelImpl(
    private val i18N: I18N,
    private val friendActionsUseCase: FriendActionsUseCase,
    private val userType: UserType,
    cancellableManager: CancellableManager
) : BaseProfileSummaryViewModelImpl(false, null, null, null, cancellableManager),
    ProfileSummaryViewModel {

    override val name: VMDTextViewModelImpl = text("")
    override val image: VMDImageViewModelImpl = remoteImage("")
    override val initials: VMDTextViewModelImpl = text("")
    /**
     * The label is set here and set again on every content emission in `bind`, because
     * `bindContent` replaces the whole `VMDValueLabelTextImpl` and not just its value.
     */
    override val followingButton: VMDButtonViewModelImpl<VMDValueLabelText> = VMDButtonViewModelImpl(
        cancellableManager = cancellableManager,
        content =
        VMDValueLabelTextImpl(
            label = text(i18N[KWordTranslation.PROFILE_PAGE_STATISTICS_SUMMARY_FOLLOWING_TITLE]),
            value = text("")
        )
    )

    override val followersButton: VMDButtonViewModelImpl<VMDValueLabelText> = VMDButtonViewModelImpl(
        cancellableManager = cancellableManager,
        content =
        VMDValueLabelTextImpl(
            label = text(i18N[KWordTranslation.PROFILE_PAGE_STATISTICS_SUMMARY_FOLLOWERS_TITLE]),
            value = text("")
        )
    )

    /**
     * The default content matches the `EDIT` case in `bind`, so the edit look is shown until the
     * first `ProfileActionViewData` arrives.
     */
    override val actionButton: VMDLoadingButtonViewModelImpl<GolferFriendshipTextImageContent> = VMDLoadingButtonViewModelImpl(
        cancellableManager = cancellableManager,
        defaultContent = GolferFriendshipTextImageContent(
            text = i18N[KWordTranslation.PROFILE_PAGE_EDIT_MY_PROFILE],
            image = VMDGolfImageResource.EDIT_MY_PROFILE_ICON,
            style = GolferFriendshipButtonStyle.RED
        )
    )

    override val sponsorLabel: VMDTextViewModelImpl = text(i18N[KWordTranslation.POWERED_BY])
    override val sponsorLogo: VMDImageViewModelImpl = localImage(VMDGolfImageResource.AUDI_SPONSOR_LOGO_WITH_NAME)

    fun bind(
        stateData: Publisher<DataState<ProfileViewData, Throwable>>,
        profileAction: Publisher<ProfileActionViewData>,
        accessLevel: Publisher<AccessLevel>,
        navigationDelegate: () -> ProfileNavigationDelegate?
    ) {
        // The loading flag is computed with `withInitialData = false`, while the placeholder text
        // below uses `isPending()` with its default argument.
        bindIsLoading(stateData.map { it.isPending(withInitialData = false) })

        // The `when` covers both `AccessLevel` values with no `else`. `FULL_ACCESS` emits null to
        // remove the private banner, and `LIMITED` emits the private-user text and icon.
        bindPrivateInfo(accessLevel.map {
            when (it) {
                FULL_ACCESS -> null
                LIMITED -> VMDTextImagePairContent(
                    text = i18N[KWordTranslation.PROFILE_PAGE_PRIVATE_USER],
                    image = VMDGolfImageResource.PRIVATE_USER_ICON
                )
            }
        })

        // Placeholder values are shown while the profile is loading, "--" when it is unavailable
        name.bindText(stateData.map { it.data()?.fullName ?: if (it.isPending()) "Mike Weir" else "--" })
        // Only a real location is uppercased, and neither the pending placeholder nor "--" is
        // changed.
        bindCityAndProvince(stateData.map { it.data()?.location?.uppercase() ?: if (it.isPending()) "Toronto, ON" else "--" })
        initials.bindText(stateData.map { it.data()?.initials ?: if (it.isPending()) "MW" else "--" })

        // With no loaded data the descriptor has a null URL, so the remote image is cleared, not
        // kept from an earlier profile.
        image.bindImage(stateData.map {
            VMDImageDescriptor.Remote(url = it.data()?.imageUrl)
        })
        followingButton.bindContent(
            stateData.map {
                // The counter value has three sources. With data, `profileFollowingFormat` formats
                // `following`. With no data and a pending state it is "10". Otherwise it is "--".
                // For example, a failed load with no data shows "--".
                val followingCount = it.data()?.let { profileViewData ->
                    profileViewData.following.profileFollowingFormat(i18N)
                } ?: if (it.isPending()) "10" else "--"

                VMDValueLabelTextImpl(
                    label = followingButton.text(i18N[KWordTranslation.PROFILE_PAGE_STATISTICS_SUMMARY_FOLLOWING_TITLE]),
                    value = followingButton.text(followingCount)
                )
            }
        )
        // Viewers with `LIMITED` access see the counters but cannot tap through to the lists.
        followingButton.bindEnabled(accessLevel.map { it == FULL_ACCESS })
        followingButton.setAction {
            Analytics.trackEvent(AnalyticsEvents.clickMyProfileFollowing)
            // `navigationDelegate` is called at click time, not at bind time, so it may be null.
            // When it is null the analytics event is still sent and no navigation happens. The tab
            // and `userType` go to the next screen as JSON.
            navigationDelegate()?.navigateToFollowings(GolferListFollowingsNavigationData(initialSelectedTab = GolferListFollowingsNavigationData.Tab.FOLLOWINGS, userType = userType).toJson())
        }

        followersButton.bindContent(
            stateData.map {
                // This is the same fallback as the following counter, but it reads the `followers`
                // count.
                val followingCount = it.data()?.let { profileViewData ->
                    profileViewData.followers.profileFollowingFormat(i18N)
                } ?: if (it.isPending()) "10" else "--"

                VMDValueLabelTextImpl(
                    label = followersButton.text(i18N[KWordTranslation.PROFILE_PAGE_STATISTICS_SUMMARY_FOLLOWERS_TITLE]),
                    value = followersButton.text(followingCount)
                )
            }
        )
        followersButton.bindEnabled(accessLevel.map { it == FULL_ACCESS })
        followersButton.setAction {
            Analytics.trackEvent(AnalyticsEvents.clickMyProfileFollowers)
            // The only difference from the following button's action is the analytics event and
            // the initial tab.
            navigationDelegate()?.navigateToFollowings(GolferListFollowingsNavigationData(initialSelectedTab = GolferListFollowingsNavigationData.Tab.FOLLOWERS, userType = userType).toJson())
        }

        // True while a pending request is being declined from the cancel button
        val buttonDisabledManually = Publishers.behaviorSubject(false)
        // The spinner shows only while the profile action is loading and no decline is running.
        // For example, (actionIsLoading=true, flag=false) shows a spinner, but (true, true) does
        // not, because then the decline button shows it.
        actionButton.bindLoading(
            profileAction.map {
                it.actionIsLoading
            }.safeCombine(buttonDisabledManually).map {
                it.first == true && it.second == false
            }
        )
        // All three conditions must hold: profile data is present, no action is loading and no
        // decline is running. For example, (true, false, false) enables the button, and any single
        // change disables it.
        actionButton.bindEnabled(
            stateData.map {
                it.hasData()
            }.safeCombine(
                profileAction.map {
                    it.actionIsLoading
                },
                buttonDisabledManually
            ).map {
                it.first == true && it.second == false && it.third == false
            }
        )
        // Each `ProfileActionType` maps to its own text, icon and style. The `when` has no `else`,
        // so a new action type will not compile until it gets a case here.
        actionButton.bindContent(profileAction.map {
            when (it.actionType) {
                REQUEST -> GolferFriendshipTextImageContent(
                    text = i18N[KWordTranslation.FOLLOW_BUTTON_REQUEST],
                    image = VMDGolfImageResource.ICON_FOLLOW,
                    style = GolferFriendshipButtonStyle.RED
                )
                FOLLOW -> GolferFriendshipTextImageContent(
                    text = i18N[KWordTranslation.FOLLOW_BUTTON_FOLLOW],
                    image = VMDGolfImageResource.ICON_FOLLOW,
                    style = GolferFriendshipButtonStyle.RED
                )
                CANCEL_REQUEST -> GolferFriendshipTextImageContent(
                    text = i18N[KWordTranslation.FOLLOW_BUTTON_CANCEL],
                    image = VMDGolfImageResource.ICON_FOLLOW,
                    style = GolferFriendshipButtonStyle.BLACK
                )
                UN_FOLLOW -> GolferFriendshipTextImageContent(
                    text = i18N[KWordTranslation.FOLLOW_BUTTON_FOLLOWING],
                    image = VMDGolfImageResource.ICON_UN_FOLLOW,
                    style = GolferFriendshipButtonStyle.OUTLINE
                )
                FOLLOW_BACK -> GolferFriendshipTextImageContent(
                    text = i18N[KWordTranslation.FOLLOW_BUTTON_FOLLOW_BACK],
                    image = VMDGolfImageResource.ICON_FOLLOW,
                    style = GolferFriendshipButtonStyle.RED
                )
                EDIT -> GolferFriendshipTextImageContent(
                    text = i18N[KWordTranslation.PROFILE_PAGE_EDIT_MY_PROFILE],
                    image = VMDGolfImageResource.EDIT_MY_PROFILE_ICON,
                    style = GolferFriendshipButtonStyle.RED
                )
                PENDING_REQUEST -> GolferFriendshipTextImageContent(
                    text = i18N[KWordTranslation.FOLLOW_BUTTON_ACCEPT_REQUEST],
                    image = VMDGolfImageResource.ACCEPT_REQUEST_ICON,
                    style = GolferFriendshipButtonStyle.RED
                )
            }
        })
        // The action receives the latest `profileAction` value. Each friendship branch does
        // nothing when `memberCardId` is null. `PENDING_REQUEST` here accepts the request, and
        // declining is handled only by the separate cancel button.
        actionButton.setAction(profileAction) {
            when (it.actionType) {
                FOLLOW, FOLLOW_BACK -> it.memberCardId?.let { memberCardId ->
                    friendActionsUseCase.follow(memberCardId)
                }
                UN_FOLLOW -> it.memberCardId?.let { memberCardId ->
                    friendActionsUseCase.unFollow(memberCardId)
                }
                REQUEST -> it.memberCardId?.let { memberCardId ->
                    friendActionsUseCase.followRequest(memberCardId)
                }
                CANCEL_REQUEST -> it.memberCardId?.let { memberCardId ->
                    friendActionsUseCase.cancelFollowRequest(memberCardId)
                }
                EDIT -> navigationDelegate()?.navigateToEditProfile()
                PENDING_REQUEST -> it.memberCardId?.let { memberCardId ->
                    friendActionsUseCase.respondPendingRequest(
                        memberCardId,
                        accept = true
                    )
                }
            }
            // Analytics are skipped for editing and for accepting a request. The event is sent
            // only once the promise from the profile `stateData` succeeds, and the follower counts
            // in the event come from that value.
            if (it.actionType != EDIT && it.actionType != PENDING_REQUEST) {
                Promise.from(stateData.filterValue()).onSuccess { profileViewData ->
                    AnalyticsConfiguration.analyticsManager.trackEvent(
                        when (it.actionType) {
                            // Only `UN_FOLLOW` counts as an unfollow. `REQUEST` and
                            // `CANCEL_REQUEST` are logged as follow events and told apart by
                            // "requestType".
                            UN_FOLLOW -> AnalyticsEvents.clickGolferProfileUnfollow
                            else -> AnalyticsEvents.clickGolferProfileFollow
                        },
                        mutableMapOf(
                            "requestType" to it.actionType.toAnalyticsName(),
                            "method" to FriendActionSource.PROFILE,
                            "suggestedGolfer" to false,
                            "followsYou" to (it.actionType == FOLLOW_BACK),
                            "followingCount" to profileViewData.following,
                            "followersCount" to profileViewData.followers
                        )
                    )
                }
            }
        }

        // A new decline button is built on each `PENDING_REQUEST` emission. Every other action
        // type emits null, which removes the button.
        bindCancelRequestButton(profileAction.map { action ->
            if (action.actionType == PENDING_REQUEST) {
                VMDLoadingButtonViewModelImpl(
                    cancellableManager = this.cancellableManager,
                    defaultContent = VMDImageContent(image = VMDGolfImageResource.CANCEL_REQUEST_ICON)
                ).also { button ->
                    button.setAction {
                        // The flag is set before the request starts, which at once disables the
                        // main action button and starts this button's spinner through the binding
                        // below.
                        buttonDisabledManually.setValue(true)
                        action.memberCardId?.let { memberCardId ->
                            friendActionsUseCase.respondPendingRequest(
                                memberCardId,
                                accept = false
                            ).`finally` {
                                // This runs in `finally`, so the flag is cleared whether the
                                // decline succeeds or fails, which enables the main action button
                                // again.
                                buttonDisabledManually.setValue(false)
                            }
                        }
                    }
                    button.bindLoading(buttonDisabledManually)
                    // The decline button is disabled while the main action's own request is
                    // loading, so the two buttons cannot start requests at the same time from the
                    // main button's side.
                    button.bindEnabled(profileAction.map {
                        it.actionIsLoading
                    }.map {
                        !it
                    })
                }
            } else {
                null
            }
        })
    }
}
