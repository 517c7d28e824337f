/*
 * Creates and updates golf scores across two remote APIs and reads score details from a data
 * source. Creating a score chains these steps: create the RenbeDor score, create the handicap
 * score that references it, count the creation, upload local media, post optional health stats,
 * then announce that member scores changed. If creating the handicap score fails, the RenbeDor
 * score is deleted and the error is passed on. Updating first updates the handicap score when an
 * id is present, then the RenbeDor game score detail when one is given, and announces the change
 * only after both succeed. Failures of the media upload, the health-stats post and the
 * score-updated notice are turned into success.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.datasource.score.ScoreDetailsDataSource
import ca.renbedor.app.datasource.score.ScoreDetailsDataSourceRequest
import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.helper.extensions.multiLet
import ca.renbedor.app.http.RenbeDorApiV2
import ca.renbedor.app.http.GolfNetScoringApi
import ca.renbedor.app.model.CreateScoreInformation
import ca.renbedor.app.model.GameScore
import ca.renbedor.app.model.GameScoreDetail
import ca.renbedor.app.model.HealthStatsContainer
import ca.renbedor.app.model.Media
import ca.renbedor.app.model.ScoreDetails
import ca.renbedor.app.model.UpdateScoreInformation
import ca.renbedor.app.repository.ApplicationRepository
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.ScoreChangedRepository
import ca.renbedor.app.repository.ScoreRepository

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

internal class ScoreRepositoryImpl(
    private val golfNetScoringApi: GolfNetScoringApi,
    private val renbeDorApiV2: RenbeDorApiV2,
    private val scoreChangedRepository: ScoreChangedRepository,
    private val applicationRepository: ApplicationRepository,
    private val memberRepository: MemberRepository,
    private val scoreDetailsDataSource: ScoreDetailsDataSource
) : ScoreRepository {

    override fun createScore(
        networkId: Int,
        renbeDorCardId: String,
        scoreInformation: CreateScoreInformation,
        medias: List<Media>,
        progress: (Double) -> Unit
    ): Promise<Unit> {
        // Progress is a fraction from 0 to 1. The value 0.1 is reported before any network call,
        // and the media upload then covers 0.2 to 1.0.
        progress(0.1)
        val score = GameScore.fromCreateScoreInformation(scoreInformation, renbeDorCardId)

        // Each onSuccessReturn waits for the promise before it, so the steps run strictly in order
        // and a failure skips every later step.
        return golfNetScoringApi.createRenbeDorScore(GameScoreDetail(score = score))
            .onSuccessReturn { renbeDorScoreResponse ->
                golfNetScoringApi.createHandicapScore(networkId, renbeDorCardId, renbeDorScoreResponse.id, scoreInformation)
                    .onSuccessReturn { golfnetResponse ->
                        applicationRepository.updateNumberOfTimesCreatedScore()
                        // The id from the handicap response, not the RenbeDor one, is the score id
                        // for the media and the health stats.
                        uploadMedias(golfnetResponse.id, renbeDorCardId, medias, progress)
                            .onSuccessReturn {
                                uploadHealthStats(
                                    renbeDorCardId = renbeDorCardId,
                                    gameId = golfnetResponse.id.toString(),
                                    healthStats = scoreInformation.healthStats
                                ).onSuccess {
                                    // The change is announced only after every earlier step has
                                    // resolved, and the returned promise still resolves with Unit.
                                    scoreChangedRepository.triggerMemberScoresChanged()
                                }
                            }
                    }
                    .onErrorReturn { error ->
                        golfNetScoringApi.deleteRenbeDorScore(renbeDorCardId, renbeDorScoreResponse.id).onSuccessReturn {
                            // After a successful delete the original error is rejected again, so
                            // the caller still sees the failure. If the delete itself fails, the
                            // caller gets the delete's error instead.
                            Promise.reject(error)
                        }
                    }
            }
    }

    private fun uploadMedias(scoreId: Int, renbeDorCardId: String, medias: List<Media>, progress: (Double) -> Unit): Promise<Unit> {
        // Only Media.Local entries are uploaded; other media in the list are ignored.
        val localPictures = medias.filterIsInstance<Media.Local>()
        return if (localPictures.isEmpty()) {
            // With nothing to upload, progress jumps straight to 1.0.
            progress(1.0)
            Promise.resolve(Unit)
        } else {
            progress(0.2)
            // Upload progress f is scaled into the range 0.2 to 1.0: f = 0.5 gives 0.2 + 0.8 × 0.5
            // = 0.6.
            renbeDorApiV2.uploadMedias(renbeDorCardId, localPictures, scoreId.toString()) { finalProgress ->
                progress(0.2 + (0.8 * finalProgress))
            }.onSuccess {
                // The member's media are refreshed only after a successful upload.
                memberRepository.refreshMedias(renbeDorCardId)
            }.onSuccessReturn {
                Promise.resolve(Unit)
            }.onErrorReturn {
                // A failed upload still resolves, so the score creation does not fail because of
                // its media.
                Promise.resolve(Unit)
            }
        }
    }

    private fun uploadHealthStats(
        renbeDorCardId: String,
        gameId: String,
        healthStats: HealthStatsContainer?
    ): Promise<Unit> {
        // A null container skips the post and resolves at once.
        return if (healthStats != null) {
            renbeDorApiV2.postHealthStats(
                renbeDorCardId = renbeDorCardId,
                gameId = gameId,
                startDate = healthStats.startDateTime,
                endDate = healthStats.endDateTime,
                stats = healthStats.healthStats
            ).onErrorReturn {
                // A failed health-stats post resolves with Unit, so it does not fail the creation.
                Promise.resolve(Unit)
            }
        } else {
            Promise.resolve(Unit)
        }
    }

    override fun updateScore(networkId: Int, renbeDorCardId: String, scoreInformation: UpdateScoreInformation, gameScoreDetail: GameScoreDetail?): Promise<Unit> {
        // Without a scoreInformation id, the handicap update is skipped and the flow goes straight
        // to the game score update.
        val updateHandicapRequestBody = if (scoreInformation.id != null) {
            golfNetScoringApi.updateHandicapScore(networkId, renbeDorCardId, scoreInformation, null).onSuccessReturn { response ->
                val scoreOriginId = response.originalScoreId
                // The RenbeDor API is told of the new and original score ids only when the
                // response carries an original id, and the result of that call is ignored.
                if (scoreOriginId != null) {
                    renbeDorApiV2.scoreUpdated(
                        renbeDorCardId,
                        response.id.toString(),
                        scoreOriginId.toString()
                    ).onSuccessReturn {
                        Promise.resolve(Unit)
                    }.onErrorReturn {
                        Promise.resolve(Unit)
                    }
                } else {
                    Promise.resolve(Unit)
                }
            }
        } else {
            Promise.resolve(Unit)
        }

        return updateHandicapRequestBody.onSuccessReturn {
            // With no gameScoreDetail, or when multiLet yields null, no RenbeDor update is sent
            // and the step resolves with Unit.
            gameScoreDetail?.multiLet(scoreInformation.gcGameScoreId) { gameScoreDetail, gcGameScoreId ->
                val gameDetailToSend = gameScoreDetail.withScoreUpdated(GameScore.fromUpdateScoreInformation(scoreInformation, gameScoreDetail.renbeDorCardId))
                golfNetScoringApi.updateRenbeDorScore(gcGameScoreId, gameDetailToSend)
            } ?: Promise.resolve(Unit)
        }.onSuccess {
            // The change is announced only when both the handicap step and the RenbeDor step
            // succeed.
            scoreChangedRepository.triggerMemberScoresChanged()
        }
    }

    /**
     * The cache key is "score-" followed by the id, so id "42" gives "score-42".
     */
    override fun fetchScoreDetails(scoreId: String): Publisher<DataState<ScoreDetails, Throwable>> =
        scoreDetailsDataSource.read(ScoreDetailsDataSourceRequest("score-$scoreId", scoreId)).mapDataStateData { it.value }
}
