/*
 * Holds one tee's display values for starting a round, built from a CourseTee and the chosen
 * RoundType. The build factory reads yardage, rating and par for that round type, and computes a
 * course handicap string only when the player is a member. extraInfo then formats the yards and
 * handicap into one translated line.
 */
package ca.renbedor.app.usecase.score.holebyhole

import ca.renbedor.app.helper.handicap.courseHandicap
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.CourseTee
import ca.renbedor.app.model.RoundType
import com.dralanor.trikot.kword.I18N

data class StartRoundTeeViewData(
    val id: Int,
    val name: String,
    val length: Int?,
    val rating: Double?,
    val slope: Int?,
    val hcp: String?
) {

    /**
     * First character of name, uppercased; an empty name gives an empty string.
     */
    private val initials = name.firstOrNull()?.toString()?.uppercase() ?: ""

    fun getInitials() = initials

    /**
     * A missing length or hcp is shown as "-". For example, a null length yields "-" as the yards
     * value.
     */
    fun extraInfo(i18N: I18N): String =
        i18N.t(
            KWordTranslation.SELECT_TEE_STATS_LINE,
            "yards" to (length?.toString() ?: "-"),
            "courseHandicap" to (hcp ?: "-")
        )

    companion object {
        fun build(courseTee: CourseTee, roundType: RoundType, handicapIndex: String?, isMember: Boolean): StartRoundTeeViewData {
            return StartRoundTeeViewData(
                id = courseTee.id,
                name = courseTee.name,
                length = courseTee.yardageForRoundType(roundType),
                rating = courseTee.ratingForRoundType(roundType),
                slope = courseTee.slope,
                hcp = if (isMember) {
                    courseHandicap(
                        handicapIndex,
                        courseTee.slope,
                        courseTee.ratingForRoundType(roundType),
                        courseTee.parForRoundType(roundType),
                        roundType.isNineHoles
                    )
                } else null
            )
        }
    }


}
