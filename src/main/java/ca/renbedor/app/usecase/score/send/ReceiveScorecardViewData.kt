/*
 * Sealed, so a when over the three cases needs no else branch; only Value carries data.
 */
package ca.renbedor.app.usecase.score.send

import ca.renbedor.app.model.HoleByHoleScore

/**
 * The scorecard another golfer sent to the current one: none, one that cannot be approved yet, or
 * one to accept or decline.
 */
sealed interface ReceiveScorecardViewData {
    /**
     * The first three fields are display text, and the course name and date may be empty.
     */
    data class Value(
        val recordedBy: String,
        val courseName: String,
        val date: String,
        val holeByHoleScore: HoleByHoleScore?
    ) : ReceiveScorecardViewData

    /**
     * Nothing was received.
     */
    object Empty : ReceiveScorecardViewData

    /**
     * Returned before any course or date is read.
     */
    object NotApprovable : ReceiveScorecardViewData
}
