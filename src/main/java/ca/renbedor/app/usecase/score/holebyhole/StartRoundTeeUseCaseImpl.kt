/*
 * Lists the tees of a course that match a player's gender, building each with the round type, the
 * handicap index and the membership flag. The id-based path loads the course through the
 * repository and maps it inside a Promise. The other path works on a course already in hand. Both
 * derive player details through getPlayerInfo and apply the same filter and build.
 */
package ca.renbedor.app.usecase.score.holebyhole

import ca.renbedor.app.extensions.data
import ca.renbedor.app.model.Gender
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.repository.CourseRepository
import ca.renbedor.app.usecase.course.CourseViewData
import ca.renbedor.app.usecase.course.getCourseTeeTypeFromGender
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise

class StartRoundTeeUseCaseImpl(
    private val courseRepository: CourseRepository,
) : StartRoundTeeUseCase {
    override fun teesInfo(
        player: StartRoundPlayerViewData,
        courseId: Int,
        roundType: RoundType,
    ): Promise<List<StartRoundTeeViewData>> {
        return Promise.from(
            courseRepository
                .course(courseId = courseId)
                .filterNotNull { it.data() }
                .map { course ->
                    val playerInfo = getPlayerInfo(player)
                    // Only tees whose type equals the one derived from the player's gender are
                    // kept. If the course has no tee of that type, the result is an empty list.
                    course.tees
                        .filter { teeData -> teeData.type == getCourseTeeTypeFromGender(playerInfo.gender) }
                        .map { teeData ->
                            StartRoundTeeViewData.build(
                                courseTee = teeData,
                                roundType = roundType,
                                handicapIndex = playerInfo.handicapIndex,
                                isMember = playerInfo.isMember,
                            )
                        }
                }
        )
    }

    override fun teesInfo(
        player: StartRoundPlayerViewData,
        course: CourseViewData,
        roundType: RoundType,
    ): List<StartRoundTeeViewData> {
        val playerInfo = getPlayerInfo(player)
        return course.tees
            .filter { teeData -> teeData.type == getCourseTeeTypeFromGender(playerInfo.gender) }
            .map { teeData ->
                StartRoundTeeViewData.build(
                    courseTee = teeData,
                    roundType = roundType,
                    handicapIndex = playerInfo.handicapIndex,
                    isMember = playerInfo.isMember,
                )
            }
    }

    /**
     * Players with no member record, and members with no gender, fall back to Gender.MALE. An
     * anonymous player therefore sees the same tees as a male member, but with a null handicap
     * index and isMember false.
     */
    private fun getPlayerInfo(player: StartRoundPlayerViewData): PlayerInfo = player.member?.let { member ->
        PlayerInfo(gender = member.gender ?: Gender.MALE, handicapIndex = member.handicap, isMember = member.isMember)
    } ?: PlayerInfo(gender = Gender.MALE, handicapIndex = null, isMember = false)

    private data class PlayerInfo(val gender: Gender, val handicapIndex: String?, val isMember: Boolean)
}
