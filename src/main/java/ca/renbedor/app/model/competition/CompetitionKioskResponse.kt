package ca.renbedor.app.model.competition

import kotlinx.serialization.Serializable

/**
 * Response wrapper holding a competition's kiosk data.
 */
@Serializable
data class CompetitionKioskResponse(val data: CompetitionKiosk)
