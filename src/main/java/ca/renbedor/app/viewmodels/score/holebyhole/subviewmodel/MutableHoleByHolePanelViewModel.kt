/*
 * Builds the reactive state of a hole-by-hole panel: secondary buttons, previous/next hole
 * buttons, an enter-score button, a row of hole buttons, finish and delete buttons, and a layout
 * state. Each value is a publisher derived by combining the incoming hole list, current hole
 * number, page index, score and GPS-mode streams. The GPS flag picks how navigation happens. In
 * GPS mode, actions write straight into the shared `currentPageIndex` subject. Otherwise they call
 * the navigation delegate and are wrapped as tracked actions carrying an analytics event.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.CourseTeeHole
import ca.renbedor.app.model.HoleByHoleScore
import ca.renbedor.app.resource.GolfColor
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.mutable.MutableLoadingButtonViewModel
import ca.renbedor.app.viewmodels.score.holebyhole.HoleByHoleNavigationDelegate
import ca.renbedor.app.viewmodels.score.holebyhole.enterscore.HoleByHoleEnterScoreNavigationData
import com.dralanor.trikot.analytics.TrackableViewModelAction
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class MutableHoleByHolePanelViewModel(
    navigationDelegate: () -> HoleByHoleNavigationDelegate?,
    isEditing: Boolean,
    currentPageIndex: BehaviorSubject<Int>,
    currentTeeHole: Publisher<CourseTeeHole>,
    currentPageIndexDistinct: Publisher<Int>,
    currentHoleNumber: Publisher<Int>,
    isGPSMode: Publisher<Boolean>,
    holeByHoleScore: Publisher<HoleByHoleScore>,
    holes: Publisher<List<CourseTeeHole>>,
    reportMapErrorAction: ViewModelAction,
    viewScorecardAction: ViewModelAction,
    changeRoundTypeHidden: Publisher<Boolean>,
    changeRoundTypeAction: ViewModelAction,
    finishButtonTitle: String,
    finishRoundAction: ViewModelAction,
    deleteRoundAction: ViewModelAction,
    deleteRoundInProgress: Publisher<Boolean>,
    i18N: I18N
) : MutableViewModel(), HoleByHolePanelViewModel {

    /**
     * Kept as a function and called only when an action runs, so the delegate is looked up at tap
     * time. When it returns null, the navigation call is skipped.
     */
    private val navigationDelegate = navigationDelegate

    /**
     * Compares against the highest hole number, not the list position. For holes 10–18 with
     * current hole 18, the result is true. An empty list gives a last number of 0, so any
     * non-negative current hole counts as last.
     */
    private val isLastHole: Publisher<Boolean> = holes.safeCombine(currentHoleNumber).map {
        val (holes, currentHoleNumber) = it
        val lastNumber = holes.maxOfOrNull { hole -> hole.number } ?: 0
        return@map currentHoleNumber >= lastNumber
    }

    /**
     * Based on the page index rather than the hole number, so a round starting at hole 10 still
     * counts as being on its first hole when on page 0.
     */
    private val isFirstHole: Publisher<Boolean> = currentPageIndexDistinct.map { it == 0 }


    /** Secondary buttons **/

    override val leftSecondaryButton: MutableButtonViewModel = button {
        // The title is resolved once at construction. Only visibility follows a stream.
        text = just(i18N.get(KWordTranslation.HOLE_BY_HOLE_CHANGE_ROUND_TYPE_BUTTON_TITLE))
        imageResource = just(StateSelector(GolfImageResource.CHANGE_ROUND_TYPE_ICON))
        tintColor = just(StateSelector(GolfColor.BLUE_GREY))
        action = just(changeRoundTypeAction)
        hidden = changeRoundTypeHidden
    }

    /**
     * Each of text, icon and action maps the same GPS flag on its own. Without GPS the button
     * opens the scorecard; with GPS it reports a map error.
     */
    override val rightSecondaryButton: MutableButtonViewModel = button {
        text = isGPSMode.map { gpsMode ->
            if (!gpsMode) i18N.get(KWordTranslation.ROUND_SUMMARY_VIEW_SCORECARD)
            else i18N.get(KWordTranslation.REPORT_MAP_ERROR_BUTTON)
        }
        imageResource = isGPSMode.map { gpsMode ->
            if (!gpsMode) StateSelector(GolfImageResource.SCORECARD_ICON)
            else StateSelector(GolfImageResource.REPORT_MAP_ERROR_ICON)
        }
        action = isGPSMode.map { gpsMode ->
            if (!gpsMode) viewScorecardAction else reportMapErrorAction
        }
        tintColor = just(StateSelector(GolfColor.BLUE_GREY))
    }


    /** Left/right buttons **/

    override val leftButton: MutableButtonViewModel = button {
        // On page 0 the current number is shown, though the button is hidden there. Otherwise it
        // shows one less, e.g. hole 7 on page 6 gives "#6".
        text = currentHoleNumber.safeCombine(currentPageIndexDistinct).map {
            val (holeNumber, pageIndex) = it
            "#${if (pageIndex == 0) holeNumber else holeNumber - 1}"
        }
        imageResource = just(StateSelector(GolfImageResource.LEFT_CHEVRON))
        hidden = isFirstHole
        action = isFirstHole.safeCombine(isGPSMode).map {
            val (isFirstHole, isGPSMode) = it
            if (!isFirstHole) {
                if (isGPSMode) {
                    // A missing subject value is treated as 1, so the new index is 0.
                    ViewModelAction { currentPageIndex.value = (currentPageIndex.value ?: 1) - 1}
                } else {
                    TrackableViewModelAction(event = AnalyticsEvents.clickScorecardNextPreviousHole) {
                        navigationDelegate()?.navigateToPreviousPage()
                    }
                }
            } else {
                ViewModelAction.none
            }
        }
    }

    override val rightButton: MutableButtonViewModel = button {
        // On the last hole it repeats the current number. Otherwise it shows the next one, e.g.
        // hole 9 of 18 gives "#10".
        text = currentHoleNumber.safeCombine(isLastHole).map {
            val (holeNumber, isLastHole) = it
            "#${if (isLastHole) holeNumber else holeNumber + 1}"
        }
        imageResource = just(StateSelector(GolfImageResource.RIGHT_CHEVRON))
        hidden = isLastHole
        action = isLastHole.safeCombine(isGPSMode).map {
            val (isLastHole, isGPSMode) = it
            if (!isLastHole) {
                if (isGPSMode) {
                    // A missing subject value is treated as 0, so the first step lands on page 1.
                    ViewModelAction { currentPageIndex.value = (currentPageIndex.value ?: 0) + 1 }
                } else {
                    TrackableViewModelAction(AnalyticsEvents.clickScorecardNextPreviousHole) {
                        navigationDelegate()?.navigateToNextPage()
                    }
                }
            } else {
                ViewModelAction.none
            }
        }
    }


    /** Enter score button */

    //Whether the score for the current hole has already been entered
    private val isCurrentHoleScoreEntered: Publisher<Boolean> = holeByHoleScore.safeCombine(currentHoleNumber).map {
        val (score, currentHoleNumber) = it
        return@map score.hasScoreForHole(currentHoleNumber)
    }

    override val enterScoreButton: MutableButtonViewModel = button {
        text = isCurrentHoleScoreEntered.map {
            // The edit or enter title is chosen by whether a score exists, then uppercased.
            val title = if (it) i18N.get(KWordTranslation.HOLE_BY_HOLE_EDIT_SCORE_BUTTON) else i18N.get(KWordTranslation.HOLE_BY_HOLE_ENTER_SCORE_BUTTON)
            return@map title.uppercase()
        }
        selected = isCurrentHoleScoreEntered
        // The action is rebuilt whenever any of the three inputs changes. The hole is looked up by
        // number when tapped, and a tap does nothing if no hole has that number.
        action = isLastHole.safeCombine(holes, currentHoleNumber).map {
            val (isLastHole, holes, currentHoleNumber) = it
            ViewModelAction {
                val currentHole = holes.firstOrNull { hole -> hole.number == currentHoleNumber }

                if (currentHole != null) {
                    enterScoreTapped(currentHole, isLastHole)
                }
            }
        }

        //Show the enter score button only for the GPS mode
        hidden = isGPSMode.map { !it }
    }



    /** Hole buttons **/

    override val holeButtons: Publisher<List<HoleButtonViewModel>> = holes.safeCombine(holeByHoleScore, currentTeeHole).map {
        val (holes, holeByHoleScore, currentHole) = it

        holes.mapIndexed { index, hole ->
            val hbhButton = MutableHoleButtonViewModel(hole.id.toString())
            hbhButton.text = just(hole.number.toString())
            hbhButton.selected = just(currentHole.id == hole.id)
            hbhButton.enabled = just(currentHole.id != hole.id)
            hbhButton.checked = just(holeByHoleScore.hasScoreForHole(hole.number))
            // The captured list position is used as the page index. In GPS mode the index is
            // written, then the panel is closed.
            hbhButton.action = isGPSMode.map {gpsMode ->
                if (gpsMode) {
                    ViewModelAction {
                        currentPageIndex.value = index
                        navigationDelegate()?.closePanel()
                    }
                } else {
                    TrackableViewModelAction(AnalyticsEvents.clickHoleByHoleNavigateToHole) {
                        navigationDelegate()?.navigateToPageIndex(index)
                    }
                }
            }

            return@mapIndexed hbhButton
        }
    }


    /** Last hole buttons **/

    override val finishRoundButton: MutableButtonViewModel = button {
        // The title is uppercased once, when the button is built.
        text = just(finishButtonTitle.uppercase())
        imageResource = just(StateSelector(GolfImageResource.COURSE_DETAILS_START_ROUND_BUTTON_ICON))
        action = just(finishRoundAction)

        // Hidden on the last hole in No GPS mode, where the shortcut button is shown instead
        hidden = isGPSMode.safeCombine(isLastHole).map {
            val (isGPSMode, isLastHole) = it
            return@map !isGPSMode && isLastHole
        }
    }

    /**
     * Shows loading while a deletion is in progress and is hidden while editing.
     */
    override val deleteButton: MutableLoadingButtonViewModel = MutableLoadingButtonViewModel(
        loadingPublisher = deleteRoundInProgress,
        tapAction = just(deleteRoundAction),
    ).also {
        it.imageResource = just(StateSelector(GolfImageResource.TRASH_ICON))
        it.hidden = just(isEditing)
    }

    /**
     * With `finishRoundButton` this gives, without GPS, exactly one finish button: the regular one
     * before the last hole, the shortcut on it. With GPS only the regular one is visible.
     */
    override val finishRoundShortcutButton: MutableButtonViewModel = button {
        text = just(finishButtonTitle.uppercase())
        action = just(finishRoundAction)

        //Show "Finish round" button only for the No GPS mode on the last hole
        hidden = isGPSMode.safeCombine(isLastHole).map {
            val (isGPSMode, isLastHole) = it
            isGPSMode || !isLastHole
        }
    }


    /** Buttons state **/

    override val buttonsState: Publisher<HoleByHolePanelButtonsState> = isGPSMode.safeCombine(isLastHole, isFirstHole).map {
        val (isGPSMode, isLastHole, isFirstHole) = it

        if (isGPSMode) {
            if (isFirstHole) {
                HoleByHolePanelButtonsState.ENTER_SCORE_AND_RIGHT
            } else if (isLastHole) {
                HoleByHolePanelButtonsState.LEFT_AND_ENTER_SCORE
            } else {
                HoleByHolePanelButtonsState.LEFT_AND_ENTER_SCORE_AND_RIGHT
            }
        } else {
            if (isFirstHole) {
                HoleByHolePanelButtonsState.ONLY_RIGHT
            } else if (isLastHole) {
                HoleByHolePanelButtonsState.LEFT_AND_FINISHED
            } else {
                HoleByHolePanelButtonsState.LEFT_AND_RIGHT
            }
        }
    }


    private enum class PanelState {

        HOLE_BY_HOLE_GPS,    // Any hole by hole, in GPS mode
        HOLE_BY_HOLE_NO_GPS, // Any hole by hole, no GPS mode
        EDIT_SCORE;          // Score edit mode
    }


    /**
     * Packs the hole's number, par, handicap and last-hole flag into navigation data and passes it
     * as JSON. If the delegate is null, nothing happens.
     */
    private fun enterScoreTapped(hole: CourseTeeHole, isLastHole: Boolean) {
        val navigationData = HoleByHoleEnterScoreNavigationData(
            number = hole.number,
            par = hole.par,
            handicap = hole.handicap,
            isLastHole = isLastHole
        )
        navigationDelegate()?.navigateToEnterScore(navigationData.toJson())
    }
}
