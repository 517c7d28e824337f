/*
 * Declares the operations on the score summary being edited: checking whether it can be submitted,
 * changing round fields and media, and then submitting or deleting it. The update and media
 * methods return nothing. Only the submit check and submit itself hand back a Promise for callers
 * to wait on.
 */
package ca.renbedor.app.usecase.score.summary.scoresummary

import ca.renbedor.app.model.Media
import ca.renbedor.app.model.ScoreVisibility
import ca.renbedor.app.usecase.score.summary.HoleByHoleSubmitScoreResponse

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.soywiz.klock.Date

interface EditScoreSummaryUseCase {
    /**
     * Resolves to a state that says whether the score is ready or which holes or winners are
     * missing.
     */
    fun submitScoreState(): Promise<HoleByHoleSubmitScoreResponse>

    fun updatePlayedAlone(playedAlone: Boolean)

    fun updateIsTournament(isTournament: Boolean)

    fun updateGameDate(date: Date)

    fun updateVisibility(visibility: ScoreVisibility)

    fun submit(): Promise<Unit>

    fun delete()

    fun addLocalMedia(mediaType: Media.Type, path: String, thumbnailPath: String? = null)

    fun removeMedia(media: Media)
}
