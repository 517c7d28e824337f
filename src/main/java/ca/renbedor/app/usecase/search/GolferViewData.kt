/*
 * Turns a golfer search result, either a member record or an address-book contact, into one
 * immutable row model, and filters rows by name. The row's friendship action decides which click
 * handlers exist: `primaryAction` and `secondaryAction` return null when the row has no such
 * button, or else a lambda. The lambda calls `FriendActionsUseCase` with the member card id, or
 * opens the invite bottom sheet. A missing id or a failed promise shows an action-specific error
 * toast on the UI queue, and most follow-type clicks are also tracked in analytics.
 */
package ca.renbedor.app.usecase.search

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.analytics.FriendActionSource
import ca.renbedor.app.analytics.toAnalyticsName
import ca.renbedor.app.helper.formatter.Initials
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.GolferLightWeight
import ca.renbedor.app.service.ThirdPartyContact
import ca.renbedor.app.usecase.friend.FriendActionsUseCase
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.vmd.bottomsheet.factory.BottomSheetFactory
import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate
import com.dralanor.trikot.analytics.AnalyticsConfiguration
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.promise.Promise

data class GolferViewData(
    val uniqueId: String,
    val memberCardId: String?,
    val isCurrentMember: Boolean,
    val initial: String,
    val photoUrl: String?,
    val name: String,
    val clubName: String?,
    val firstName: String,
    val lastName: String,
    val location: String?,
    val emails: List<String>,
    val phoneNumbers: List<String>,
    val action: GolferFriendshipAction,
    val isLoading: Boolean
) {

    /**
     * Case-insensitive substring test on `name` only, so an empty query matches every row and
     * "rory" matches "Rory Smith".
     */
    fun match(query: String): Boolean {
        val lowerName = name.lowercase()
        val lowerQuery = query.lowercase()
        return lowerName.contains(lowerQuery)
    }

    /**
     * Returns null for NO_ACTION so the caller can leave the button out. Otherwise it returns a
     * lambda that captures the dependencies and reads `action` only when clicked.
     */
    fun primaryAction(
        i18N: I18N,
        uiQueue: TrikotDispatchQueue,
        friendActionsUseCase: FriendActionsUseCase,
        bottomSheetFactory: BottomSheetFactory,
        navigationDelegate: () -> VMDBaseNavigationDelegate?,
        source: FriendActionSource,
    ): (() -> Unit)? =
        if(action == GolferFriendshipAction.NO_ACTION) {
            null
        } else {
            {
                when (action) {
                    // Cannot run here because the outer check already returned null for NO_ACTION;
                    // it is listed so the `when` names every value.
                    GolferFriendshipAction.NO_ACTION -> {}
                    // FOLLOW and FOLLOW_BACK make the same call and differ only in the analytics
                    // `followsYou` flag below.
                    GolferFriendshipAction.FOLLOW_BACK, GolferFriendshipAction.FOLLOW -> {
                        memberCardId.actionOrErrorIfNull(
                            error = i18N.get(KWordTranslation.FOLLOW_FOLLOW_ACTION_ERROR),
                            uiQueue = uiQueue,
                            navigationDelegate = navigationDelegate
                        ) { friendActionsUseCase.follow(it) }
                    }
                    GolferFriendshipAction.UN_FOLLOW -> {
                        memberCardId.actionOrErrorIfNull(
                            error = i18N.get(KWordTranslation.FOLLOW_UNFOLLOW_ACTION_ERROR),
                            uiQueue = uiQueue,
                            navigationDelegate = navigationDelegate
                        ) { friendActionsUseCase.unFollow(it) }
                    }
                    GolferFriendshipAction.REQUEST -> {
                        memberCardId.actionOrErrorIfNull(
                            error = i18N.get(KWordTranslation.FOLLOW_REQUEST_ACTION_ERROR),
                            uiQueue = uiQueue,
                            navigationDelegate = navigationDelegate
                        ) { friendActionsUseCase.followRequest(it) }
                    }
                    // The invite branches need no member card id, which fits contact rows that
                    // have none. If the navigation delegate is null, the click does nothing.
                    GolferFriendshipAction.INVITED, GolferFriendshipAction.INVITE -> {
                        navigationDelegate()?.let {
                            it.showBottomSheet(
                                bottomSheetFactory.invite(uniqueId, emails, phoneNumbers).toJson()
                            )
                        }
                    }
                    GolferFriendshipAction.PENDING_REQUEST -> {
                        memberCardId.actionOrErrorIfNull(
                            error = i18N.get(KWordTranslation.FOLLOW_ACCEPT_PENDING_REQUEST_ERROR),
                            uiQueue = uiQueue,
                            navigationDelegate = navigationDelegate
                        ) {
                            AnalyticsConfiguration.analyticsManager
                            friendActionsUseCase.respondPendingRequest(it, true)
                        }
                    }
                    GolferFriendshipAction.CANCEL_REQUEST -> {
                        memberCardId.actionOrErrorIfNull(
                            error = i18N.get(KWordTranslation.FOLLOW_CANCEL_REQUEST_ERROR),
                            uiQueue = uiQueue,
                            navigationDelegate = navigationDelegate
                        ) { friendActionsUseCase.cancelFollowRequest(it) }
                    }
                    GolferFriendshipAction.REMOVE -> {
                        memberCardId.actionOrErrorIfNull(
                            error = i18N.get(KWordTranslation.FOLLOW_REMOVE_ACTION_ERROR),
                            uiQueue = uiQueue,
                            navigationDelegate = navigationDelegate
                        ) { friendActionsUseCase.removeFollower(it) }
                    }
                }
                // Fires as soon as the use-case call has been started, without waiting for its
                // promise, so a failed or rejected follow is still counted. For example,
                // FOLLOW_BACK from HOME_SUGGESTED_GOLFERS sends suggestedGolfer=true and
                // followsYou=true.
                if (action != GolferFriendshipAction.NO_ACTION &&
                    action != GolferFriendshipAction.PENDING_REQUEST &&
                    action != GolferFriendshipAction.INVITED &&
                    action != GolferFriendshipAction.INVITE
                ) {
                    AnalyticsConfiguration.analyticsManager.trackEvent(
                        event = AnalyticsEvents.clickGolferProfileFollow,
                        parameters = mapOf(
                            "requestType" to action.toAnalyticsName(),
                            "method" to source.toAnalyticsName(),
                            "suggestedGolfer" to (source == FriendActionSource.HOME_SUGGESTED_GOLFERS),
                            "followsYou" to (action == GolferFriendshipAction.FOLLOW_BACK),
                        )
                    )
                }
            }
        }

    /**
     * Only a PENDING_REQUEST row gets a second button. It declines the request by passing false
     * where the primary button passes true.
     */
    fun secondaryAction(
        i18N: I18N,
        uiQueue: TrikotDispatchQueue,
        friendActionsUseCase: FriendActionsUseCase,
        navigationDelegate: () -> VMDBaseNavigationDelegate?,
    ): (() -> Unit)? =
        if (action != GolferFriendshipAction.PENDING_REQUEST) {
            null
        } else {
            {
                memberCardId.actionOrErrorIfNull(
                    error = i18N.get(KWordTranslation.FOLLOW_REJECT_PENDING_REQUEST_ERROR),
                    uiQueue = uiQueue,
                    navigationDelegate = navigationDelegate
                ) { friendActionsUseCase.respondPendingRequest(it, false) }
            }
        }

}

// Runs the action on a non-null value, or rejects; any failure shows an error toast on the UI queue.
fun <T : Any> T?.actionOrErrorIfNull(
    error: String,
    uiQueue: TrikotDispatchQueue,
    navigationDelegate: () -> VMDBaseNavigationDelegate?,
    action: (T) -> Promise<Unit>
): Promise<Unit> =
    (this?.let { action(it) } ?: Promise.reject(Throwable()))
        .onError {
            // The toast goes through `uiQueue` instead of being shown directly in the error
            // callback. The delegate is looked up at that moment, so no toast appears if it is
            // null by then.
            uiQueue.dispatch {
                navigationDelegate()?.showToast(error, ToastStyle.ERROR)
            }
        }

/**
 * Builds a member row with empty email and phone lists. With prefix "s_" and card id "42",
 * `uniqueId` is "s_42", which lets the same member appear under different ids. Null first or last
 * names become "".
 */
fun GolferLightWeight.toViewData(
    action: GolferFriendshipAction,
    currentMemberCardId: String,
    isLoading: Boolean,
    uniqueIdPrefix: String = ""
) = GolferViewData(
    uniqueId = uniqueIdPrefix + memberCardId,
    memberCardId = memberCardId,
    isCurrentMember = memberCardId == currentMemberCardId,
    initial = initials,
    photoUrl = urlProfileImage,
    name = fullName,
    clubName = clubName,
    firstName = firstName ?: "",
    lastName = lastName ?: "",
    location = location,
    emails = emptyList(),
    phoneNumbers = emptyList(),
    action = action,
    isLoading = isLoading,
)

/**
 * A contact has no member card id, so its action is fixed to INVITE, the one branch that works
 * without one. Initials come from the first and last names rather than from a stored value.
 */
fun ThirdPartyContact.toViewData(isLoading: Boolean) = GolferViewData(
    uniqueId = uniqueId,
    memberCardId = null,
    isCurrentMember = false,
    initial = Initials.initials(firstName, lastName),
    photoUrl = profileImageUrl,
    name = name,
    clubName = null,
    firstName = firstName ?: "",
    lastName = lastName ?: "",
    location = location,
    emails = emails,
    phoneNumbers = phoneNumbers,
    action = GolferFriendshipAction.INVITE,
    isLoading = isLoading
)
