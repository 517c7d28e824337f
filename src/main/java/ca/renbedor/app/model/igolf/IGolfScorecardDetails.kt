/*
 * Models a scorecard response decoded with kotlinx.serialization: the men's scorecards, a status
 * code, an error message and optional error details, plus a validity check.
 */
package ca.renbedor.app.model.igolf

import ca.renbedor.app.model.igolf.scorecard.IGolfScorecard
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Status and errorMessage have no defaults, so decoding needs them; a missing scorecard list
 * becomes empty.
 */
@Serializable
data class IGolfScorecardDetails(
    val menScorecardList: List<IGolfScorecard> = emptyList(),
    @SerialName("ErrorDetails")
    val errorDetails: IGolfErrorDetails? = null,
    @SerialName("Status")
    val status: Int,
    @SerialName("ErrorMessage")
    val errorMessage: String
) {
    /**
     * Only the first scorecard is checked: it needs a par total, or both in and out pars.
     */
    val isValid: Boolean get() =
        menScorecardList.isNotEmpty() && (menScorecardList[0].parTotal != null || (menScorecardList[0].parIn != null && menScorecardList[0].parOut != null))
}
