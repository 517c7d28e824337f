/*
 * Builds the HTTP calls that create, update and delete handicap scores and game scores and that
 * fetch tee details, each returned as a Promise. Every method follows one path: a RequestBuilder
 * gets baseUrl, a path with an optional form-encoded query, POST or GET and a JSON Content-Type
 * header. The builder is wrapped in a DeserializableHttpRequestPublisher for typed responses or a
 * NoResponseHttpRequestPublisher for Unit results, and execute() is called on it. The
 * ColdPublisher is then passed through retryAfterRefreshToken with the shared tokenRepository and
 * handed to Promise.from. The two hole-by-hole methods check their input first and return a
 * rejected Promise before any request is built.
 */
package ca.renbedor.app.http

import ca.renbedor.app.extensions.retryAfterRefreshToken
import ca.renbedor.app.http.requestbody.CreateRenbeDorScoreResponse
import ca.renbedor.app.http.requestbody.CreateScoreHoleScore
import ca.renbedor.app.http.requestbody.CreateScoreRequestBody
import ca.renbedor.app.http.requestbody.createCreateScoreRequestBody
import ca.renbedor.app.http.requestbody.RenbeDorScoreRequestBody
import ca.renbedor.app.http.requestbody.RenbeDorScoreUpdateRequestBody
import ca.renbedor.app.http.requestbody.UpdateRenbeDorScoreResponse
import ca.renbedor.app.http.requestbody.UpdateScoreRequestBody
import ca.renbedor.app.model.CreateScoreInformation
import ca.renbedor.app.model.GameScoreDetail
import ca.renbedor.app.model.HoleByHoleScore
import ca.renbedor.app.model.MemberScoreHistory
import ca.renbedor.app.model.TeeDetailsResponse
import ca.renbedor.app.model.UpdateScoreInformation
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.usecase.score.createscore.BasicHoleByHoleScore
import ca.renbedor.app.usecase.score.createscore.PostScoreData

import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.requestPublisher.DeserializableHttpRequestPublisher
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.promise.Promise

import io.ktor.http.Parameters
import io.ktor.http.formUrlEncode

import kotlinx.serialization.json.Json

/**
 * Holds the four dependencies every method reads: baseUrl prefixes each path, headerProvider is
 * given to each request publisher, tokenRepository drives retryAfterRefreshToken, and jsonParser
 * serializes each JSON body.
 */
class GolfNetScoringApi(
    private val baseUrl: String,
    private val headerProvider: HttpHeaderProvider,
    private val tokenRepository: TokenRepository,
    private val jsonParser: Json
) {
    /**
     * Posts a handicap score to /score/create, built from a CreateScoreInformation, and decodes
     * the reply as CreateRenbeDorScoreResponse. gcGameScoreId is sent as renbeDorScoreId, and
     * networkId and renbeDorCardId go in as facilityId and golfNetId. No CancellableManager is
     * given to Promise.from here, unlike the update variant.
     */
    fun createHandicapScore(
        networkId: Int,
        renbeDorCardId: String,
        gcGameScoreId: Int,
        scoreInformation: CreateScoreInformation
    ): Promise<CreateRenbeDorScoreResponse> {
        return Promise.from(
            ColdPublisher<CreateRenbeDorScoreResponse> {
                RequestBuilder().apply {
                    setBaseUrl(baseUrl)
                    setPath("/score/create")
                    setMethod(HttpMethod.POST)
                    setHeaders(mapOf("Content-Type" to "application/json"))
                    // Which score field is filled depends on the PostScoreData subtype: a
                    // SingleScore sends totalGrossAdjusted as grossScore with null
                    // holeByHoleScores, and a HoleByHole sends its mapped hole scores with null
                    // grossScore. Any other subtype leaves both null. holeByHole and
                    // holeByHoleDetails stay false even when hole scores are sent, and a null
                    // teeName is sent as an empty string.
                    setBody(
                        data = jsonParser.encodeToString(
                            CreateScoreRequestBody.serializer(),
                            CreateScoreRequestBody(
                                facilityId = networkId,
                                golfNetId = renbeDorCardId,
                                date = scoreInformation.date,
                                courseCode = scoreInformation.courseId,
                                teeCode = scoreInformation.teeId,
                                courseName = scoreInformation.courseName,
                                teeName = scoreInformation.teeName ?: "",
                                grossScore = if (scoreInformation.score is PostScoreData.SingleScore) scoreInformation.score.totalGrossAdjusted else null,
                                roundType = scoreInformation.roundType.value,
                                holeByHole = false,
                                holeByHoleDetails = false,
                                customRating = scoreInformation.rating,
                                customSlope = scoreInformation.slope,
                                renbeDorScoreId = gcGameScoreId,
                                holeByHoleScores = (scoreInformation.score as? PostScoreData.HoleByHole)?.holeScores?.toCreateHoleScores(),
                                playedAlone = scoreInformation.isPlayedAlone,
                                tournament = scoreInformation.isTournament
                            )
                        )
                    )
                }.let {
                    // The response body is decoded with CreateRenbeDorScoreResponse.serializer();
                    // the same response type is used by createRenbeDorScore and
                    // createHoleByHoleHandicapScore.
                    DeserializableHttpRequestPublisher<CreateRenbeDorScoreResponse>(
                        deserializationStrategy = CreateRenbeDorScoreResponse.serializer(),
                        requestBuilder = it,
                        headerProvider = headerProvider
                    ).apply {
                        // execute() is called inside the ColdPublisher block, so the request is
                        // started from there, and the publisher it returns is what
                        // retryAfterRefreshToken wraps.
                        execute()
                    }
                }
            }.retryAfterRefreshToken(tokenRepository)
        )
    }

    /**
     * Maps each hole one to one, keeping list order. A null gross becomes 0, while adjusted is
     * passed through as it is. Example: number 3, gross null, adjusted 5 becomes number 3, gross
     * 0, adjScore 5. Both createHandicapScore and updateHandicapScore use it.
     */
    private fun List<BasicHoleByHoleScore>.toCreateHoleScores(): List<CreateScoreHoleScore> {
        return map { basicHoleInformation ->
            CreateScoreHoleScore(
                number = basicHoleInformation.number,
                gross = basicHoleInformation.gross ?: 0,
                adjScore = basicHoleInformation.adjusted
            )
        }
    }

    /**
     * Sends an edited handicap score to /score/update with the same field mapping as
     * createHandicapScore. The score id comes from scoreInformation.id, and the linked game score
     * id from scoreInformation.gcGameScoreId instead of a parameter. The optional
     * cancellableManager is passed to Promise.from next to the publisher.
     */
    fun updateHandicapScore(
        networkId: Int,
        renbeDorCardId: String,
        scoreInformation: UpdateScoreInformation,
        cancellableManager: CancellableManager?
    ): Promise<UpdateRenbeDorScoreResponse> {
        return Promise.from(
            ColdPublisher<UpdateRenbeDorScoreResponse> {
                RequestBuilder().apply {
                    setBaseUrl(baseUrl)
                    setPath("/score/update")
                    setMethod(HttpMethod.POST)
                    setHeaders(mapOf("Content-Type" to "application/json"))
                    // A null scoreInformation.id is sent as id 0. The grossScore and
                    // holeByHoleScores choice follows the same SingleScore or HoleByHole rule as
                    // in createHandicapScore.
                    setBody(
                        data = jsonParser.encodeToString(
                            UpdateScoreRequestBody.serializer(),
                            UpdateScoreRequestBody(
                                id = scoreInformation.id ?: 0,
                                facilityId = networkId,
                                golfNetId = renbeDorCardId,
                                date = scoreInformation.date,
                                courseCode = scoreInformation.courseId,
                                teeCode = scoreInformation.teeId,
                                courseName = scoreInformation.courseName,
                                teeName = scoreInformation.teeName ?: "",
                                grossScore = if (scoreInformation.score is PostScoreData.SingleScore) scoreInformation.score.totalGrossAdjusted else null,
                                roundType = scoreInformation.roundType.value,
                                holeByHole = false,
                                holeByHoleDetails = false,
                                customRating = scoreInformation.rating,
                                customSlope = scoreInformation.slope,
                                renbeDorScoreId = scoreInformation.gcGameScoreId,
                                holeByHoleScores = (scoreInformation.score as? PostScoreData.HoleByHole)?.holeScores?.toCreateHoleScores(),
                                playedAlone = scoreInformation.isPlayedAlone,
                                tournament = scoreInformation.isTournament
                            )
                        )
                    )
                }.let {
                    DeserializableHttpRequestPublisher<UpdateRenbeDorScoreResponse>(
                        deserializationStrategy = UpdateRenbeDorScoreResponse.serializer(),
                        requestBuilder = it,
                        headerProvider = headerProvider
                    ).apply {
                        execute()
                    }
                }
            }.retryAfterRefreshToken(tokenRepository), cancellableManager
        )
    }

    /**
     * Removes a handicap score by id through /score/remove and resolves to Unit, since
     * NoResponseHttpRequestPublisher decodes no body. Promise.from is given null for its
     * cancellable manager.
     */
    fun deleteHandicapScore(scoreId: Int): Promise<Unit> {
        return Promise.from(
            ColdPublisher<Unit> {
                RequestBuilder().apply {
                    setBaseUrl(baseUrl)
                    // The id goes in the query string through Parameters.formUrlEncode, so scoreId
                    // 42 gives the path /score/remove?scoreId=42.
                    setPath(
                        "/score/remove?${
                            Parameters.build {
                                append("scoreId", scoreId.toString())
                            }.formUrlEncode()
                        }"
                    )
                    setMethod(HttpMethod.POST)
                    setHeaders(mapOf("Content-Type" to "application/json"))
                    // An empty string is set as the body of this POST. deleteRenbeDorScore sets no
                    // body at all.
                    setBody(data = "")
                }.let {
                    NoResponseHttpRequestPublisher(
                        builder = it,
                        headerProvider = headerProvider
                    ).apply {
                        execute()
                    }
                }
            }.retryAfterRefreshToken(tokenRepository), null
        )
    }

    /**
     * Removes a game score through /gameScore/remove, identified by the card id and the game score
     * id together, and resolves to Unit. No body is set, and Promise.from gets null for the
     * cancellable manager.
     */
    fun deleteRenbeDorScore(
        renbeDorCardId: String,
        renbeDorScoreId: Int
    ): Promise<Unit> {
        return Promise.from(
            ColdPublisher<Unit> {
                RequestBuilder().apply {
                    setBaseUrl(baseUrl)
                    // Both values are form-url-encoded into the query, so card id "abc" with score
                    // id 7 gives /gameScore/remove?renbeDorCardId=abc&gameScoreId=7.
                    setPath(
                        "/gameScore/remove?${
                            Parameters.build {
                                append("renbeDorCardId", renbeDorCardId)
                                append("gameScoreId", renbeDorScoreId.toString())
                            }.formUrlEncode()
                        }"
                    )
                    setMethod(HttpMethod.POST)
                    setHeaders(mapOf("Content-Type" to "application/json"))
                }.let {
                    NoResponseHttpRequestPublisher(
                        builder = it,
                        headerProvider = headerProvider
                    ).apply {
                        execute()
                    }
                }
            }.retryAfterRefreshToken(tokenRepository), null
        )
    }

    /**
     * Posts a new game score to /gameScore/create. The body carries the card id, startDate as
     * playDate, and the whole GameScoreDetail serialized by its own toJson() as detail. The reply
     * is decoded as CreateRenbeDorScoreResponse.
     */
    fun createRenbeDorScore(gameScoreDetail: GameScoreDetail): Promise<CreateRenbeDorScoreResponse> {
        return Promise.from(
            ColdPublisher<CreateRenbeDorScoreResponse> {
                RequestBuilder().apply {
                    setBaseUrl(baseUrl)
                    setPath("/gameScore/create")
                    setMethod(HttpMethod.POST)
                    setHeaders(mapOf("Content-Type" to "application/json"))
                    setBody(
                        data = jsonParser.encodeToString(
                            RenbeDorScoreRequestBody.serializer(),
                            RenbeDorScoreRequestBody(
                                renbeDorCardId = gameScoreDetail.renbeDorCardId,
                                playDate = gameScoreDetail.startDate,
                                detail = gameScoreDetail.toJson()
                            )
                        )
                    )
                }.let {
                    DeserializableHttpRequestPublisher<CreateRenbeDorScoreResponse>(
                        deserializationStrategy = CreateRenbeDorScoreResponse.serializer(),
                        requestBuilder = it,
                        headerProvider = headerProvider
                    ).apply {
                        execute()
                    }
                }
            }.retryAfterRefreshToken(tokenRepository)
        )
    }

    /**
     * Posts a hole-by-hole handicap score to /score/create. The body comes from the
     * createCreateScoreRequestBody extension on HoleByHoleScore, with the first player as main
     * player and renbeDorScoreId linking it to the game score.
     */
    fun createHoleByHoleHandicapScore(
        holeByHoleScore: HoleByHoleScore,
        renbeDorScoreId: Int,
        cancellableManager: CancellableManager?
    ): Promise<CreateRenbeDorScoreResponse> {
        // Only the first entry of playerList is used. An empty list returns a rejected Promise
        // with "Invalid data, no golfer" at once, so no request is built or sent.
        val player = holeByHoleScore.playerList.firstOrNull()
            ?: return Promise.reject(Throwable(message = "Invalid data, no golfer"))

        return Promise.from(
            ColdPublisher<CreateRenbeDorScoreResponse> {
                RequestBuilder().apply {
                    setBaseUrl(baseUrl)
                    setPath("/score/create")
                    setMethod(HttpMethod.POST)
                    setHeaders(mapOf("Content-Type" to "application/json"))
                    setBody(
                        data = jsonParser.encodeToString(
                            CreateScoreRequestBody.serializer(),
                            holeByHoleScore.createCreateScoreRequestBody(
                                mainPlayer = player,
                                renbeDorScoreId = renbeDorScoreId
                            )
                        )
                    )
                }.let {
                    DeserializableHttpRequestPublisher<CreateRenbeDorScoreResponse>(
                        deserializationStrategy = CreateRenbeDorScoreResponse.serializer(),
                        requestBuilder = it,
                        headerProvider = headerProvider
                    ).apply {
                        execute()
                    }
                }
            }.retryAfterRefreshToken(tokenRepository), cancellableManager
        )
    }

    /**
     * Overwrites an existing game score at /gameScore/update, matched by gameScoreId, with a new
     * playDate and detail JSON. Unlike createRenbeDorScore, no card id is sent. The reply is not
     * decoded and the Promise resolves to Unit.
     */
    fun updateRenbeDorScore(
        gameScoreId: Int,
        gameScoreDetail: GameScoreDetail
    ): Promise<Unit> {
        return Promise.from(
            ColdPublisher<Unit> {
                RequestBuilder().apply {
                    setBaseUrl(baseUrl)
                    setPath("/gameScore/update")
                    setMethod(HttpMethod.POST)
                    setHeaders(mapOf("Content-Type" to "application/json"))
                    setBody(
                        data = jsonParser.encodeToString(
                            RenbeDorScoreUpdateRequestBody.serializer(),
                            RenbeDorScoreUpdateRequestBody(
                                id = gameScoreId,
                                playDate = gameScoreDetail.startDate,
                                detail = gameScoreDetail.toJson()
                            )
                        )
                    )
                }.let {
                    NoResponseHttpRequestPublisher(
                        builder = it,
                        headerProvider = headerProvider
                    ).apply {
                        execute()
                    }
                }
            }.retryAfterRefreshToken(tokenRepository)
        )
    }

    /**
     * Sends an edited hole-by-hole handicap score to /score/update. Every field comes from
     * memberScoreHistory's hole-by-hole data and its first player, not from an
     * UpdateScoreInformation as in updateHandicapScore.
     */
    fun updateHoleByHoleHandicapScore(
        scoreId: Int,
        memberScoreHistory: MemberScoreHistory,
        cancellableManager: CancellableManager?
    ): Promise<UpdateRenbeDorScoreResponse> {
        // A null gameScoreDetail or a null holeByHole gives the same rejected Promise, "Invalid
        // data, no hole by hole data", before any player is checked.
        val holeByHole = memberScoreHistory
            .gameScoreDetail
            ?.holeByHole
            ?: return Promise.reject(Throwable(message = "Invalid data, no hole by hole data"))

        // As in createHoleByHoleHandicapScore, only the first player is sent, and an empty player
        // list rejects with "Invalid data, no golfer".
        val player = holeByHole
            .playerList
            .firstOrNull()
            ?: return Promise.reject(Throwable(message = "Invalid data, no golfer"))

        return Promise.from(
            ColdPublisher<UpdateRenbeDorScoreResponse> {
                RequestBuilder().apply {
                    setBaseUrl(baseUrl)
                    setPath("/score/update")
                    setMethod(HttpMethod.POST)
                    setHeaders(mapOf("Content-Type" to "application/json"))
                    // Missing values fall back to fixed defaults: networkId 0, card id "", course
                    // and tee names "", rating 0.0, slope 0 and tournament false. The tee is found
                    // three times by player.teeId. If it is missing, its name, rating and slope
                    // all take their defaults. The rating is picked for the round type through
                    // ratingForRoundType. grossScore is always null and both hole-by-hole flags
                    // are true. The scores are mapped in the player's scoreList order through
                    // CreateScoreHoleScore.buildFromHoleScore.
                    setBody(
                        data = jsonParser.encodeToString(
                            UpdateScoreRequestBody.serializer(),
                            UpdateScoreRequestBody(
                                id = scoreId,
                                facilityId = player.member.networkId ?: 0,
                                golfNetId = player.member.renbeDorCardId ?: "",
                                date = holeByHole.gameDate,
                                courseCode = holeByHole.course.id,
                                teeCode = player.teeId,
                                courseName = holeByHole.course.name ?: "",
                                teeName = holeByHole.course.getCourseTee(player.teeId)?.name ?: "",
                                grossScore = null,
                                roundType = holeByHole.roundType.value,
                                holeByHole = true,
                                holeByHoleDetails = true,
                                customRating = holeByHole.course.getCourseTee(player.teeId)?.ratingForRoundType(holeByHole.roundType) ?: 0.0,
                                customSlope = holeByHole.course.getCourseTee(player.teeId)?.slope ?: 0,
                                renbeDorScoreId = memberScoreHistory.gameScoreId,
                                holeByHoleScores = player.scoreList.map { score -> CreateScoreHoleScore.buildFromHoleScore(score) },
                                playedAlone = holeByHole.playedAlone,
                                tournament = holeByHole.isTournament ?: false
                            )
                        )
                    )
                }.let {
                    DeserializableHttpRequestPublisher<UpdateRenbeDorScoreResponse>(
                        deserializationStrategy = UpdateRenbeDorScoreResponse.serializer(),
                        requestBuilder = it,
                        headerProvider = headerProvider
                    ).apply {
                        execute()
                    }
                }
            }.retryAfterRefreshToken(tokenRepository), cancellableManager
        )
    }

    /**
     * Fetches tee details with a GET to /gameScore/getTeeDetails and decodes them as
     * TeeDetailsResponse. The three handicap values are passed through as strings with no parsing,
     * and the optional cancellableManager goes to Promise.from.
     */
    fun fetchTeeDetails(
        teeId: Int,
        renbeDorCardId: String,
        lowFrontCourseHandicap: String?,
        lowBackCourseHandicap: String?,
        lowCourseHandicap: String?,
        cancellableManager: CancellableManager?
    ): Promise<TeeDetailsResponse> {
        return Promise.from(
            ColdPublisher<TeeDetailsResponse> {
                RequestBuilder().apply {
                    setBaseUrl(baseUrl)
                    // Null handicap arguments are left out of the query entirely rather than sent
                    // empty; only teeId and renbeDorCardId are always present. Example: passing
                    // only lowCourseHandicap = "12" yields
                    // teeId=..&renbeDorCardId=..&lowCourseHandicap=12.
                    setPath(
                        "/gameScore/getTeeDetails?${
                            Parameters.build {
                                append("teeId", teeId.toString())
                                append("renbeDorCardId", renbeDorCardId)
                                lowFrontCourseHandicap?.let { append("lowFrontCourseHandicap", it) }
                                lowBackCourseHandicap?.let { append("lowBackCourseHandicap", it) }
                                lowCourseHandicap?.let { append("lowCourseHandicap", it) }
                            }.formUrlEncode()
                        }"
                    )
                    setMethod(HttpMethod.GET)
                    setHeaders(mapOf("Content-Type" to "application/json"))
                }.let { requestBuilder ->
                    DeserializableHttpRequestPublisher<TeeDetailsResponse>(
                        deserializationStrategy = TeeDetailsResponse.serializer(),
                        requestBuilder = requestBuilder,
                        headerProvider = headerProvider
                    ).apply {
                        execute()
                    }
                }
            }.retryAfterRefreshToken(tokenRepository), cancellableManager
        )
    }
}
