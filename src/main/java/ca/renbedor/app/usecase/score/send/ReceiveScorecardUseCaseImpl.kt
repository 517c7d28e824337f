/*
 * Reads the scorecard sent to the current golfer from the hole-by-hole score repository and turns
 * it into view data, with the date formatted for the current locale. Accept and decline pass
 * straight to the repository, and only a successful accept also reloads the score history.
 */
package ca.renbedor.app.usecase.score.send

import ca.renbedor.app.extensions.launch
import ca.renbedor.app.helper.formatter.DateFormatterFactory
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.ScoreVisibility
import ca.renbedor.app.repository.HoleByHoleScoreRepository
import ca.renbedor.app.usecase.locale.LocaleUseCase
import ca.renbedor.app.usecase.member.MemberProfileUseCase
import ca.renbedor.app.usecase.profile.scoreHistory.ScoreHistoryUseCase
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime

class ReceiveScorecardUseCaseImpl(
    private val holeByHoleScoreRepository: HoleByHoleScoreRepository,
    dateFormatterFactory: DateFormatterFactory,
    private val localeUseCase: LocaleUseCase,
    memberProfileUseCase: MemberProfileUseCase,
    private val i18n: I18N,
    private val scoreHistoryUseCase: ScoreHistoryUseCase
) : ReceiveScorecardUseCase {

    /**
     * A scorecard the server does not let the golfer approve yet is reported as NotApprovable, so
     * the caller can look again later.
     */
    override suspend fun getReceiveScorecard(): ReceiveScorecardViewData {
        // One read of the received scorecard; a null value means none was sent and gives Empty.
        val provisionalScore = holeByHoleScoreRepository.scorecardReceived().launch().value
            ?: return ReceiveScorecardViewData.Empty
        // Checked before the game score is read, so a card that is not approvable carries no
        // course or date.
        if (!provisionalScore.approvable) return ReceiveScorecardViewData.NotApprovable
        // With no game score or no hole-by-hole part this is null; the course name then becomes an
        // empty string.
        val holeByHoleScore = provisionalScore.gameScore?.holeByHole
        // The start date is formatted with the translated medium pattern and the locale read at
        // call time; with no start date, the date is an empty string.
        return ReceiveScorecardViewData.Value(
            recordedBy = provisionalScore.recordedBy.fullName,
            courseName = holeByHoleScore?.course?.name.orEmpty(),
            date = provisionalScore.gameScore?.startDate
                ?.let { DateTime(it).format(DateFormat(i18n[KWordTranslation.MEDIUM_DATE_FORMAT]).withLocale(localeUseCase.currentLocaleDirect().toKlockLocale())) }
                .orEmpty(),
            holeByHoleScore = holeByHoleScore
        )
    }

    /**
     * Once accepted, the round is part of the golfer's history, which is read again.
     */
    override fun acceptScorecard(visibility: ScoreVisibility): Promise<Unit> =
        holeByHoleScoreRepository.acceptScorecard(visibility).onSuccess {
            // Runs only after success, so a failed accept leaves the history untouched.
            scoreHistoryUseCase.refreshScoreHistory()
        }

    /**
     * Passes the repository's promise on unchanged, with no history reload.
     */
    override fun declineScorecard(): Promise<Unit> = holeByHoleScoreRepository.declineScorecard()
}
