/*
 * Holds one hole's golf score and statistics as an immutable serializable record. Each with method
 * returns a copy, and the gross, putts and penalty updates also adjust the other two so that gross
 * covers all putts and penalties. They also recompute gir from those values. Score to par,
 * adjusted score and net score are derived each time they are read.
 */
package ca.renbedor.app.model

import kotlinx.serialization.Serializable

@Serializable
data class HoleScore(
    val number: Int,
    val par: Int,
    val gross: Int? = null,
    val maxScore: Int? = null,
    val putts: Int? = null,
    val puttLength: Int? = null,
    val golfClub: GolfClub? = null,
    val drive: Int? = null,
    val fir: FairwaysShotType? = null,
    val upDown: Boolean? = null,
    val sandSave: Boolean? = null,
    val penalty: Int? = null,
    val gir: Boolean? = null,
    val handicapStroke: Int? = null,
    /** Stored adjusted gross, if any. */
    val adjustedGross: Int? = null
) {
    /**
     * Null when gross is missing or not positive; for example, gross 5 on par 4 gives 1.
     */
    val scoreToPar: Int?
        get() = gross?.takeIf { it > 0 }?.let { it - par }

    /** Prefers the stored adjusted gross, else gross capped at maxScore. */
    val computedAdjScore: Int?
        get() = adjustedGross ?: if (gross != null && maxScore != null) minOf(gross, maxScore) else null

    val computedNetScore: Int?
        get() = if (gross != null && handicapStroke != null) gross - handicapStroke else null

    // Green in regulation: strokes before putting are at most par minus two.
    private fun isGIR(putts: Int?, gross: Int?): Boolean? {
        if (putts == null || gross == null) return null
        // For example, par 4 with gross 5 and putts 2 gives 3 strokes before putting, which is
        // more than 2, so false.
        return (gross - putts) <= (par - 2)
    }

    fun withGrossUpdated(newGross: Int): HoleScore {
        val puttsValue = putts ?: 0
        // For example, putts 2 and penalty 1 give a minimum of 4, so a new gross of 3 is raised to
        // 4.
        val minimumGross = (if (puttsValue > 0) 1 else 0) + puttsValue + (penalty ?: 0)
        val coercedGross = if (minimumGross > newGross) puttsValue + 1 + (penalty ?: 0) else newGross
        val grossOrNull = if (coercedGross <= 0) null else coercedGross
        // Putts are trimmed to at most one less than the gross, and become null when gross is not
        // positive.
        val newPutts = if (coercedGross > 0 && putts != null)
            minOf(putts, coercedGross - 1) else null
        return copy(gross = grossOrNull, putts = newPutts, gir = isGIR(putts, coercedGross))
    }

    fun withPuttsUpdated(newPutts: Int): HoleScore {
        val puttsOrNull = if (newPutts < 0) null else newPutts
        val penaltyValue = penalty ?: 0
        val baseGross = gross ?: par
        // A negative putt count clears putts but counts as zero here; for example, par 4 with no
        // gross, 3 putts and 1 penalty raises gross to 5.
        var newGross = maxOf(0, newPutts) + 1 + penaltyValue
        if (newGross <= baseGross) newGross = baseGross
        return copy(gross = newGross, putts = puttsOrNull, gir = isGIR(puttsOrNull, newGross))
    }

    fun withPenaltyUpdated(newPenalty: Int): HoleScore {
        val puttsPlusOne = (putts ?: 0) + 1
        var newGross = gross ?: par
        // Raises gross only when putts plus one plus penalty exceed it, keeping gross at or above
        // that sum.
        if (puttsPlusOne + newPenalty > newGross) newGross = puttsPlusOne + newPenalty
        return copy(
            gross = newGross,
            penalty = if (newPenalty <= 0) null else newPenalty,
            gir = isGIR(putts, newGross)
        )
    }

    /**
     * Choosing the value already set clears it, so a repeated tap toggles it off; the two methods
     * below work the same way.
     */
    fun withFairwaysUpdated(shotType: FairwaysShotType): HoleScore =
        copy(fir = if (fir == shotType) null else shotType)

    fun withSandSaveUpdated(updatedSandSave: Boolean): HoleScore =
        copy(sandSave = if (sandSave == updatedSandSave) null else updatedSandSave)

    fun withUpAndDownUpdated(updatedUpDown: Boolean): HoleScore =
        copy(upDown = if (upDown == updatedUpDown) null else updatedUpDown)

    fun withGirUpdated(updatedGir: Boolean): HoleScore =
        copy(gir = updatedGir)

    fun withGolfClubUpdated(golfClub: GolfClub): HoleScore =
        copy(golfClub = golfClub)

    /**
     * Clamps to the range 0 to 600, and null clears the stored length.
     */
    fun withDriveLengthUpdated(driveLength: Int?): HoleScore =
        copy(drive = driveLength?.let { minOf(MAX_DRIVE_LENGTH, maxOf(0, it)) })

    fun withPuttLengthUpdated(puttLength: Int?): HoleScore =
        copy(puttLength = puttLength?.let { minOf(MAX_PUTT_LENGTH, maxOf(0, it)) })

    companion object {
        private const val MAX_DRIVE_LENGTH = 600
        private const val MAX_PUTT_LENGTH = 200
    }
}
