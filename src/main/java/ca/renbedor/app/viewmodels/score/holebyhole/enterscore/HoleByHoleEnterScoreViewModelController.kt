/*
 * Builds the screen state for entering one hole's scores and handles the dialog results raised
 * from it. The labels and buttons come from the navigation data. The stats page is built from the
 * first score emitted by the use case's stream, and that same stream is also handed to the page
 * for later values. The action button returns a JSON result telling the caller to finish the round
 * or move to the next hole. Dialog actions either set a golf club on the first player's score for
 * a hole or change an advanced stats setting.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.enterscore

import ca.renbedor.app.analytics.Analytics
import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.GolfClub
import ca.renbedor.app.model.HoleByHoleScore
import ca.renbedor.app.repository.AdvancedStatsSetting
import ca.renbedor.app.repository.AdvancedStatsSettingType
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.score.holebyhole.HoleByHoleScoreUseCase
import ca.renbedor.app.usecase.stats.AdvancedStatsSettingsUseCase
import ca.renbedor.app.viewmodels.base.BaseNavigationDelegate
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.common.mutable.MutableLabelRawValuesViewModel
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleStatsPageViewModel
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleByHoleStatsPageViewModelImpl

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

class HoleByHoleEnterScoreViewModelController(
    i18N: I18N,
    navigationData: HoleByHoleEnterScoreNavigationData,
    private val advancedStatsSettingsUseCase: AdvancedStatsSettingsUseCase,
    private val holeByHoleScoreUseCase: HoleByHoleScoreUseCase,
    uiQueue: TrikotDispatchQueue
) : BaseViewModelController<BaseNavigationDelegate, HoleByHoleEnterScoreViewModel>(uiQueue) {

    override val analyticScreenName = "holeByHoleScoring"

    /**
     * Keeps only the score part of the use case's paired stream. Both the stats page and club
     * updates read from this one stream.
     */
    private val holeByHoleData = holeByHoleScoreUseCase.holeByHoleScoreAndGPS().map { it.first }

    override val viewModel: HoleByHoleEnterScoreViewModel = object : MutableViewModel(), HoleByHoleEnterScoreViewModel {
        override val closeButton = MutableButtonViewModel().apply {
            action = just(ViewModelAction {
                navigationDelegate?.navigateBack()
            })
            imageResource = just(StateSelector(GolfImageResource.CLOSE_SEARCH_ICON))
        }
        override val title = MutableLabelRawValuesViewModel("${navigationData.number}")

        // A missing handicap or par is shown as "-". With handicap 7 and no par, the label is the
        // uppercased handicap text, then " | ", then the par text with "-".
        override val holeData = MutableLabelRawValuesViewModel(
            i18N.t(
                KWordTranslation.HOLE_BY_HOLE_HANDICAP,
                "handicap" to "${navigationData.handicap ?: "-"}"
            ).uppercase() + " | " +
                i18N.t(KWordTranslation.HOLE_BY_HOLE_PAR, "par" to "${navigationData.par ?: "-"}").uppercase()
        )

        // first() builds the page from a single emission. Later score changes reach the page
        // through holeByHoleScorePublisher, not by rebuilding it.
        override val stats: Publisher<HoleByHoleStatsPageViewModel> =
            holeByHoleData.first().map<HoleByHoleScore, HoleByHoleStatsPageViewModel> {
                // The navigation delegate is passed as a lambda, so the page reads the
                // controller's current delegate each time it is called rather than the value at
                // build time.
                HoleByHoleStatsPageViewModelImpl(
                    navigationDelegate = { navigationDelegate },
                    advancedStatsSettingsUseCase = advancedStatsSettingsUseCase,
                    updateHoleByHoleScore = holeByHoleScoreUseCase::updateHoleByHoleScore,
                    holeNumber = navigationData.number,
                    par = navigationData.par ?: 4,
                    holeByHoleScore = it,
                    holeByHoleScorePublisher = holeByHoleData,
                    i18N = i18N,
                    uiQueue = uiQueue
                )
            }.shared()

        override val actionButton = MutableButtonViewModel().apply {
            text = just(
                when {
                    navigationData.isLastHole -> i18N.get(KWordTranslation.HOLE_BY_HOLE_FINISH_ROUND)
                    else -> i18N.get(KWordTranslation.HOLE_BY_HOLE_GO_TO_NEXT_HOLE)
                }.uppercase()
            )
            action = just(ViewModelAction {
                // The last hole reports FINISH_ROUND; every other hole reports GO_TO_NEXT_HOLE.
                // The caller receives this inside the JSON back data.
                val backAction = when {
                    navigationData.isLastHole -> HoleByHoleEnterScoreBackAction.FINISH_ROUND
                    else -> HoleByHoleEnterScoreBackAction.GO_TO_NEXT_HOLE
                }
                navigationDelegate?.navigateBack(
                    null,
                    HoleByHoleEnterScoreBackData(action = backAction).toJson(),
                    true
                )
            })
        }
    }

    /**
     * The base handling runs first. A null id is ignored. An id containing the club marker is
     * parsed as a club choice. Any other id, when newState is present, must be the exact name of
     * an AdvancedStatsSettingType, or valueOf throws.
     */
    override fun handleDialogAction(actionId: String?, newState: Boolean?) {
        super.handleDialogAction(actionId, newState)
        when {
            actionId == null -> {
            }
            actionId.contains("clubSelectionActionID") -> {
                // Expected format: <club selection id>|<hole number>|<golf club>
                val actions = actionId.split("|")

                // For "<club selection id>|5|<club name>" the split gives three parts and hole 5.
                // A different part count or a non-numeric hole is silently ignored. A club name
                // that is not a GolfClub constant makes valueOf throw.
                if (actions.size == 3) {
                    actions[1].toIntOrNull()?.let {
                        updateMainPlayerGolfClub(GolfClub.valueOf(actions[2]), it)
                    }
                }
            }
            newState != null -> advancedStatsSettingsUseCase.updateSetting(
                AdvancedStatsSetting(AdvancedStatsSettingType.valueOf(actionId), newState)
            )
        }
    }

    /**
     * The analytics event is sent before the score is read, so it is recorded even when no update
     * follows.
     */
    private fun updateMainPlayerGolfClub(golfClub: GolfClub, holeNumber: Int) {
        Analytics.trackEvent(AnalyticsEvents.clickScorecardAdvancedStatsClub)
        // Takes one current value from the score stream. The first entry in playerList is the
        // player that gets updated. If that player has no score for the hole, nothing is written.
        Promise.from(holeByHoleData).onSuccess {
            val player = it.playerList[0]
            val score = player.getScore(holeNumber) ?: return@onSuccess
            // Rebuilds from the inside out: the score with the new club, then the player with that
            // score, then the whole round with that player. The result is passed to the use case.
            holeByHoleScoreUseCase.updateHoleByHoleScore(
                it.withPlayerUpdated(player.withScoreUpdated(score.withGolfClubUpdated(golfClub)))
            )
        }
    }
}
