/*
 * Maps one tee-time player to its view data with a placeholder image chosen by competition type,
 * and keeps a time-slot section for a search filter when one of its players' names matches.
 */
@file:JvmName("CompetitionTeeTimesUseCaseImplKt")

package ca.renbedor.app.usecase.competition.impl

import ca.renbedor.app.model.competition.CompetitionTeeTimePlayer
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.competition.CompetitionTeeTimePlayerViewData
import ca.renbedor.app.usecase.competition.CompetitionTeeTimeSectionViewData

internal fun CompetitionTeeTimePlayer.toViewData(
    competitionType: CompetitionType,
    isFavorite: Boolean
): CompetitionTeeTimePlayerViewData = CompetitionTeeTimePlayerViewData(
    id = id,
    fullName = fullName,
    countryCode = countryCode,
    isFavorite = isFavorite,
    imageUrl = imageUrl,
    placeHolderImage = when (competitionType) {
        // Any competition type other than PGA gets the LPGA placeholder.
        CompetitionType.PGA -> VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA
        else -> VMDGolfImageResource.PLACEHOLDER_PLAYER_LPGA
    }
)

/**
 * Matches a case-insensitive substring of the full name, e.g. "mc" matches "McIlroy". A match
 * keeps the whole section with all its players, not only the matching ones.
 */
internal fun filterTimeSlot(
    filter: String,
    originalTimeSlot: CompetitionTeeTimeSectionViewData.TimeSlotSectionViewData
): CompetitionTeeTimeSectionViewData.TimeSlotSectionViewData? =
    if (originalTimeSlot.players.any { player ->
            player.fullName.lowercase().contains(filter.lowercase())
        }) {
        originalTimeSlot
    } else {
        null
    }
