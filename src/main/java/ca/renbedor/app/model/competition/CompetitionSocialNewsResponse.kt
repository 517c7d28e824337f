package ca.renbedor.app.model.competition

import kotlinx.serialization.Serializable

/**
 * Wire shape has the payload nested under a "data" key, so decoding needs this wrapper.
 */
@Serializable
data class CompetitionSocialNewsResponse(
    val data: List<CompetitionSocialNews>
)
