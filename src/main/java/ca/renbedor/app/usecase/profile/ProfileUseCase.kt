/*
 * Defines the reactive contract a profile screen reads from: publishers of access level, profile
 * state, the media list, optional membership details and the available profile action. It also has
 * two calls, refreshProfile and retryMedias, which return nothing and leave their effect to the
 * implementation. Beside the interface, extension functions map a Member into the profile and
 * membership view data.
 */
package ca.renbedor.app.usecase.profile

import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher
import ca.renbedor.app.model.Gender
import ca.renbedor.app.model.Member
import io.ktor.http.encodeURLPath

interface ProfileUseCase {
    val userType: UserType

    fun profileAccess(): Publisher<AccessLevel>
    fun profile(): Publisher<DataState<ProfileViewData, Throwable>>
    fun medias(): Publisher<DataState<List<ProfileMediaViewData>, Throwable>>
    fun membershipInformation(): Publisher<Optional<MembershipInformationViewData>>
    fun profileAction(): Publisher<ProfileActionViewData>

    fun refreshProfile()

    fun retryMedias()
}

/**
 * This when has no else branch, so every new ProfileActionType constant must get a name here
 * before the code compiles.
 */
internal fun ProfileActionType.toAnalyticsName(): String =
  when (this) {
    ProfileActionType.EDIT -> "edit"
    ProfileActionType.FOLLOW -> "follow"
    ProfileActionType.FOLLOW_BACK -> "followBack"
    ProfileActionType.UN_FOLLOW -> "unfollow"
    ProfileActionType.REQUEST -> "request"
    ProfileActionType.CANCEL_REQUEST -> "cancelRequest"
    ProfileActionType.PENDING_REQUEST -> "pendingRequest"
  }

/**
 * A null expirationDate gives a null renewalDate, not the text "null", because toString is only
 * called when a date exists.
 */
fun Member.toMembershipInformationViewData(): MembershipInformationViewData {
  return MembershipInformationViewData(
    renbeDorCardId = renbeDorCardId,
    renewalDate = expirationDate?.toString(),
    isMember = isMember,
    isClubManagingUpgrades = isClubManagingUpgrades
  )
}

/**
 * Non-members show "-" for both handicaps even if values exist, while members show "-" only when
 * the display value is null. A missing friendsCount gives 0 followers and 0 following, a null
 * gender becomes UNSPECIFIED, and imagePath is path-encoded only when present.
 */
fun Member.toProfileViewData(): ProfileViewData {
  return ProfileViewData(
    renbeDorCardId = renbeDorCardId,
    firstName = firstName,
    lastName = lastName,
    fullName = fullName,
    location = location,
    clubName = clubName,
    imageUrl = imagePath?.encodeURLPath(),
    initials = initials.trim(),
    followers = friendsCount?.followers ?: 0,
    following = friendsCount?.following ?: 0,
    handicap = if (isMember) displayHandicap ?: "-" else "-",
    lowHandicap = if (isMember) displayLowHandicap ?: "-" else "-",
    gender = gender ?: Gender.UNSPECIFIED,
    isMember = isMember,
    networkId = networkId,
    visibility = profileVisibility
  )
}
