/*
 * Builds the view model for one player's row on a hole-by-hole scorecard from member data and two
 * reactive streams, the hole score and the course score to par. Labels for name, initials, tee
 * info and titles are fixed at construction, while the stroke selector, strokes received, net
 * score and score type follow the score stream. Choosing strokes does not change any state held
 * here: the new score goes out through scoreUpdate, and the row only changes once the score
 * publisher emits again.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.HoleScore
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.score.holebyhole.HoleByHoleMemberViewData
import ca.renbedor.app.usecase.score.summary.scoresummary.toDifferential
import ca.renbedor.app.viewmodels.common.label
import ca.renbedor.app.viewmodels.common.mutable.MutableBDOSponsorViewModel
import ca.renbedor.app.viewmodels.common.mutable.MutableLabelRawValuesViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

class MutableHoleByHolePlayerViewModel(
    memberViewData: HoleByHoleMemberViewData,
    teeInfo: String,
    sectionTitle: String?,
    private val score: Publisher<HoleScore>,
    private val courseScoreToPar: Publisher<Int>,
    strokeInitialValue: Int,
    private val scoreUpdate: (score: HoleScore) -> Unit,
    i18N: I18N,
    showAdvancedStatsAction: ViewModelAction,
    showNetScore: Boolean,
    override val stats: List<AdvancedStatViewModel>
) : MutableViewModel(), HoleByHolePlayerViewModel {

    override val initials = MutableLabelRawValuesViewModel(memberViewData.initials)
    /**
     * With no image URL, the image flow gets the none placeholder instead of a URL, so the view
     * model is never left without a provider.
     */
    override val image = if (memberViewData.imageUrl != null) {
        MutableImageViewModel(simpleImageFlowProvider(memberViewData.imageUrl))
    } else {
        MutableImageViewModel(simpleImageFlowProvider(placeholderImageResource = TrikotImageResource.none))
    }
    override val name = MutableLabelRawValuesViewModel(memberViewData.name)
    override val teeInfo = MutableLabelRawValuesViewModel(teeInfo)
    /**
     * distinctUntilChanged stops the same differential text from being pushed again when the
     * course total emits an unchanged value.
     */
    override val scoreToPar: LabelViewModel = label {
        text = courseScoreToPar.map { it.toDifferential() }.distinctUntilChanged()
    }
    override val totalStrokes = MutableLabelRawValuesViewModel(i18N.get(KWordTranslation.HOLE_BY_HOLE_TOTAL_STROKES))


    /**
     * Gross is wrapped in Optional so a hole with no gross yet can still be emitted. When a stroke
     * count is picked, the callback resolves a score from the score publisher and passes
     * withGrossUpdated(strokes) to scoreUpdate.
     */
    override val strokeSelector: StrokeSelectorViewModel = MutableStrokeSelectorViewModel(score.map { Optional(it.gross) }.distinctUntilChanged(),
        strokeInitialValue,
        AnalyticsEvents.clickScorecardStatsGross,
        // One more than putts plus penalties, or 0 when neither is recorded
        score.map {
            // For example, 2 putts and 1 penalty give 4, while 0 putts and no penalty give 0, the
            // same as nothing recorded.
            val strokes = (it.putts ?: 0) + (it.penalty ?: 0)
            if (strokes != 0) strokes + 1 else 0
        }.distinctUntilChanged()) { strokes ->
        Promise.from(score).onSuccess { score ->
            this.scoreUpdate(score.withGrossUpdated(strokes))
        }
    }

    /**
     * When net scores are off, strokeReceived and netScore are static empty labels instead of
     * streams.
     */
    override val strokeReceived = if (showNetScore) {
        label {
            // A null handicapStroke counts as 0, and it is passed both as the count argument and
            // as the strokes placeholder, so both read the same value.
            text = score.map { score ->
                i18N.t(
                    KWordTranslation.HOLE_BY_HOLE_STROKE_RECEIVED,
                    score.handicapStroke ?: 0,
                    "strokes" to (score.handicapStroke?.toString() ?: "0")
                ).uppercase()
            }
        }
    } else {
        MutableLabelRawValuesViewModel("", true)
    }

    override val netScore = if (showNetScore) {
        label {
            // A null computedNetScore shows as "-" rather than 0, so a net score that has not been
            // computed is not shown as a real zero.
            text = score.map { score ->
                i18N.t(
                    KWordTranslation.HOLE_BY_HOLE_NET_SCORE,
                    "net_score" to (score.computedNetScore?.toString() ?: "-")
                ).uppercase()
            }
        }
    } else {
        MutableLabelRawValuesViewModel("", true)
    }

    override val scoreType = ScoreTypeLabelViewModel(score, i18N).apply {
        // The score type label stays hidden until the hole has a gross score.
        this.hidden = score.map { it.gross == null }.distinctUntilChanged()
    }

    override val title: LabelViewModel = label {
        // With no section title the text falls back to empty, and the label is hidden as well.
        text = just(sectionTitle ?: "")
        hidden = just(sectionTitle == null)
    }

    /**
     * The sponsor and the customize-stats button are both hidden when the member has no advanced
     * stats.
     */
    override val sponsor = MutableBDOSponsorViewModel(i18N).apply {
        this.hidden = just(!memberViewData.hasAdvancedStats)
    }

    override val customizeStatsButton = MutableButtonViewModel().also {
        it.text = just(i18N.get(KWordTranslation.HOLE_BY_HOLE_CUSTOMIZE_STATS_BUTTON))
        it.imageResource = just(StateSelector(GolfImageResource.CUSTOMIZE_STATS_ICON))
        it.action = just(showAdvancedStatsAction)
        it.hidden = just(!memberViewData.hasAdvancedStats)
    }

    override var comparableId = memberViewData.name
}
