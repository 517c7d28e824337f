/*
 * Works on the one score history that the repository holds as being edited. Each update method
 * reads that entry, rebuilds it with one hole-by-hole field changed, and writes it back. Submit,
 * delete and the media calls pass straight through to the repository. submitScoreState reads the
 * same entry and decides, in a fixed order, whether it can be submitted or which holes or winners
 * still lack data, checking stored media only once the round passes. Every method goes through the
 * repository, and the class keeps no state of its own.
 */
package ca.renbedor.app.usecase.score.summary.scoresummary

import ca.renbedor.app.model.Media
import ca.renbedor.app.model.ScoreVisibility
import ca.renbedor.app.repository.EditMemberScoreHistoryRepository
import ca.renbedor.app.usecase.score.summary.HoleByHoleSubmitScoreResponse
import ca.renbedor.app.usecase.score.summary.HoleByHoleSubmitScoreState

import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.soywiz.klock.Date

class EditScoreSummaryUseCaseImpl(private val editMemberScoreHistoryRepository: EditMemberScoreHistoryRepository) : EditScoreSummaryUseCase {
    /**
     * Reads the entry being edited, then chains to the Promise returned by the chosen branch, so
     * the result may wait on a second repository read for media.
     */
    override fun submitScoreState(): Promise<HoleByHoleSubmitScoreResponse> {
        return Promise.from(Promise.from(editMemberScoreHistoryRepository.memberScoreHistoryInEditing()).onSuccessReturn { memberScoreHistoryShowCompleted ->
            val holeByHole = memberScoreHistoryShowCompleted.memberScoreHistory.gameScoreDetail?.holeByHole

            // Order matters: a skins game is checked before match play, so a round holding both is
            // judged only as skins. Stroke-play checks run only when neither game is present.
            when {
                holeByHole?.skinsGame != null -> when {
                    // Missing skins winners are reported before anything else, using the round
                    // type to work out which holes lack a winner.
                    !holeByHole.skinsGame.isComplete() -> Promise.resolve(
                        HoleByHoleSubmitScoreResponse(
                            HoleByHoleSubmitScoreState.MISSING_SKINS_GAME_WINNERS,
                            holeByHole.skinsGame.missingHoleWinners(holeByHole.roundType)
                        )
                    )
                    // A score outside the handicap count is valid once the winners are set, even
                    // with unfinished main-player holes. This branch resolves plain VALID without
                    // looking at local media.
                    !memberScoreHistoryShowCompleted.includedInHandicapScore() -> Promise.resolve(
                        HoleByHoleSubmitScoreResponse(
                            HoleByHoleSubmitScoreState.VALID
                        )
                    )
                    // Example: a complete skins game on a handicap score where the main player
                    // skipped two holes gives MISSING_MAIN_PLAYER_HOLES_SKINS_GAME with those two
                    // hole numbers.
                    !holeByHole.mainPlayerRoundCompleted() -> Promise.resolve(
                        HoleByHoleSubmitScoreResponse(
                            HoleByHoleSubmitScoreState.MISSING_MAIN_PLAYER_HOLES_SKINS_GAME,
                            holeByHole.mainPlayerHolesNumberNotCompleted()
                        )
                    )
                    else -> validWithMediasOrNot()
                }
                // Same three steps as the skins branch, but the winner list takes no round type.
                holeByHole?.matchPlay != null -> when {
                    !holeByHole.matchPlay.isComplete() -> Promise.resolve(
                        HoleByHoleSubmitScoreResponse(
                            HoleByHoleSubmitScoreState.MISSING_MATCH_PLAY_WINNERS,
                            holeByHole.matchPlay.missingHoleWinners()
                        )
                    )
                    !memberScoreHistoryShowCompleted.includedInHandicapScore() -> Promise.resolve(
                        HoleByHoleSubmitScoreResponse(
                            HoleByHoleSubmitScoreState.VALID
                        )
                    )
                    !holeByHole.mainPlayerRoundCompleted() -> Promise.resolve(
                        HoleByHoleSubmitScoreResponse(
                            HoleByHoleSubmitScoreState.MISSING_MAIN_PLAYER_HOLES_MATCH_PLAY_GAME,
                            holeByHole.mainPlayerHolesNumberNotCompleted()
                        )
                    )
                    else -> validWithMediasOrNot()
                }
                // An unfinished stroke-play round that can still count for handicap is reported
                // separately, so the caller can offer to submit anyway.
                holeByHole?.mainPlayerRoundNotCompletedButSubmittableForHandicap() == true -> Promise.resolve(
                    HoleByHoleSubmitScoreResponse(
                        HoleByHoleSubmitScoreState.MISSING_MAIN_PLAYER_HOLES_SUBMITTABLE_STROKE_PLAY,
                        holeByHole.mainPlayerHolesNumberNotCompleted()
                    )
                )
                // When holeByHole is null, every check above evaluates false and the else branch
                // returns MISSING_MAIN_PLAYER_HOLES_STROKE_PLAY with an empty hole list.
                holeByHole?.mainPlayerRoundCompleted() == true -> validWithMediasOrNot()
                else -> Promise.resolve(
                    HoleByHoleSubmitScoreResponse(
                        HoleByHoleSubmitScoreState.MISSING_MAIN_PLAYER_HOLES_STROKE_PLAY,
                        holeByHole?.mainPlayerHolesNumberNotCompleted() ?: emptyList()
                    )
                )
            }
        })
    }

    /**
     * Any Media.Local entry in the current media value, treated as empty when absent, means files
     * still need uploading. Media already uploaded does not change the result.
     */
    private fun validWithMediasOrNot(): Promise<HoleByHoleSubmitScoreResponse> {
        return Promise.from(editMemberScoreHistoryRepository.medias()).onSuccessReturn { medias ->
            Promise.resolve(
                HoleByHoleSubmitScoreResponse(
                    if (medias.value.orEmpty().firstOrNull { media -> media is Media.Local } != null) HoleByHoleSubmitScoreState.VALID_WITH_MEDIA_TO_UPLOAD
                    else HoleByHoleSubmitScoreState.VALID
                )
            )
        }
    }

    /**
     * Does nothing when there is no gameScoreDetail. The write happens only after the read
     * resolves, and no Promise is returned to wait on.
     */
    override fun updatePlayedAlone(playedAlone: Boolean) {
        Promise.from(editMemberScoreHistoryRepository.memberScoreHistoryInEditing())
            .onSuccess { memberScoreHistoryShowCompleted ->
                memberScoreHistoryShowCompleted.memberScoreHistory.gameScoreDetail?.let { gameScoreDetail ->
                    editMemberScoreHistoryRepository.updateMemberScoreHistoryInEditing(
                        memberScoreHistoryShowCompleted.withMemberScoreHistoryUpdate(
                            memberScoreHistoryShowCompleted.memberScoreHistory.withMemberScoreHistoryUpdate(
                                gameScoreDetail.withHoleByHoleUpdated(gameScoreDetail.holeByHole?.withPlayedAloneUpdated(playedAlone))
                            )
                        )
                    )
                }
            }
    }

    /**
     * Same read, rebuild and write sequence as updatePlayedAlone, changing only the tournament
     * flag.
     */
    override fun updateIsTournament(isTournament: Boolean) {
        Promise.from(editMemberScoreHistoryRepository.memberScoreHistoryInEditing())
            .onSuccess { memberScoreHistoryShowCompleted ->
                memberScoreHistoryShowCompleted.memberScoreHistory.gameScoreDetail?.let { gameScoreDetail ->
                    editMemberScoreHistoryRepository.updateMemberScoreHistoryInEditing(
                        memberScoreHistoryShowCompleted.withMemberScoreHistoryUpdate(
                            memberScoreHistoryShowCompleted.memberScoreHistory.withMemberScoreHistoryUpdate(
                                gameScoreDetail.withHoleByHoleUpdated(gameScoreDetail.holeByHole?.withIsTournamentUpdated(isTournament))
                            )
                        )
                    )
                }
            }
    }

    /**
     * Unlike the other updates, this one also skips the write when holeByHole is null, so a round
     * without hole-by-hole data keeps its date.
     */
    override fun updateGameDate(date: Date) {
        Promise.from(editMemberScoreHistoryRepository.memberScoreHistoryInEditing())
            .onSuccess { memberScoreHistoryShowCompleted ->
                memberScoreHistoryShowCompleted.memberScoreHistory.gameScoreDetail?.let { gameScoreDetail ->
                    gameScoreDetail.holeByHole?.let { holeByHole ->
                        editMemberScoreHistoryRepository.updateMemberScoreHistoryInEditing(
                            memberScoreHistoryShowCompleted.withMemberScoreHistoryUpdate(
                                memberScoreHistoryShowCompleted.memberScoreHistory.withMemberScoreHistoryUpdate(
                                    gameScoreDetail.withHoleByHoleUpdated(
                                        holeByHole.withStartDateUpdated(
                                            date
                                        )
                                    )
                                )
                            )
                        )
                    }
                }
            }
    }

    /**
     * Changes only the visibility field through a data-class copy. ScoreVisibilityViewData later
     * derives the shown icon from this value.
     */
    override fun updateVisibility(visibility: ScoreVisibility) {
        Promise.from(editMemberScoreHistoryRepository.memberScoreHistoryInEditing())
            .onSuccess { memberScoreHistoryShowCompleted ->
                memberScoreHistoryShowCompleted.memberScoreHistory.gameScoreDetail?.let { gameScoreDetail ->
                    editMemberScoreHistoryRepository.updateMemberScoreHistoryInEditing(
                        memberScoreHistoryShowCompleted.withMemberScoreHistoryUpdate(
                            memberScoreHistoryShowCompleted.memberScoreHistory.withMemberScoreHistoryUpdate(
                                gameScoreDetail.withHoleByHoleUpdated(gameScoreDetail.holeByHole?.copy(visibility = visibility))
                            )
                        )
                    )
                }
            }
    }

    /**
     * Returns the repository's Promise directly. The submit check above is a separate call and
     * does not run here.
     */
    override fun submit(): Promise<Unit> {
        return editMemberScoreHistoryRepository.submitMemberScoreHistoryInEditing()
    }

    /**
     * Delegates straight to the repository and gives no result back.
     */
    override fun delete() {
        editMemberScoreHistoryRepository.deleteMemberScoreHistoryInEditing()
    }

    override fun addLocalMedia(mediaType: Media.Type, path: String, thumbnailPath: String?) {
        editMemberScoreHistoryRepository.addLocalMedia(mediaType, path, thumbnailPath)
    }

    override fun removeMedia(media: Media) {
        editMemberScoreHistoryRepository.removeMedia(media)
    }

}
