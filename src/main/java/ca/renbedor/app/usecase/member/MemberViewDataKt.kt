/*
 * Converts a domain Member into MemberViewData in a single call: a null username, email or
 * postalCode becomes "", a null gender becomes Gender.UNSPECIFIED, and culture is resolved to a
 * Locale.
 */
@file:JvmName("MemberViewDataKt")

package ca.renbedor.app.usecase.member

import ca.renbedor.app.model.Gender
import ca.renbedor.app.model.Locale
import ca.renbedor.app.model.Member
import io.ktor.http.encodeURLPath

/**
 * For every non-member, handicap and lowHandicap read "-" even when a display value exists; for
 * members they read "-" only when that value is null. imagePath is percent-encoded as a URL path,
 * so a space becomes %20.
 */
fun Member.toViewData() = MemberViewData(
    id = renbeDorCardId,
    imageUrl = imagePath?.encodeURLPath(),
    initials = initials.trim(),
    renewalDate = expirationDate?.format("d MMM yyyy"),
    firstName = firstName,
    lastName = lastName,
    name = fullName,
    location = location,
    clubName = clubName,
    isMember = isMember,
    renbeDorCardId = renbeDorCardId,
    handicap = if (isMember) (displayHandicap ?: "-") else "-",
    userName = username ?: "",
    email = email ?: "",
    postalCode = postalCode ?: "",
    defaultCourseId = defaultCourseId,
    defaultTeeId = defaultTeeId,
    isClubManagingUpgrades = isClubManagingUpgrades,
    gender = gender ?: Gender.UNSPECIFIED,
    managementGroup = this.managementGroup,
    lowHandicap = if (isMember) (displayLowHandicap ?: "-") else "-",
    communicationLanguage = Locale.fromCulture(culture),
    isHBHScoreRequired = isHBHScoreRequired,
    region = this.province,
    clubMembershipType = clubMembershipType,
    networkId = networkId,
    profileVisibility = profileVisibility
)
