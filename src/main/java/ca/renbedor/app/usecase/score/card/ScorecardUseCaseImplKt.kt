/*
 * Adapts both the member model and its view data to ScorecardFactory.MemberInfo, passing card id,
 * name, initials and image in the same order.
 */
@file:JvmName("ScorecardUseCaseImplKt")

package ca.renbedor.app.usecase.score.card

import ca.renbedor.app.model.Member
import ca.renbedor.app.usecase.member.MemberViewData

fun Member.toMemberInfo(): ScorecardFactory.MemberInfo =
    ScorecardFactory.MemberInfo(renbeDorCardId, fullName, initials, imagePath)

fun MemberViewData.toMemberInfo(): ScorecardFactory.MemberInfo =
    ScorecardFactory.MemberInfo(renbeDorCardId, name, initials, imageUrl)
