/*
 * Builds the score section of a competition player-details screen from a stream of optional score
 * data, keeping a selected round number that drives which round's details are shown. The init
 * block does all the wiring: the selection follows the score's current round until the user taps a
 * round button, the header texts and the round buttons are bound straight to the score, and the
 * score combined with the selected round feeds three published contents. For any selected round at
 * most one of scoring, missCut and roundNotStarted is non-null, chosen by whether that round is
 * started, cut or not started. When the selected number matches no round, all three stay null.
 */
package ca.renbedor.app.vmd.competition.playerdetails.subviewmodels

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.localization.KWordTranslation.COMPETITION_PLAYER_DETAILS_ROUND_CIRCLE_TEXT
import ca.renbedor.app.localization.KWordTranslation.COMPETITION_PLAYER_DETAILS_ROUND_MISS_CUT_MESSAGE
import ca.renbedor.app.localization.KWordTranslation.COMPETITION_PLAYER_DETAILS_ROUND_MISS_CUT_TITLE
import ca.renbedor.app.localization.KWordTranslation.COMPETITION_PLAYER_DETAILS_ROUND_NOT_STARTED
import ca.renbedor.app.localization.KWordTranslation.COMPETITION_PLAYER_DETAILS_ROUND_NUMBER
import ca.renbedor.app.localization.KWordTranslation.COMPETITION_PLAYER_DETAILS_SCORE_THRU
import ca.renbedor.app.localization.KWordTranslation.COMPETITION_PLAYER_DETAILS_SCORE_TOTAL
import ca.renbedor.app.localization.KWordTranslation.COMPETITION_STATS_BIRDIE
import ca.renbedor.app.localization.KWordTranslation.COMPETITION_STATS_BOGEY
import ca.renbedor.app.localization.KWordTranslation.COMPETITION_STATS_DOUBLE_BOGEY_OR_MORE
import ca.renbedor.app.localization.KWordTranslation.COMPETITION_STATS_EAGLE_OR_LESS
import ca.renbedor.app.localization.KWordTranslation.COMPETITION_STATS_HOLE
import ca.renbedor.app.localization.KWordTranslation.COMPETITION_STATS_IN
import ca.renbedor.app.localization.KWordTranslation.COMPETITION_STATS_OUT
import ca.renbedor.app.localization.KWordTranslation.COMPETITION_STATS_PAR
import ca.renbedor.app.localization.KWordTranslation.COMPETITION_STATS_SCORE
import ca.renbedor.app.localization.KWordTranslation.COMPETITION_STATS_TOTAL_SHORT
import ca.renbedor.app.resource.VMDGolfImageResource.CAPTION_BIRDIE
import ca.renbedor.app.resource.VMDGolfImageResource.CAPTION_BOGEY
import ca.renbedor.app.resource.VMDGolfImageResource.CAPTION_BOGEY_PLUS
import ca.renbedor.app.resource.VMDGolfImageResource.CAPTION_EAGLE
import ca.renbedor.app.resource.VMDGolfImageResource.ROUND_NOT_STARTED_ICON
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsRoundViewData
import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsScoreViewData
import ca.renbedor.app.vmd.competition.common.CompetitionRoundNotStartedContent
import ca.renbedor.app.vmd.components.VMDSelectableButtonViewModel
import ca.renbedor.app.vmd.components.VMDTextImagePairContentIdentifiable
import ca.renbedor.app.vmd.components.withTextSelectable
import ca.renbedor.app.vmd.extensions.setTrackableAction
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.foundation.concurrent.setOrThrow
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContentWrapper
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.utilities.VMDDispatchQueues
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDPublishedProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published
import org.reactivestreams.Publisher

class CompetitionPlayerDetailsScoreSectionViewModelImpl(
    score: Publisher<Optional<CompetitionPlayerDetailsScoreViewData>>,
    private val i18N: I18N,
    cancellableManager: CancellableManager
) :
    VMDViewModelImpl(cancellableManager),
    CompetitionPlayerDetailsScoreSectionViewModel {

    // Once the user picks a round, the current round from the score no longer drives the selection
    private val selectedRoundChangeByUser = AtomicReference(false)
    /**
     * Starts at 0, so until a current round arrives no button is selected and the three transforms
     * find no matching round (unless the data numbers a round 0), leaving every content null.
     */
    private val selectedRoundNumber: BehaviorSubject<Int> = Publishers.behaviorSubject(0)

    /**
     * These label texts are translated once, at construction; only the empty texts below are bound
     * to the score stream.
     */
    override val scoreTitle: VMDTextViewModelImpl = VMDComponents.Text.withContent(i18N.get(COMPETITION_STATS_SCORE), cancellableManager)
    override val roundScoreLabel: VMDTextViewModelImpl = VMDComponents.Text.empty(cancellableManager)
    override val roundScoreValue: VMDTextViewModelImpl = VMDComponents.Text.empty(cancellableManager)
    override val roundThruLabel: VMDTextViewModelImpl = VMDComponents.Text.withContent(i18N.get(COMPETITION_PLAYER_DETAILS_SCORE_THRU).uppercase(), cancellableManager)
    override val roundThruValue: VMDTextViewModelImpl = VMDComponents.Text.empty(cancellableManager)
    override val totalScoreLabel: VMDTextViewModelImpl = VMDComponents.Text.withContent(i18N.get(COMPETITION_PLAYER_DETAILS_SCORE_TOTAL).uppercase(), cancellableManager)
    override val totalScoreValue: VMDTextViewModelImpl = VMDComponents.Text.empty(cancellableManager)
    override val roundButtons: VMDListViewModelImpl<VMDIdentifiableContentWrapper<VMDSelectableButtonViewModel<VMDTextContent>>> =
        VMDComponents.List.empty<VMDIdentifiableContentWrapper<VMDSelectableButtonViewModel<VMDTextContent>>>(cancellableManager)

    /**
     * Each delegate starts at null and is what the matching property below reads and publishes.
     */
    private val scoringDelegate = published<CompetitionPlayerDetailsScoringContent?>(null, this)
    private val missCutDelegate = published<CompetitionPlayerDetailsScoreMissedCutContent?>(null, this)
    private val roundNotStatedDelegate = published<CompetitionRoundNotStartedContent?>(null, this)

    override var scoring: CompetitionPlayerDetailsScoringContent? by scoringDelegate
    override val missCut: CompetitionPlayerDetailsScoreMissedCutContent? by missCutDelegate
    override val roundNotStarted: CompetitionRoundNotStartedContent? by roundNotStatedDelegate

    /**
     * Lazy, so the base mapping is copied and extended on first access, after the three delegates
     * above exist; the added keys are the names of the three published properties.
     */
    override val propertyMapping: Map<String, VMDPublishedProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().apply {
            this["scoring"] = scoringDelegate
            this["missCut"] = missCutDelegate
            this["roundNotStarted"] = roundNotStatedDelegate
        }
    }

    init {
        // Pulls currentRoundNumber out of each score, dropping empty Optionals and null round
        // numbers, and ignores repeats so a steady round does not rewrite the selection. For
        // example, score says round 2 and the selection becomes 2; the user taps round 1; a later
        // score with round 3 no longer changes anything, because the flag is now true.
        score
            .filterNotNull { it.value?.currentRoundNumber }
            .distinctUntilChanged()
            .observeOn(VMDDispatchQueues.uiQueue)
            .subscribe(cancellableManager) { roundNumber -> if (!selectedRoundChangeByUser.value) { selectedRoundNumber.value = roundNumber } }

        // A score whose current round is 3 shows "R3"; an empty Optional shows an empty label.
        roundScoreLabel.bindText(score.map { it.value?.let { value -> "R${value.currentRoundNumber}" } ?: "" })
        // Missing values in the score data show as empty text rather than hiding the view.
        roundScoreValue.bindText(score.map { it.value?.currentRoundScore.orEmpty() })
        roundThruValue.bindText(score.map { it.value?.currentRoundProgress.orEmpty() })
        totalScoreValue.bindText(score.map { it.value?.totalScore.orEmpty() })
        // Each score emission rebuilds the whole button list, one button per round in data order,
        // and an empty list when there is no score or no rounds.
        roundButtons.bindElements(
            score.map {
                it.value?.rounds?.map { round ->
                    val roundText = i18N.t(COMPETITION_PLAYER_DETAILS_ROUND_NUMBER, "number" to round.roundNumber.toString())
                    VMDIdentifiableContentWrapper(
                        roundText,
                        VMDComponents.Button.withTextSelectable(roundText, cancellableManager) {
                            // Selection is derived from the shared subject rather than stored on
                            // the button, so a rebuilt button list keeps showing the current
                            // choice, and choosing one round deselects all others.
                            bindSelected(selectedRoundNumber.map { selected ->
                                selected == round.roundNumber
                            })
                            setTrackableAction(AnalyticsEvents.clickTournamentPlayerDetailsRounds) {
                                // Marks the selection as user-driven so the current-round
                                // subscription above stops overwriting it for the rest of this
                                // view model's life.
                                selectedRoundChangeByUser.setOrThrow(true)
                                selectedRoundNumber.value = round.roundNumber
                            }
                        }
                    )
                } ?: emptyList()
            }
        )
        // One combined stream of score and selected round is shared by the three content updates
        // below; identical pairs are dropped so an unchanged state does not rebuild content
        // objects.
        val scoreRoundContentChangePublisher =
            score.safeCombine(selectedRoundNumber)
                .distinctUntilChanged()

        // Each of the three updates maps the same pair through its own transform, so the contents
        // change together whenever either the score or the selected round changes.
        updatePropertyPublisher(
            this::roundNotStarted,
            cancellableManager,
            scoreRoundContentChangePublisher.map { (roundNotStarted, roundNumber) ->
                transformToNotStartedContent(roundNotStarted.value, roundNumber, cancellableManager, i18N)
            }
        )

        updatePropertyPublisher(
            this::missCut,
            cancellableManager,
            scoreRoundContentChangePublisher.map { (score, roundNumber) ->
                transformToMissCutContent(score.value, roundNumber, i18N, cancellableManager)
            }
        )

        updatePropertyPublisher(
            this::scoring,
            cancellableManager,
            scoreRoundContentChangePublisher.map { (score, roundNumber) ->
                transformScoreContent(score.value, roundNumber, i18N)
            }
        )
    }

    /**
     * Looks up the selected round in the score; only a Started round yields content, built as a
     * front-nine table, a back-nine table and a fixed list of four captions. The identifier embeds
     * the round number, so switching from round 2 to round 3 gives "score_2" then "score_3".
     */
    private fun transformScoreContent(score: CompetitionPlayerDetailsScoreViewData?, selectedRoundNumber: Int, i18N: I18N): CompetitionPlayerDetailsScoringContent? {
        return score
            ?.rounds
            ?.find { it.roundNumber == selectedRoundNumber }
            ?.let {
                when (it) {
                    is CompetitionPlayerDetailsRoundViewData.Started -> {
                        CompetitionPlayerDetailsScoringContent(
                            identifier = "score_$selectedRoundNumber",
                            frontNine = buildNine(it, true),
                            backNine = buildNine(it, false),
                            captions = VMDListViewModelImpl<VMDTextImagePairContentIdentifiable>(cancellableManager).apply {
                                elements = listOf(
                                    VMDTextImagePairContentIdentifiable("eagle", i18N.get(COMPETITION_STATS_EAGLE_OR_LESS), CAPTION_EAGLE),
                                    VMDTextImagePairContentIdentifiable("birdie", i18N.get(COMPETITION_STATS_BIRDIE), CAPTION_BIRDIE),
                                    VMDTextImagePairContentIdentifiable("bogey", i18N.get(COMPETITION_STATS_BOGEY), CAPTION_BOGEY),
                                    VMDTextImagePairContentIdentifiable("double", i18N.get(COMPETITION_STATS_DOUBLE_BOGEY_OR_MORE), CAPTION_BOGEY_PLUS)
                                )
                            }
                        )
                    }
                    is CompetitionPlayerDetailsRoundViewData.NotStarted -> {
                        null
                    }
                    is CompetitionPlayerDetailsRoundViewData.Cut -> {
                        null
                    }
                }
            }
    }

    /**
     * Gives content only when the selected round is a Cut round, built from three fixed translated
     * texts; started, not started or missing rounds give null.
     */
    private fun transformToMissCutContent(
        score: CompetitionPlayerDetailsScoreViewData?,
        selectedRoundNumber: Int,
        i18N: I18N,
        cancellableManager: CancellableManager
    ): CompetitionPlayerDetailsScoreMissedCutContent? {
        return score
            ?.rounds
            ?.find { it.roundNumber == selectedRoundNumber }
            ?.let {
                when (it) {
                    is CompetitionPlayerDetailsRoundViewData.Started -> {
                        null
                    }
                    is CompetitionPlayerDetailsRoundViewData.NotStarted -> {
                        null
                    }
                    is CompetitionPlayerDetailsRoundViewData.Cut -> {
                        CompetitionPlayerDetailsScoreMissedCutContent(
                                identifier = "missCut_$selectedRoundNumber",
                                circleText = VMDComponents.Text.withContent(i18N.get(COMPETITION_PLAYER_DETAILS_ROUND_CIRCLE_TEXT), cancellableManager),
                                title = VMDComponents.Text.withContent(i18N.get(COMPETITION_PLAYER_DETAILS_ROUND_MISS_CUT_TITLE), cancellableManager),
                                message = VMDComponents.Text.withContent(i18N.get(COMPETITION_PLAYER_DETAILS_ROUND_MISS_CUT_MESSAGE), cancellableManager)
                            )
                    }
                }
            }
    }
    /**
     * Gives content only when the selected round is NotStarted: a local icon plus a message with
     * the round number filled into the translation.
     */
    private fun transformToNotStartedContent(
        score: CompetitionPlayerDetailsScoreViewData?,
        selectedRoundNumber: Int,
        cancellableManager: CancellableManager,
        i18N: I18N
    ): CompetitionRoundNotStartedContent? {
        return score
            ?.rounds
            ?.find { it.roundNumber == selectedRoundNumber }
            ?.let {
                when (it) {
                    is CompetitionPlayerDetailsRoundViewData.Started -> {
                        null
                    }
                    is CompetitionPlayerDetailsRoundViewData.NotStarted -> {
                        CompetitionRoundNotStartedContent(
                            identifier = "roundNotStated_$selectedRoundNumber",
                            circleImage = VMDComponents.Image.local(ROUND_NOT_STARTED_ICON, cancellableManager),
                            message = VMDComponents.Text.withContent(
                                i18N.t(COMPETITION_PLAYER_DETAILS_ROUND_NOT_STARTED, "number" to selectedRoundNumber.toString()),
                                cancellableManager
                            )
                        )
                    }
                    is CompetitionPlayerDetailsRoundViewData.Cut -> {
                        null
                    }
                }
            }
    }

    /**
     * Builds one half of the scorecard as three rows, each starting with a FIRST_COLUMN label
     * cell, then one MIDDLE_COLUMN cell per hole, then TOTAL_COLUMN cells. parRow holds the hole
     * numbers under the hole label, scoreRow holds each hole's par under the par label, and
     * holesRow holds the player's strokes under the score label. With nine holes a front row has 1
     * + 9 + 1 = 11 cells and a back row 1 + 9 + 2 = 12.
     */
    private fun buildNine(active: CompetitionPlayerDetailsRoundViewData.Started, isFront: Boolean): CompetitionPlayerDetailsHaftScoringContent {
        // The same Started round serves both halves; only the hole list and the trailing totals
        // differ with isFront.
        val holes = if (isFront) active.frontNine else active.backNine
        return CompetitionPlayerDetailsHaftScoringContent(
            parRow = listOf(
                listOf(CompetitionPlayerDetailsScoringItem(i18N.get(COMPETITION_STATS_HOLE), CompetitionPlayerDetailsScoringItemStyle.FIRST_COLUMN, null)),
                holes.map { CompetitionPlayerDetailsScoringItem(it.number, CompetitionPlayerDetailsScoringItemStyle.MIDDLE_COLUMN, null) },
                if (isFront) {
                    // The front half ends with a single OUT column.
                    listOf(CompetitionPlayerDetailsScoringItem(i18N.get(COMPETITION_STATS_OUT).uppercase(), CompetitionPlayerDetailsScoringItemStyle.TOTAL_COLUMN, null))
                } else {
                    // The back half ends with IN and an extra overall TOTAL column, so the round
                    // total appears only in the back table.
                    listOf(
                        CompetitionPlayerDetailsScoringItem(i18N.get(COMPETITION_STATS_IN).uppercase(), CompetitionPlayerDetailsScoringItemStyle.TOTAL_COLUMN, null),
                        CompetitionPlayerDetailsScoringItem(i18N.get(COMPETITION_STATS_TOTAL_SHORT).uppercase(), CompetitionPlayerDetailsScoringItemStyle.TOTAL_COLUMN, null)
                    )
                }
            )
                .flatten(),
            scoreRow = listOf(
                listOf(CompetitionPlayerDetailsScoringItem(i18N.get(COMPETITION_STATS_PAR), CompetitionPlayerDetailsScoringItemStyle.FIRST_COLUMN, null)),
                holes.map { CompetitionPlayerDetailsScoringItem(it.par, CompetitionPlayerDetailsScoringItemStyle.MIDDLE_COLUMN, null) },
                if (isFront) {
                    // Front par total only; the back branch below adds both the back-nine and
                    // whole-round par totals.
                    listOf(CompetitionPlayerDetailsScoringItem(active.frontParTotal, CompetitionPlayerDetailsScoringItemStyle.TOTAL_COLUMN, null))
                } else {
                    listOf(
                        CompetitionPlayerDetailsScoringItem(active.backParTotal, CompetitionPlayerDetailsScoringItemStyle.TOTAL_COLUMN, null),
                        CompetitionPlayerDetailsScoringItem(active.parTotal, CompetitionPlayerDetailsScoringItemStyle.TOTAL_COLUMN, null)
                    )
                }
            )
                .flatten(),
            holesRow = listOf(
                listOf(CompetitionPlayerDetailsScoringItem(i18N.get(COMPETITION_STATS_SCORE), CompetitionPlayerDetailsScoringItemStyle.FIRST_COLUMN, null)),
                holes.map {
                    // Only the score cells carry a background icon, taken from each hole's
                    // scoreType; every label, par and total cell passes null.
                    CompetitionPlayerDetailsScoringItem(
                        it.score,
                        CompetitionPlayerDetailsScoringItemStyle.MIDDLE_COLUMN,
                        it.scoreType.backgroundIcon
                    )
                },
                if (isFront) {
                    // Front stroke total, lined up under the OUT header and the front par total.
                    listOf(CompetitionPlayerDetailsScoringItem(active.frontScoreTotal, CompetitionPlayerDetailsScoringItemStyle.TOTAL_COLUMN, null))
                } else {
                    listOf(
                        CompetitionPlayerDetailsScoringItem(active.backScoreTotal, CompetitionPlayerDetailsScoringItemStyle.TOTAL_COLUMN, null),
                        CompetitionPlayerDetailsScoringItem(active.scoreTotal, CompetitionPlayerDetailsScoringItemStyle.TOTAL_COLUMN, null)
                    )
                }
            )
                .flatten()
        )
    }
}
