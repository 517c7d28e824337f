/*
 * Maps a MemberList model into its list-row view data and derives the display-only fields.
 */
@file:JvmName("MemberListViewDataKt")

package ca.renbedor.app.usecase.member

import ca.renbedor.app.model.MemberList
import io.ktor.http.encodeURLPath

fun MemberList.toViewData() = MemberListViewData(
    id = individualId,
    imageUrl = imagePath?.encodeURLPath(),
    firstName = firstName,
    lastName = lastName,
    initials = (if (firstName.isBlank()) "" else firstName[0].toString()) + (if (lastName.isBlank()) "" else lastName[0].toString()),
    location = location.orEmpty(),
    handicap = if (isMember) displayHandicap ?: "-" else "-",
    networkId = networkId,
    renbeDorCardId = renbeDorCardId,
    fullName = fullName,
    gender = gender,
    isMember = isMember
)
