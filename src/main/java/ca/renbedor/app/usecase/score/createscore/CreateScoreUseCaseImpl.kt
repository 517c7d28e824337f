/*
 * Creates a score by combining the logged-in user with the requested course, then sending the
 * score, plus data from the chosen tee, to the score repository. Errors are narrowed. HTTP errors
 * go through CreateScoreErrors, UserNotFound is rejected unchanged, and any other failure becomes
 * ScoreCreationError.
 */
package ca.renbedor.app.usecase.score.createscore

import ca.renbedor.app.extensions.data
import ca.renbedor.app.model.Course
import ca.renbedor.app.model.CreateScoreInformation
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.CourseRepository
import ca.renbedor.app.repository.ScoreRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.usecase.course.favorites.UserNotFound
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.serialization.json.Json

class CreateScoreUseCaseImpl(
    private val tokenRepository: TokenRepository,
    private val scoreRepository: ScoreRepository,
    private val courseRepository: CourseRepository,
    private val jsonParser: Json,
) : CreateScoreUseCase {
    companion object {
        /**
         * The same phrase that CreateScoreErrors matches against the lowercased error message.
         */
        const val DUPLICATE_ERROR_MESSAGE = "unable to post duplicate score"
    }

    override fun createScore(
        data: CreateScoreData,
        progress: (Double) -> Unit
    ): Promise<Unit> {
        // The course stream only lets through emissions whose data() is not null, so the combined
        // value always pairs the user with a course that has data.
        return Promise.from(
            safeCombine(
                tokenRepository.loggedUser,
                courseRepository.course(data.courseId).filterNotNull { it.data() }
            )
        ).onSuccessReturn { (user, course) ->
            if (user is User.Value) {
                sendScore(data, user, course, progress)
            } else {
                // A user that is not a User.Value rejects with UserNotFound, which the error
                // branch below keeps as is.
                Promise.reject(UserNotFound())
            }
        }.onErrorReturn { error ->
            return@onErrorReturn when (error) {
                is HttpResponseException -> Promise.reject(
                    CreateScoreErrors.handleError(
                        jsonParser,
                        error
                    )
                )
                is UserNotFound -> Promise.reject(error)
                else -> Promise.reject(ScoreCreationError())
            }
        }
    }

    /**
     * Builds CreateScoreInformation from the request and the selected tee. When no tee is found,
     * the rating is 0.0, the slope is 0, the tee name, yardage and par are null, and a missing
     * course name becomes an empty string.
     */
    private fun sendScore(
        data: CreateScoreData,
        user: User.Value,
        course: Course,
        progress: (Double) -> Unit
    ): Promise<Unit> {
        // Null if the course has no tee with this id; every field taken from the tee below handles
        // that case.
        val courseTee = course.getCourseTee(data.teeId)
        // Rating and par are looked up by round type, so the same tee can give different values
        // for different rounds.
        return scoreRepository.createScore(
            networkId = user.networkId,
            renbeDorCardId = user.renbeDorCardId,
            scoreInformation = CreateScoreInformation(
                date = data.date,
                courseId = data.courseId,
                teeId = data.teeId,
                score = data.score,
                roundType = data.roundType,
                courseRating = courseTee
                    ?.ratingForRoundType(data.roundType)
                    ?: 0.0,
                courseSlope = courseTee?.slope ?: 0,
                courseName = course.name ?: "",
                teeName = courseTee?.name,
                courseTeeYardage = courseTee?.yardage,
                coursePar = courseTee?.parForRoundType(data.roundType),
                isPlayedAlone = data.isPlayedAlone,
                isTournament = data.isTournament,
                healthStats = data.healthStats?.toModel(),
                visibility = data.visibility,
            ),
            medias = data.medias,
            progress = progress
        )
    }
}
