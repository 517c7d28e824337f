/*
 * Keeps the logged-in user's one hole-by-hole round in progress, along with its GPS data and
 * attached media, in publishers, and stores each of them on disk under a path built from the
 * user's card id. When a logged user with a value appears, the three paths are derived and each
 * file is read back into its publisher. Later score changes go through dataToSave and are written
 * after a 300 ms pause. Submitting creates the score remotely, adds a handicap score, health stats
 * and media uploads where they apply, then clears the local state and may queue a scorecard for
 * the other players. Scorecards are sent to those players as provisional scores, and a provisional
 * score received by this user is cached in memory until it is accepted or declined.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.bootstrap.FeatureFlags
import ca.renbedor.app.common.FileManager
import ca.renbedor.app.http.RenbeDorApiV2
import ca.renbedor.app.http.GolfNetScoringApi
import ca.renbedor.app.http.requestbody.CreateRenbeDorScoreResponse
import ca.renbedor.app.http.requestbody.CreateProvisionalScoresItem
import ca.renbedor.app.http.requestbody.CreateProvisionalScoresRequestBody
import ca.renbedor.app.http.requestbody.CreateScoreRequestBody
import ca.renbedor.app.http.requestbody.ProvisionalScore
import ca.renbedor.app.http.requestbody.createCreateScoreRequestBody
import ca.renbedor.app.model.GameScoreDetail
import ca.renbedor.app.model.HealthStatsContainer
import ca.renbedor.app.model.HoleByHoleScore
import ca.renbedor.app.model.HoleByHoleSkinsGame
import ca.renbedor.app.model.Media
import ca.renbedor.app.model.ScoreVisibility
import ca.renbedor.app.model.TeeDetailsResponse
import ca.renbedor.app.model.User
import ca.renbedor.app.model.igolf.IGolfGPSData
import ca.renbedor.app.repository.ApplicationRepository
import ca.renbedor.app.repository.HoleByHoleScoreRepository
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.ScoreChangedRepository
import ca.renbedor.app.repository.SubmitHoleByHoleScoreOutcome
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.service.storage.DiskStorage
import ca.renbedor.app.service.storage.StorageType
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.score.createscore.CreateScoreErrors

import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.PublishSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.debounce
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

import org.reactivestreams.Publisher

/**
 * Every public read hands out the same subjects that the save, read and delete paths write to, so
 * observers see each state change as it happens.
 */
class HoleByHoleScoreRepositoryImpl(
    private val golfNetScoringApi: GolfNetScoringApi,
    private val renbeDorApiV2: RenbeDorApiV2,
    private val scoreChangedRepository: ScoreChangedRepository,
    private val applicationRepository: ApplicationRepository,
    private val memberRepository: MemberRepository,
    private val diskStorage: DiskStorage,
    private val jsonParser: Json,
    private val fileManager: FileManager,
    private val tokenRepository: TokenRepository,
    private val featureFlags: FeatureFlags
) : HoleByHoleScoreRepository {

    /**
     * Each name is appended to the logged user's card id, which gives every user a separate set of
     * files.
     */
    companion object {
        const val SCORE_FILE_NAME = "/ongoingHoleByHoleScoreV7.json"
        const val GPS_FILE_NAME = "/ongoingHoleByHoleGPSData.json"
        const val MEDIA_FILE_NAME = "/ongoingHoleByHoleMedia.json"
    }

    /**
     * Memory-only cache filled by scorecardReceived and cleared after a successful accept or
     * decline; it is not persisted and is not reset when the user changes.
     */
    private var scorecardReceived: ProvisionalScore? = null
    /**
     * Empty Optional means no round is in progress; hasOngoingHoleByHoleScore derives its boolean
     * from this.
     */
    private val holeByHoleScorePublisher: BehaviorSubject<Optional<HoleByHoleScore>> =
        Publishers.behaviorSubject(
            Optional(null)
        )

    /**
     * Emitted after a disk read, a start, a non-watch update and a successful score-file delete,
     * so listeners can tell changes made on this side from changes coming from a watch.
     */
    private val scoreUpdatedByApplicationPublisher = Publishers.publishSubject<Unit>()
    private val gpsDataPublisher =
        Publishers.behaviorSubject<Optional<IGolfGPSData>>(Optional(null))
    /**
     * Has no initial value, so nothing is written until the first start or update.
     */
    private val dataToSave = Publishers.behaviorSubject<HoleByHoleScore>()
    private val mediaPublisher = Publishers.behaviorSubject(listOf<Media>())
    /**
     * Holds a submitted multi-player round until sendScorecards succeeds.
     */
    private val scorecardToSend = Publishers.behaviorSubject<Optional<HoleByHoleScore>>(Optional(null))

    /**
     * distinctUntilChanged keeps a repeated user value from triggering a second read; non-Value
     * users are dropped, so no path exists until someone is logged in.
     */
    private val filePath: Publisher<String> =
        tokenRepository.loggedUser.distinctUntilChanged()
            .filter { it is User.Value }
            .map { "${(it as User.Value).renbeDorCardId}$SCORE_FILE_NAME" }
    private val gpsFilePath: Publisher<String> =
         tokenRepository.loggedUser.distinctUntilChanged()
            .filter { it is User.Value }
            .map { "${(it as User.Value).renbeDorCardId}$GPS_FILE_NAME" }

    private val mediaFilePath: Publisher<String> =
         tokenRepository.loggedUser.distinctUntilChanged()
             .filter { it is User.Value }
             .map { "${(it as User.Value).renbeDorCardId}$MEDIA_FILE_NAME" }

    /**
     * Publish subject: subscribers get only the indices pushed after they subscribe.
     */
    override val updateDisplayedHoleIndex: PublishSubject<Int> = Publishers.publishSubject()

    init {
        // Each login with a new card id reloads that user's stored score, GPS data and media into
        // the publishers.
        filePath.subscribe(CancellableManager()) { readData(it) }
        gpsFilePath.subscribe(CancellableManager()) { readGPSData(it) }
        mediaFilePath.subscribe(CancellableManager()) { readMedia(it) }

        // Debounce keeps only the last value of a burst: three updates inside 300 ms cause one
        // write, holding the third score. The path is resolved at write time from the current
        // user.
        dataToSave.debounce(300.milliseconds).subscribe(CancellableManager()) { holeByHoleScore ->
            Promise.from(filePath).onSuccessReturn { filePath: String ->
                diskStorage.write(holeByHoleScore.toJson(), filePath, StorageType.DATA)
            }
        }
    }

    /**
     * A missing file, an unreadable file and invalid JSON all end the same way: no round, plus a
     * change signal so listeners refresh.
     */
    private fun readData(filePath: String) {
         diskStorage.read(filePath, type = StorageType.DATA).onSuccess {
            try {
                holeByHoleScorePublisher.value = Optional(jsonParser.decodeFromString<HoleByHoleScore>(it.fileData))
                scoreUpdatedByApplicationPublisher.value = Unit
            } catch (e: SerializationException) {
                println("exception while reading hole by hole in progress score: ${e.message ?: ""}")
                holeByHoleScorePublisher.value = Optional(null)
                scoreUpdatedByApplicationPublisher.value = Unit
            }
        }.onError {
            holeByHoleScorePublisher.value = Optional(null)
            scoreUpdatedByApplicationPublisher.value = Unit
        }
    }

    /**
     * Same fallback as readData, but no change signal is emitted for GPS data.
     */
    private fun readGPSData(filePath: String) {
        diskStorage.read(filePath, type = StorageType.DATA).onSuccess {
            try {
                gpsDataPublisher.value =
                    Optional(jsonParser.decodeFromString<IGolfGPSData>(it.fileData))
            } catch (e: SerializationException) {
                println("exception while reading GPS data: ${e.message ?: ""}")
                gpsDataPublisher.value = Optional(null)
            }
        }.onError {
            gpsDataPublisher.value = Optional(null)
        }
    }

    /**
     * Any read or parse failure leaves an empty media list rather than an absent one.
     */
    private fun readMedia(filePath: String) {
        diskStorage.read(filePath, type = StorageType.DATA)
            .onSuccess {
            try {
                mediaPublisher.value = jsonParser.decodeFromString(ListSerializer(Media.serializer()), it.fileData)
            } catch (e: SerializationException) {
                println("exception while reading medias: ${e.message ?: ""}")
                mediaPublisher.value = listOf()
            }
        }.onError {
            mediaPublisher.value = listOf()
        }
    }

    /**
     * Writes the whole list each time; callers do not wait on the returned promise.
     */
    private fun saveMedias(medias: List<Media>) = Promise.from(mediaFilePath).onSuccessReturn {
        diskStorage.write(
            data = jsonParser.encodeToString(ListSerializer(Media.serializer()), medias),
            relativePath = it,
            type = StorageType.DATA
        )
    }

    private fun saveGPSData(gpsData: IGolfGPSData) = Promise.from(gpsFilePath).onSuccessReturn {
        diskStorage.write(
            data = gpsData.toJson(),
            relativePath = it,
            type = StorageType.DATA
        )
    }

    /**
     * True whenever the publisher holds a score, whether it was restored from disk or just
     * started.
     */
    override fun hasOngoingHoleByHoleScore(): Publisher<Boolean> =
        holeByHoleScorePublisher.map { it.value != null }

    override fun holeByHoleScore(): BehaviorSubject<Optional<HoleByHoleScore>> =
        holeByHoleScorePublisher

    override fun gpsData(): Publisher<Optional<IGolfGPSData>> = gpsDataPublisher

    override fun teeDetailsHole(
        teeId: Int,
        renbeDorCardId: String,
        lowFrontCourseHandicap: String?,
        lowBackCourseHandicap: String?,
        lowCourseHandicap: String?
    ): Promise<TeeDetailsResponse> =
        golfNetScoringApi.fetchTeeDetails(
            teeId = teeId,
            renbeDorCardId = renbeDorCardId,
            lowFrontCourseHandicap = lowFrontCourseHandicap,
            lowBackCourseHandicap = lowBackCourseHandicap,
            lowCourseHandicap = lowCourseHandicap,
            cancellableManager = null
        )

    /**
     * Resolves at once; the score write happens later through the debounced dataToSave, and the
     * GPS write is not awaited.
     */
    override fun startHoleByHoleScore(
        holeByHoleScore: HoleByHoleScore,
        gpsData: IGolfGPSData?
    ): Promise<Unit> {
        holeByHoleScorePublisher.value = Optional(holeByHoleScore)
        dataToSave.value = holeByHoleScore
        // Passing no GPS data clears whatever GPS data was held before.
        gpsData?.let {
            saveGPSData(it)
            gpsDataPublisher.value = Optional(it)
        } ?: run {
            gpsDataPublisher.value = Optional(null)
        }
        scoreUpdatedByApplicationPublisher.value = Unit
        return Promise.resolve(Unit)
    }

    /**
     * Resolves immediately with the same score it was given; persistence is deferred by the
     * debounce.
     */
    override fun updateHoleByHoleScore(
        holeByHoleScore: HoleByHoleScore,
        updateByWatch: Boolean,
    ): Promise<HoleByHoleScore> {
        holeByHoleScorePublisher.value = Optional(holeByHoleScore)
        dataToSave.value = holeByHoleScore
        // Watch-originated updates skip the change signal, so the application side does not treat
        // them as its own edits.
        if (!updateByWatch) {
            scoreUpdatedByApplicationPublisher.value = Unit
        }
        return Promise.resolve(holeByHoleScore)
    }

    /**
     * Rejects when no round is in progress. Otherwise the flow is: create score, then optionally a
     * handicap score, health stats and media, and finally scoreSubmitted.
     */
    override fun submitHoleByHoleScore(
        healthStats: HealthStatsContainer?,
        progress: (Double) -> Unit
    ): Promise<SubmitHoleByHoleScoreOutcome> =
        Promise.from(holeByHoleScorePublisher).onSuccessReturn { optionalHoleByHoleScore ->
            val holeByHoleScore =
                optionalHoleByHoleScore.value ?: return@onSuccessReturn Promise.reject(Throwable("No hole by hole data"))
            // The first player's card id is the one used for the rollback delete, the health stats
            // and the media upload.
            var renbeDorCardId: String = holeByHoleScore.playerList.firstOrNull()?.member?.renbeDorCardId ?: ""

            // Progress runs from 0.1 after setup, to 0.2 when media starts, to 1.0 at the end.
            progress(0.1)

            golfNetScoringApi.createRenbeDorScore(
                gameScoreDetail = GameScoreDetail(holeByHoleScore)
            ).onSuccessReturn { renbeDorScoreResponse ->
                val renbeDorScoreId = renbeDorScoreResponse.id

                // If the round does not qualify, health stats are tied to the created score id and
                // no media upload is attempted on this path.
                if (holeByHoleScore.canSubmitMainPlayerRoundForHandicap()) {
                    golfNetScoringApi.createHoleByHoleHandicapScore(
                        holeByHoleScore = holeByHoleScore,
                        renbeDorScoreId = renbeDorScoreId,
                        cancellableManager = null
                    ).onErrorReturn { throwable ->
                        // Roll back the created score before reporting the failure
                        golfNetScoringApi.deleteRenbeDorScore(
                            renbeDorCardId = renbeDorCardId,
                            renbeDorScoreId = renbeDorScoreId
                        ).onSuccessReturn {
                            // Reached only if the rollback delete succeeds; if the delete fails,
                            // its own error is what propagates.
                            val error = if (throwable is HttpResponseException) {
                                CreateScoreErrors.handleError(jsonParser, throwable)
                            } else {
                                Throwable("Failed to create handicap scoring")
                            }

                            // The chain is rejected so that the later onSuccessReturn steps do not
                            // run.
                            Promise.reject<CreateRenbeDorScoreResponse>(error)
                        }
                    }.onSuccessReturn { handicapScoreResponse ->
                        submitHealthStats(renbeDorCardId, handicapScoreResponse.id.toString(), healthStats).onSuccessReturn {
                             // Media is attached to the handicap score id, which is also the id
                             // the health stats were posted under.
                             uploadMedias(renbeDorCardId, handicapScoreResponse.id, progress, holeByHoleScore)
                        }
                    }
                } else {
                    submitHealthStats(renbeDorCardId, renbeDorScoreId.toString(), healthStats).onSuccessReturn {
                        scoreSubmitted(holeByHoleScore)
                    }
                }
            }
        }

    /**
     * Null stats resolve immediately without a request.
     */
    private fun submitHealthStats(renbeDorCardId: String, gameId: String, healthStats: HealthStatsContainer?): Promise<Unit> {
        if (healthStats != null) {
            return renbeDorApiV2.postHealthStats(
                renbeDorCardId,
                gameId,
                healthStats.startDateTime,
                healthStats.endDateTime,
                healthStats.healthStats
            ).onErrorReturn {
                // A health-stats failure is swallowed so it never blocks submission.
                Promise.resolve(Unit)
            }
        }
        return Promise.resolve(Unit)
    }

    /**
     * Reads the current media list once and uploads only local items; items that are not
     * Media.Local are skipped.
     */
    private fun uploadMedias(
        cardId: String,
        scoreId: Int,
        progress: (Double) -> Unit,
        holeByHoleScore: HoleByHoleScore
    ): Promise<SubmitHoleByHoleScoreOutcome> =
        Promise.from(mediaPublisher).onSuccessReturn { media ->
            progress(0.2)

            // Only items with a local file need uploading.
            val imagesToUpload = media.filterIsInstance<Media.Local>()

            if (imagesToUpload.isEmpty()) {
                progress(1.0)
                scoreSubmitted(holeByHoleScore)
            } else {
                // Maps upload progress into the 0.2 to 1.0 span: a reported 0.5 becomes 0.5 × 0.8
                // + 0.2 = 0.6.
                renbeDorApiV2.uploadMedias(cardId, imagesToUpload, scoreId.toString()) { mediaProgress ->
                    progress((mediaProgress * 0.8) + 0.2)
                }.onSuccessReturn {
                    // Runs only after a successful upload, so the member's media list includes the
                    // new files.
                    memberRepository.refreshMedias(cardId)
                    scoreSubmitted(holeByHoleScore)
                }.onErrorReturn { error ->
                    println("Failed to upload score medias. Error: $error files: ${imagesToUpload.map { it.filePath }}")
                    // An upload failure is logged and the round is still treated as submitted.
                    scoreSubmitted(holeByHoleScore)
                }
            }
        }

    /**
     * Signals that member scores changed, counts the creation, then clears local data; the outcome
     * is decided only after the deletions succeed.
     */
    private fun scoreSubmitted(holeByHoleScore: HoleByHoleScore): Promise<SubmitHoleByHoleScoreOutcome> {
        scoreChangedRepository.triggerMemberScoresChanged()
        applicationRepository.updateNumberOfTimesCreatedScore()
        return deleteHoleByHoleScore().onSuccessReturn {
            var outcome = SubmitHoleByHoleScoreOutcome.COMPLETED
            // With a single player there is no one else to receive a copy, so the round just
            // completes.
            if (holeByHoleScore.playerList.size > 1 && featureFlags.scoringForEveryone) {
                scorecardToSend.value = Optional(holeByHoleScore)
                outcome = SubmitHoleByHoleScoreOutcome.SCORECARDS_TO_SEND
            }
            Promise.resolve(outcome)
        }
    }

    /**
     * Each file is deleted independently, and its publisher is cleared only if that delete
     * succeeds.
     */
    override fun deleteHoleByHoleScore(): Promise<Unit> {
        val deleteGpsData = Promise.from(gpsFilePath).onSuccessReturn { filePath ->
            diskStorage.delete(filePath, StorageType.DATA)
                .onSuccess {
                    gpsDataPublisher.value = Optional(null)
                }
        }

        val deleteScoreFile = Promise.from(filePath).onSuccessReturn { filePath ->
            diskStorage.delete(filePath, StorageType.DATA)
                .onSuccess {
                    holeByHoleScorePublisher.value = Optional(null)
                    scoreUpdatedByApplicationPublisher.value = Unit
                }
        }

        // Removes the local image files of the current list; this is not part of the returned
        // promise.
        Promise.from(mediaPublisher).onSuccess {
            it.forEach { m ->
                if (m is Media.Local) {
                    fileManager.deleteFile(m.filePath)
                }
            }
        }

        val deleteMediaFile = Promise.from(mediaFilePath).onSuccessReturn { filePath ->
            diskStorage.delete(filePath, StorageType.DATA).onSuccess {
                mediaPublisher.value = listOf()
            }
        }

        // The returned promise waits on the three file deletions combined.
        return Promise.from(deleteGpsData.safeCombine(deleteScoreFile, deleteMediaFile).map { Unit })
    }

    override fun scorecardToSend(): Publisher<Optional<HoleByHoleScore>> = scorecardToSend

    /**
     * The first player is the sender; every other player who has a card id or an email gets a
     * provisional copy.
     */
    override fun sendScorecards(holeByHoleScore: HoleByHoleScore): Promise<Unit> {
        val renbeDorCardId = holeByHoleScore.playerList.firstOrNull()?.member?.renbeDorCardId ?: ""

        // Each other player gets a copy of the scorecard with themselves listed first
        val provisionalScoreItems =  holeByHoleScore.playerList.drop(1)
            // Only players with a card or an email can receive the scorecard
            .filter { player ->
                player.member.renbeDorCardId != null || !player.member.email.isNullOrEmpty()
            }.map { player ->
            var otherPlayerList = listOf(player)
            // The other players keep their original relative order after the receiver.
            otherPlayerList = otherPlayerList + holeByHoleScore.playerList.filter { it != player }
            // In match play the first teamSize players are the first team: a receiver on the second team gets their
            // team first and the hole winners of the teams swapped
            val teamSize = holeByHoleScore.matchPlay?.teamSize ?: holeByHoleScore.playerList.size
            // Without match play, teamSize equals the player count, so no one counts as second
            // team.
            val secondTeam = holeByHoleScore.playerList.indexOf(player) >= teamSize
            // The sort is stable and puts false before true, so second-team players move to the
            // front. Example: [A,B,C,D], teamSize 2, receiver D gives [D,A,B,C], which becomes
            // [D,C,A,B].
            if (secondTeam) otherPlayerList = otherPlayerList.sortedBy { holeByHoleScore.playerList.indexOf(it) < teamSize }
            // The skins winners are player indices, so they follow their players to their new places
            val skinsGame = holeByHoleScore.skinsGame?.let { skins ->
                skins.copy(holeWinners = skins.holeWinners.mapValues { (_, winner) ->
                    if (winner == HoleByHoleSkinsGame.noWinner) winner else otherPlayerList.indexOf(holeByHoleScore.playerList[winner])
                })
            }
            // The match-play data is swapped only for second-team receivers, matching the
            // reordered list.
            val matchPlay = holeByHoleScore.matchPlay?.let { if (secondTeam) it.withTeamsSwapped() else it }
            // Only the players, skins and match play change; the rest of the round is copied from
            // the sender's score.
            val provisionalScore = holeByHoleScore.copy(playerList = otherPlayerList, skinsGame = skinsGame, matchPlay = matchPlay)
            val provisionalScoreGameScoreDetailJson = jsonParser.encodeToString(
                GameScoreDetail.serializer(),
                GameScoreDetail(provisionalScore)
            )

            // The visibility body is built from the original score for this receiver.
            val scoresVisibilityRequestBodyJson = jsonParser.encodeToString(
                CreateScoreRequestBody.serializer(),
                holeByHoleScore.createCreateScoreRequestBody(player)
            )

            // Players with a card id are addressed by card id; the email is sent only when no card
            // id exists.
            val playerRenbeDorCardId = player.member?.renbeDorCardId
            val playerEmail = player.member?.email?.takeIf { player.member.renbeDorCardId == null }

            return@map CreateProvisionalScoresItem(
                provisionalScoreGameScoreDetailJson,
                scoresVisibilityRequestBodyJson,
                playerRenbeDorCardId,
                playerEmail
            )
        }

        // Sent under the sender's card id; on success the pending scorecard is cleared so it is
        // not offered again.
        return renbeDorApiV2.createProvisionalScores(
            renbeDorCardId,
            CreateProvisionalScoresRequestBody(provisionalScoreItems)
        ).onSuccessReturn {
            scorecardToSend.value = Optional(null)
            Promise.resolve(Unit)
        }
    }

    /**
     * Reads the current card id once. With no card id the result is empty, and a cached scorecard
     * is returned without a request.
     */
    override fun scorecardReceived(): Promise<Optional<ProvisionalScore>> = Promise.from(tokenRepository.loggedUserCardId.first()).onSuccessReturn { renbeDorCardId ->
        val renbeDorCardIdValue = renbeDorCardId.value
        when {
            renbeDorCardIdValue == null -> Promise.resolve(Optional(null))
            scorecardReceived != null -> Promise.resolve(Optional(scorecardReceived))
            else -> renbeDorApiV2.getProvisionalScores(
                renbeDorCardIdValue
            ).onSuccessReturn { provisionalScores ->
                scorecardReceived = provisionalScores.firstOrNull()
                // Only the first provisional score is kept. An empty response caches nothing, so
                // the next call fetches again.
                Promise.resolve(Optional(scorecardReceived))
            }.onErrorReturn { error ->
                println("Failed to get provisional scores. Error: $error")
                // Failures resolve to empty and leave the cache unset, so a later call retries.
                Promise.resolve(Optional(null))
            }
        }
    }

    /**
     * Both accept and decline need a logged card id and a cached scorecard, and reject otherwise.
     */
    override fun acceptScorecard(visibility: ScoreVisibility): Promise<Unit> = Promise.from(tokenRepository.loggedUserCardId.first()).onSuccessReturn { renbeDorCardId ->
        val renbeDorCardIdValue = renbeDorCardId.value
        val scorecardReceivedValue = scorecardReceived
        when {
            renbeDorCardIdValue == null -> Promise.reject(IllegalStateException("Card ID is null"))
            scorecardReceivedValue == null -> Promise.reject(IllegalStateException("No scorecard to accept"))
            else -> {
                // Only the hole-by-hole visibility is replaced; if the game score is absent, none
                // is sent.
                val updatedVisibilityScore = scorecardReceivedValue.gameScore?.copy(
                    holeByHole = scorecardReceivedValue.gameScore.holeByHole?.copy(
                        visibility = visibility
                    )
                )

                renbeDorApiV2.approveProvisionalScore(
                    renbeDorCardIdValue,
                    scorecardReceivedValue.copy(
                        gameScore = updatedVisibilityScore
                    )
                ).onSuccess {
                    // The cache is cleared only on success, so a failed approval can be retried
                    // with the same scorecard.
                    scorecardReceived = null
                }
            }
        }
    }

    override fun declineScorecard(): Promise<Unit> = Promise.from(tokenRepository.loggedUserCardId.first()).onSuccessReturn { renbeDorCardId ->
        val renbeDorCardIdValue = renbeDorCardId.value
        val scorecardReceivedValue = scorecardReceived
        when {
            renbeDorCardIdValue == null -> Promise.reject(IllegalStateException("Card ID is null"))
            scorecardReceivedValue == null -> Promise.reject(IllegalStateException("No scorecard to decline"))
            else -> {
                renbeDorApiV2.declineProvisionalScore(
                    renbeDorCardIdValue,
                    scorecardReceivedValue.id
                ).onSuccess {
                    // As with accept, the cache survives a failed decline.
                    scorecardReceived = null
                }
            }
        }
    }

    override fun scoreUpdatedByApplication(): PublishSubject<Unit> = scoreUpdatedByApplicationPublisher

    override fun updateDisplayedHoleIndex(index: Int) {
        updateDisplayedHoleIndex.value = index
    }

    override fun medias(): BehaviorSubject<List<Media>> = mediaPublisher

    /**
     * Appends to the current list, publishes it and rewrites the whole media file.
     */
    override fun addMedia(media: Media) {
        val medias = (mediaPublisher.value ?: listOf()) + media
        mediaPublisher.value = medias
        saveMedias(medias)
    }

    override fun deleteMedia(media: Media) {
        // Removes every entry that shares the uniqueId, then persists the remaining list.
        val medias = (mediaPublisher.value ?: listOf()).filter { it.uniqueId != media.uniqueId }
        mediaPublisher.value = medias
        saveMedias(medias)
        // Remote media only leave the list, while local images also have their file deleted from
        // disk.
        if (media is Media.Local) {
            fileManager.deleteFile(media.filePath)
        }
    }
}
