package ca.renbedor.app.usecase.search

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.FriendsData
import ca.renbedor.app.model.MemberProfileVisibility
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.vmd.golferlist.GolferFriendshipButtonStyle
import com.dralanor.trikot.kword.I18N

/**
 * The friendship action offered for a golfer, derived from the viewer's friends data and the
 * golfer's profile visibility.
 */
enum class GolferFriendshipAction {
    NO_ACTION,

    /** They follow you, you don't follow them. Filled. */
    FOLLOW_BACK,

    /** No connection yet with a public profile. Filled. */
    FOLLOW,

    /** You already follow them. Outlined. */
    UN_FOLLOW,

    /** Friends-only profile with no connection yet. Filled. */
    REQUEST,

    /** You've sent a request that is still outbound. Dark. */
    CANCEL_REQUEST,

    /** Filled. */
    INVITE,

    /** Outlined. */
    INVITED,

    /** They've sent you a request → Accept / Reject. */
    PENDING_REQUEST,

    /** Dark. */
    REMOVE;

    val buttonStyle: GolferFriendshipButtonStyle
        get() = when (this) {
            // NO_ACTION shares the RED style even though it has no label.
            REQUEST, INVITE, FOLLOW_BACK, PENDING_REQUEST, NO_ACTION, FOLLOW -> GolferFriendshipButtonStyle.RED
            UN_FOLLOW, INVITED -> GolferFriendshipButtonStyle.OUTLINE
            REMOVE, CANCEL_REQUEST -> GolferFriendshipButtonStyle.BLACK
        }

    /**
     * The uppercase label of the primary action button, or `null` for [NO_ACTION] and
     * [PENDING_REQUEST].
     */
    fun primaryActionLabel(i18N: I18N): String? = when (this) {
        REQUEST -> i18N[KWordTranslation.FOLLOW_BUTTON_REQUEST]
        INVITE -> i18N[KWordTranslation.FOLLOW_BUTTON_INVITE]
        FOLLOW_BACK -> i18N[KWordTranslation.FOLLOW_BUTTON_FOLLOW_BACK]
        // PENDING_REQUEST shows no primary label because its choices are the Accept / Reject icons
        // in secondaryActionImages.
        PENDING_REQUEST, NO_ACTION -> null
        FOLLOW -> i18N[KWordTranslation.FOLLOW_BUTTON_FOLLOW]
        UN_FOLLOW -> i18N[KWordTranslation.FOLLOW_BUTTON_FOLLOWING]
        INVITED -> i18N[KWordTranslation.FOLLOW_BUTTON_INVITED]
        REMOVE -> i18N[KWordTranslation.FOLLOW_BUTTON_REMOVE]
        CANCEL_REQUEST -> i18N[KWordTranslation.FOLLOW_BUTTON_CANCEL]
    }?.uppercase()

    /**
     * The Accept / Reject icons for [PENDING_REQUEST], or `null` for every other action.
     */
    val secondaryActionImages: List<VMDGolfImageResource>?
        get() = when (this) {
            REQUEST, INVITE, FOLLOW_BACK, NO_ACTION, FOLLOW, UN_FOLLOW, INVITED, REMOVE, CANCEL_REQUEST -> null
            // Accept comes first, then Reject. Consumers may depend on this order.
            PENDING_REQUEST -> listOf(
                VMDGolfImageResource.FOLLOW_REQUEST_ACCEPT,
                VMDGolfImageResource.FOLLOW_REQUEST_REJECT,
            )
        }

    companion object {
        fun build(
            memberCardId: String,
            friendsData: FriendsData,
            profileVisibility: MemberProfileVisibility,
        ): GolferFriendshipAction {
            // Checks run in priority order and the first match wins: an outbound request beats an
            // incoming one, which beats following. A golfer who appears in several lists therefore
            // gets only the highest-priority action.
            friendsData.requestsOutbound.find { it.memberCardId == memberCardId }?.let {
                return GolferFriendshipAction.CANCEL_REQUEST
            }

            friendsData.requestsIncoming.find { it.memberCardId == memberCardId }?.let {
                return GolferFriendshipAction.PENDING_REQUEST
            }

            friendsData.following.find { it.memberCardId == memberCardId }?.let {
                return GolferFriendshipAction.UN_FOLLOW
            }

            // Visibility is only consulted when no request or follow exists. Build never returns
            // NO_ACTION, INVITE, INVITED or REMOVE.
            return when (profileVisibility) {
                MemberProfileVisibility.PUBLIC -> {
                    // On a public profile, being one of their followers turns FOLLOW into
                    // FOLLOW_BACK. Friends-only profiles ignore the followers list and always give
                    // REQUEST.
                    friendsData.followers.find { it.memberCardId == memberCardId }
                        ?.let { GolferFriendshipAction.FOLLOW_BACK }
                        ?: GolferFriendshipAction.FOLLOW
                }

                MemberProfileVisibility.FRIENDS_ONLY -> GolferFriendshipAction.REQUEST
            }
        }
    }
}
