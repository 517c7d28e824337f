/*
 * Implements score editing over the repository that holds the history entry being edited.
 * Submission combines the logged user, the chosen course and that entry. It uploads media first,
 * then sends a score update only when fields other than media changed. Progress reaches 0.8 during
 * upload, 0.9 before the update and 1.0 after it. HTTP error bodies are decoded into specific
 * score errors, and most other failures become ScoreCreationError. Top-level extensions turn a
 * history entry into view data and view data back into creation data, which feeds the change
 * check.
 */
package ca.renbedor.app.usecase.score.editingscore

import ca.renbedor.app.extensions.data
import ca.renbedor.app.model.Course
import ca.renbedor.app.model.CourseTee
import ca.renbedor.app.model.Media
import ca.renbedor.app.model.MemberScoreHistoryShowCompleted
import ca.renbedor.app.model.UpdateScoreInformation
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.CourseRepository
import ca.renbedor.app.repository.EditMemberScoreHistoryRepository
import ca.renbedor.app.repository.ScoreRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.usecase.course.favorites.UserNotFound
import ca.renbedor.app.usecase.score.createscore.CreateScoreData
import ca.renbedor.app.usecase.score.createscore.CreateScoreErrorResponse
import ca.renbedor.app.usecase.score.createscore.CreateScoreErrors
import ca.renbedor.app.usecase.score.createscore.ScoreCreationError
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.http.getBodyString
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher
import ca.renbedor.app.model.MemberScoreHistory
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.model.ScoreVisibility
import ca.renbedor.app.usecase.score.createscore.BasicHoleByHoleScore
import ca.renbedor.app.usecase.score.createscore.PostScoreData

@Suppress("LongParameterList")
class EditScoreUseCaseImpl(
    private val editMemberScoreHistoryRepository: EditMemberScoreHistoryRepository,
    private val tokenRepository: TokenRepository,
    private val scoreRepository: ScoreRepository,
    private val courseRepository: CourseRepository,
    private val jsonParser: Json
) : EditScoreUseCase {

    /**
     * An entry that can't be mapped raises an error in the stream instead of being skipped. This
     * covers a saved entry missing course, tee, date or tournament flag, and an unsaved one
     * without a dated game score.
     */
    override val editingScore = editMemberScoreHistoryRepository.memberScoreHistoryInEditing().map {
        it.memberScoreHistory.toEditScoreViewData() ?: throw Throwable("Invalid edit score data")
    }

    override fun submitScore(data: CreateScoreData, progress: (Double) -> Unit): Promise<Unit> {
        // Only course emissions carrying data pass filterNotNull, so a course still loading
        // doesn't reach the success handler.
        return Promise.from(
            tokenRepository.loggedUser.safeCombine(
                courseRepository.course(data.courseId).filterNotNull { it.data() },
                editMemberScoreHistoryRepository.memberScoreHistoryInEditing()
            )
        )
            .onSuccessReturn { (user, course, memberScoreHistory) ->
                val selectedTee = course.getCourseTee(data.teeId)
                // Only User.Value carries the network and card ids the update needs. Any other
                // user state rejects with UserNotFound, which the error handler passes on
                // unchanged.
                if (user is User.Value) {
                    // The upload fraction is scaled by 0.8, so 50% uploaded shows as 0.4 overall.
                    // The score update starts only after the upload succeeds.
                    editMemberScoreHistoryRepository.updateMedias {
                        progress(it * 0.8)
                    }.onSuccessReturn {
                        progress(0.9)
                        updateScore(
                            memberScoreHistory = memberScoreHistory,
                            data = data,
                            selectedTee = selectedTee,
                            course = course,
                            user = user
                        ).onSuccess {
                            progress(1.0)
                        }
                    }
                } else {
                    Promise.reject(
                        UserNotFound()
                    )
                }
            }
            .onErrorReturn {
                // The error body is lowercased before decoding, so the duplicate check compares
                // against a lowercase message.
                if (it is HttpResponseException) {
                    it.httpResponse.getBodyString()?.also { bodyStringError ->
                        try {
                            val response = jsonParser.decodeFromString(
                                CreateScoreErrorResponse.serializer(),
                                bodyStringError.lowercase()
                            )
                            // A non-empty adjscore wins over the message check. If neither
                            // matches, control falls through to the generic error below.
                            if (response.adjscore.isNotEmpty()) {
                                return@onErrorReturn Promise.reject(CreateScoreErrors.InvalidADJGrossScoreError())
                            } else if (response.message == "unable to post duplicate score") {
                                return@onErrorReturn Promise.reject(CreateScoreErrors.DuplicateScoreError())
                            }
                        } catch (e: Exception) {
                            // A body that can't be decoded rejects with the original HTTP
                            // exception, not the generic error.
                            return@onErrorReturn Promise.reject(it)
                        }
                    }
                } else if (it is UserNotFound) {
                    return@onErrorReturn Promise.reject(it)
                }
                // Reached for other error types and for HTTP errors whose body is missing or
                // matches no known case.
                Promise.reject(ScoreCreationError())
            }
    }

    override fun canEditMedias(): Publisher<Boolean> {
        return editMemberScoreHistoryRepository.memberScoreHistoryInEditing().map {
            // Media is editable only for entries already saved with an id. Entries built from a
            // game score alone emit false.
            it.memberScoreHistory.id != null
        }
    }

    override fun medias() = editMemberScoreHistoryRepository.medias()

    override fun addLocalMedia(mediaType: Media.Type, path: String, thumbnailPath: String?) {
        editMemberScoreHistoryRepository.addLocalMedia(mediaType, path, thumbnailPath)
    }

    override fun removeMedia(media: Media) {
        editMemberScoreHistoryRepository.removeMedia(media)
    }

    private fun updateScore(
        memberScoreHistory: MemberScoreHistoryShowCompleted,
        data: CreateScoreData,
        selectedTee: CourseTee?,
        course: Course,
        user: User.Value
    ): Promise<Unit> {
        // If the stored entry can't be mapped, this is null and never equals the submitted data,
        // so the update goes ahead. Otherwise the update is skipped only when every field but
        // medias matches, health stats included.
        val createScoreDataFromExistingMedia = memberScoreHistory.memberScoreHistory.toEditScoreViewData()?.let {
            it.toCreateScoreData()
        }
        // Nothing but the medias changed: no score update needed
        if (createScoreDataFromExistingMedia == data.copy(medias = emptyList())) {
            return Promise.resolve(Unit)
        }
        // A missing tee falls back to rating 0.0 and slope 0, and a missing course name to an
        // empty string. Tee name, yardage and par stay null in that case.
        return scoreRepository.updateScore(
            networkId = user.networkId,
            renbeDorCardId = user.renbeDorCardId,
            scoreInformation = UpdateScoreInformation(
                id = memberScoreHistory.memberScoreHistory.id,
                gcGameScoreId = memberScoreHistory.memberScoreHistory.gameScoreId,
                date = data.date,
                courseId = data.courseId,
                teeId = data.teeId,
                score = data.score,
                roundType = data.roundType,
                rating = selectedTee?.ratingForRoundType(data.roundType) ?: 0.0,
                slope = selectedTee?.slope ?: 0,
                courseName = course.name ?: "",
                teeName = selectedTee?.name,
                yardage = selectedTee?.yardage,
                coursePar = selectedTee?.parForRoundType(data.roundType),
                isPlayedAlone = data.isPlayedAlone,
                isTournament = data.isTournament,
                visibility = data.visibility
            ),
            gameScoreDetail = memberScoreHistory.memberScoreHistory.gameScoreDetail
        )
    }
}

// A saved history entry is built from its own fields; an entry without id falls back to its game score.
fun MemberScoreHistory.toEditScoreViewData(): EditScoreViewData? {
    // Copying the id into a local lets it smart-cast to non-null in the branch below.
    val validId = id
    return if (validId != null) {
        // If any of these four fields is null, the saved entry can't be edited and null is
        // returned.
        if (courseId != null && teeId != null && playedOn != null && isTournament != null) {
            val basicHoleScores = holeScores?.map { BasicHoleByHoleScore(it.number, it.gross, it.adjScore) }
            // Visibility prefers the single score's setting, then the hole-by-hole one, and
            // defaults to PUBLIC.
            EditScoreViewData(
                courseId = courseId,
                teeId = teeId,
                roundType = holesPlayed,
                score = buildPostScoreData(adjustedScore = adjustedScore, basicHoleScores = basicHoleScores),
                isPlayedAlone = isPlayedAlone,
                date = playedOn,
                isTournament = isTournament,
                visibility = gameScoreDetail?.score?.visibility
                    ?: gameScoreDetail?.holeByHole?.visibility
                    ?: ScoreVisibility.PUBLIC
            )
        } else {
            null
        }
    } else {
        // Without an id, only the game score detail is used. A missing detail or score yields
        // null.
        gameScoreDetail?.score?.let { gameScore ->
            val date = gameScore.date
            // A game score without a date can't be edited, so null is returned.
            if (date != null) {
                EditScoreViewData(
                    courseId = gameScore.courseId,
                    teeId = gameScore.teeId,
                    roundType = gameScore.roundType,
                    score = buildPostScoreData(
                        adjustedScore = gameScore.grossScore,
                        basicHoleScores = gameScore.holeByHoleScores
                    ),
                    isPlayedAlone = gameScore.isPlayedAlone,
                    date = date,
                    isTournament = gameScore.isTournament,
                    visibility = gameScore.visibility
                )
            } else {
                null
            }
        }
    }
}

/**
 * A null or empty hole list yields a single total. For example, adjusted 85 with no holes gives
 * SingleScore(85). Any hole entries give HoleByHole, and the total is dropped.
 */
private fun buildPostScoreData(adjustedScore: Int, basicHoleScores: List<BasicHoleByHoleScore>?): PostScoreData {
    return if (basicHoleScores.isNullOrEmpty()) {
        PostScoreData.SingleScore(score = adjustedScore)
    } else {
        PostScoreData.HoleByHole(holeScores = basicHoleScores)
    }
}

/**
 * A missing round type becomes EIGHTEEN_HOLES. The unnamed argument is an empty list and health
 * stats are null, so rebuilt data never carries media or health stats.
 */
fun EditScoreViewData.toCreateScoreData(): CreateScoreData {
    return CreateScoreData(
        courseId = courseId,
        teeId = teeId,
        roundType = roundType ?: RoundType.EIGHTEEN_HOLES,
        score = score,
        isPlayedAlone = isPlayedAlone,
        date = date,
        isTournament = isTournament,
        emptyList(),
        healthStats = null,
        visibility = visibility,
    )
}
