/*
 * Holds a course's display fields next to the source Course, and answers rating, slope and hole
 * questions by looking the tee up in that Course on each call. Tee colour lookups search only the
 * teeColors list passed in and fall back to its first entry.
 */
package ca.renbedor.app.usecase.course

import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Course
import ca.renbedor.app.model.CourseTee
import ca.renbedor.app.model.CourseTeeHole
import ca.renbedor.app.model.CourseType
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.viewmodels.facility.scorecard.subviewmodels.CourseScorecardTableItemViewModel

import com.dralanor.trikot.kword.I18N

data class CourseViewData(
    val id: Int,
    val name: String?,
    val shortName: String?,
    val logoUrl: String?,
    val imageUrl: String?,
    val placeholder: GolfPilotImageResource,
    val highestTeePar: String?,
    val highestTeeYardage: String?,
    val scorecardData: Map<Int, List<CourseScorecardTableItemViewModel>>,
    val teeColors: List<CourseTeeColorsViewData>,
    val type: CourseType,
    val isRenbeDorAffiliated: Boolean,
    val yearEstablished: String?,
    val lastRenovationYear: String?,
    val architect: String?,
    val grassType: String?,
    private val course: Course
) {
    val tees: List<CourseTee> = course.tees

    fun rating(teeId: Int, roundType: RoundType): Double? {
        return course.getCourseTee(teeId)?.ratingForRoundType(roundType)
    }

    fun slope(teeId: Int, roundType: RoundType): Int? {
        return course.getCourseTee(teeId)?.slopeForRoundType(roundType)
    }

    fun courseTeeHoles(teeId: Int): List<CourseTeeHole>? {
        return course.getCourseTee(teeId)?.holes
    }

    fun getDefaultTeeColor(): CourseTeeColorsViewData? {
        return teeColor(null)
    }

    /**
     * Returns the first entry whose id matches, or the first entry when teeId is null or matches
     * none. Only an empty teeColors list gives null. For example, ids [3, 5] with teeId 7 return
     * the entry for 3.
     */
    fun teeColor(teeId: Int?): CourseTeeColorsViewData? {
        return teeColors.firstOrNull {
            teeId == null || it.id == teeId
        } ?: teeColors.firstOrNull()
    }

    fun formattedRatingAndSlope(
        teeId: Int?,
        roundType: RoundType,
        i18N: I18N,
        numberFormatter: NumberFormatter
    ): String? {
        if (teeId == null) return null

        // A missing tee or rating shows as "-" instead of dropping the whole string. A null teeId
        // has already returned null above.
        val rating = rating(teeId, roundType)?.let { numberFormatter.formatNumberDecimal(value = it) } ?: "-"
        val slope = slope(teeId, roundType)

        return i18N.t(
            KWordTranslation.START_ROUND_COURSE_RATING_AND_SLOPE,
            "rating" to rating,
            "slope" to slope.toString()
        )
    }
}
