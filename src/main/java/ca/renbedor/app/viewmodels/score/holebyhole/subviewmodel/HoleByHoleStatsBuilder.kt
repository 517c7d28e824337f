/*
 * Builds the advanced-statistic rows for one hole's score screen from a stream of that hole's
 * score and a stream of the user's stats settings. Each row is created once, during construction,
 * as a private property, and buildStats hands them out in a fixed display order. Rows read their
 * displayed values from holeScore. On user input, a row takes the latest score from holeScore,
 * applies one with...Updated change to it and passes the new score to scoreUpdate. Visibility
 * comes from a fixed value, the isPar3 flag, the live par, or the settings stream through
 * isStatsHidden.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import ca.renbedor.app.analytics.Analytics
import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.FairwaysShotType
import ca.renbedor.app.model.HoleScore
import ca.renbedor.app.repository.AdvancedStatsSetting
import ca.renbedor.app.repository.AdvancedStatsSettingType
import ca.renbedor.app.resource.GolfColor
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.mutable.MutableListItemButtonViewModel

import com.dralanor.trikot.analytics.TrackableViewModelAction
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

import org.reactivestreams.Publisher

/**
 * isPar3 is fixed at construction, while the fairway buttons also check the par of each emitted
 * score.
 */
class HoleByHoleStatsBuilder(
    private val holeScore: Publisher<HoleScore>,
    private val scoreUpdate: (HoleScore) -> Unit,
    private val statsSettings: Publisher<List<AdvancedStatsSetting>>,
    private val isPar3: Boolean,
    clubSelectionAction: ViewModelAction,
    i18N: I18N
) {
    // A stat is hidden unless its setting exists and is enabled
    private fun isStatsHidden(type: AdvancedStatsSettingType): Publisher<Boolean> = statsSettings
        .map { settings ->
            val isVisible = settings.firstOrNull { it.type == type }?.value ?: false
            !isVisible
        }
        .distinctUntilChanged()

    /**
     * Returns the same row instances on every call, so repeated calls share their streams and
     * state; without advanced stats the list is empty.
     */
    fun buildStats(hasAdvancedStats: Boolean): List<MutableAdvancedStatViewModel> {
        if (!hasAdvancedStats) return emptyList()
        return listOf(
            putts,
            fairwaysAccuracy,
            penalties,
            clubSelection,
            driveLength,
            puttLength,
            onOffGroup
        )
    }

    /**
     * Creates one of the four fairway-result buttons; the shot type is both the value written on
     * tap and the row's comparable id.
     */
    private fun fairwaysButton(image: TrikotImageResource, shotType: FairwaysShotType): MutableListItemButtonViewModel {
        return MutableListItemButtonViewModel(
            button {
                imageResource = just(StateSelector(image))
                tintColor = holeScore.map { it.fir == shotType }
                    .map { isFirSelected -> StateSelector(GolfColor.BLUE_GREY, null, GolfColor.WHITE) }
                // Hidden per emitted score when its par is 3, independent of the isPar3
                // constructor flag used for the whole row.
                hidden = holeScore.map { it.par == 3 }.distinctUntilChanged()
                // Exactly one fairway button is selected, the one whose shot type equals the
                // score's fir, or none when fir matches no type.
                selected = holeScore.map { it.fir == shotType }.distinctUntilChanged()
                action = TrackableViewModelAction(
                    event = AnalyticsEvents.clickScorecardAdvancedStatsFairways,
                    action = {
                        Promise.from(holeScore).onSuccess {
                            // Writes this shot type into the most recent score taken from the
                            // stream, not into a copy captured when the button was built.
                            scoreUpdate(it.withFairwaysUpdated(shotType))
                        }
                    }
                ).just()
            },
            comparableId = shotType.name
        )
    }

    /**
     * Creates a toggle button; updateScore receives the score and the new state and must return
     * the updated score, and the label doubles as comparableId.
     */
    private fun onOffButton(label: String, isSelected: Publisher<Boolean>, analyticsEvents: AnalyticsEvents, updateScore: (HoleScore, Boolean) -> HoleScore): MutableListItemButtonViewModel {
        return MutableListItemButtonViewModel(
            button {
                text = just(label)
                selected = isSelected
                action = TrackableViewModelAction(
                    event = analyticsEvents,
                    action = {
                        Promise.from(holeScore).onSuccess { holeScoreToUpdate ->
                            Promise.from(isSelected).onSuccess {
                                // Toggles: the current selection is read from isSelected and its
                                // negation is written, so a selected button becomes unselected and
                                // vice versa.
                                scoreUpdate(updateScore(holeScoreToUpdate, !it))
                            }
                        }
                    }
                ).just()
            }, label
        )
    }

    /**
     * Putts row, always visible; the stepper starts at 1 and its lower bound is -1.
     */
    private val putts = MutableAdvancedStatViewModel(
        title = i18N.get(KWordTranslation.HOLE_BY_HOLE_ADVANCED_STATISTICS_PUTTS),
        type = AdvancedStatViewModelType.STROKE_SELECTOR,
        strokeSelector = MutableStrokeSelectorViewModel(
            currentValue = holeScore.map { Optional(it.putts) }.distinctUntilChanged(),
            initialValue = 1,
            analyticsEvent = AnalyticsEvents.clickScorecardAdvancedStatsPutts,
            minValue = just(-1),
            callback = { preferredValue ->
                Promise.from(holeScore).onSuccess {
                    scoreUpdate(it.withPuttsUpdated(preferredValue))
                }
            }
        ),
        comparableId = "HOLE_BY_HOLE_ADVANCED_STATISTICS_PUTTS"
    ).apply {
        hidden = just(false)
    }

    /**
     * Penalties row; the stepper cannot go below 0 and the row follows the PENALTIES setting.
     */
    private val penalties = MutableAdvancedStatViewModel(
        title = i18N.get(KWordTranslation.HOLE_BY_HOLE_ADVANCED_STATISTICS_PENALTIES),
        type = AdvancedStatViewModelType.STROKE_SELECTOR,
        strokeSelector = MutableStrokeSelectorViewModel(
            currentValue = holeScore.map { Optional(it.penalty) }.distinctUntilChanged(),
            initialValue = 1,
            analyticsEvent = AnalyticsEvents.clickScorecardAdvancedStatsPenalties,
            minValue = just(0),
            callback = { preferredValue ->
                Promise.from(holeScore).onSuccess {
                    scoreUpdate(it.withPenaltyUpdated(preferredValue))
                }
            }
        ),
        comparableId = "HOLE_BY_HOLE_ADVANCED_STATISTICS_PENALTIES"
    ).apply {
        hidden = isStatsHidden(AdvancedStatsSettingType.PENALTIES)
    }

    private val fairwaysAccuracy = MutableAdvancedStatViewModel(
        title = i18N.get(KWordTranslation.HOLE_BY_HOLE_ADVANCED_STATISTICS_FAIRWAYS),
        type = AdvancedStatViewModelType.FAIRWAY_ACCURACY,
        buttons = listOf(
            fairwaysButton(GolfImageResource.FAIRWAYS_LEFT_ICON, FairwaysShotType.LEFT),
            fairwaysButton(GolfImageResource.FAIRWAYS_MIDDLE_ICON, FairwaysShotType.MIDDLE),
            fairwaysButton(GolfImageResource.FAIRWAYS_RIGHT_ICON, FairwaysShotType.RIGHT),
            fairwaysButton(GolfImageResource.FAIRWAYS_SHORT_ICON, FairwaysShotType.SHORT)
        ),
        comparableId = "HOLE_BY_HOLE_ADVANCED_STATISTICS_FAIRWAYS"
    ).apply {
        // Unlike the buttons' own check, this uses the constructor flag, so the row's visibility
        // never changes after construction.
        hidden = isPar3.just()
    }

    private val puttLength = MutableAdvancedStatViewModel(
        title = i18N.get(KWordTranslation.HOLE_BY_HOLE_ADVANCED_STATISTICS_FIRST_PUTT_LENGTH),
        type = AdvancedStatViewModelType.INPUT,
        input = MutableInputStatViewModel(
            userInputChanged = { newValue ->
                Analytics.trackEvent(AnalyticsEvents.clickScorecardAdvancedStatsPuttLength)
                Promise.from(holeScore).onSuccess {
                    // toIntOrNull turns an empty or non-numeric entry into null, clearing the
                    // value: "12" stores 12, while "" or "12.5" stores null.
                    scoreUpdate(it.withPuttLengthUpdated(newValue.toIntOrNull()))
                }
            }
        ).apply {
            // A null length is shown as an empty field, which the input callback turns back into
            // null, so an untouched value stays null.
            userInput = holeScore.map { it.puttLength?.toString() ?: "" }.distinctUntilChanged()
            unitLabel = i18N.get(KWordTranslation.HOLE_BY_HOLE_ADVANCED_STATISTICS_FEET).just()
            placeholderText = "".just()
        },
        comparableId = "HOLE_BY_HOLE_ADVANCED_STATISTICS_FIRST_PUTT_LENGTH"
    ).apply {
        hidden = isStatsHidden(AdvancedStatsSettingType.FIRST_PUT_LENGTH)
    }

    private val driveLength = MutableAdvancedStatViewModel(
        title = i18N.get(KWordTranslation.HOLE_BY_HOLE_ADVANCED_STATISTICS_DRIVE_DISTANCE),
        type = AdvancedStatViewModelType.INPUT,
        input = MutableInputStatViewModel(
            userInputChanged = { newValue ->
                Analytics.trackEvent(AnalyticsEvents.clickScorecardAdvancedStatsDrive)
                Promise.from(holeScore).onSuccess {
                    // Same parsing as putt length: text that is not a whole number stores a null
                    // drive.
                    scoreUpdate(it.withDriveLengthUpdated(newValue.toIntOrNull()))
                }
            }
        ).apply {
            userInput = holeScore.map { it.drive?.toString() ?: "" }.distinctUntilChanged()
            unitLabel = i18N.get(KWordTranslation.HOLE_BY_HOLE_ADVANCED_STATISTICS_YARDS).just()
            placeholderText = "".just()
        },
        comparableId = "HOLE_BY_HOLE_ADVANCED_STATISTICS_DRIVE_DISTANCE"
    ).apply {
        // On a par 3 the row is always hidden (just(true)) whatever the DRIVE_DISTANCE setting;
        // otherwise that setting decides.
        hidden = if (isPar3) isPar3.just() else isStatsHidden(AdvancedStatsSettingType.DRIVE_DISTANCE)
    }

    /**
     * Declared before clubSelection because property initializers run in order, and clubSelection
     * reads this stream while it is being built.
     */
    private val isClubSelected = holeScore
        .map { it.golfClub != null }
        .distinctUntilChanged()

    private val clubSelection = MutableAdvancedStatViewModel(
        title = i18N.get(KWordTranslation.HOLE_BY_HOLE_ADVANCED_STATISTICS_CLUB_SECTION),
        type = AdvancedStatViewModelType.PICKER,
        pickerButton = button {
            // Shows the chosen club's display text, or the translated "no club" label when the
            // score has no club.
            text = holeScore
                .map { it.golfClub?.displayValue(i18N)  ?: i18N.get(KWordTranslation.HOLE_BY_HOLE_ADVANCED_STATISTICS_NO_CLUB)}
                .distinctUntilChanged()
            textColor = isClubSelected
                .map { isSelected -> StateSelector(if (isSelected) GolfColor.ALMOST_BLACK else GolfColor.BLUE_GREY) }
            selected = isClubSelected
            imageResource = StateSelector(GolfImageResource.RIGHT_CHEVRON).just()
            // Tapping does not change the score here; it only fires the action supplied by the
            // caller.
            action = clubSelectionAction.just()
        },
        comparableId = "HOLE_BY_HOLE_ADVANCED_STATISTICS_CLUB_SECTION"
    ).apply {
        hidden = isStatsHidden(AdvancedStatsSettingType.CLUB_SELECTION)
    }

    private val onOffGroup = MutableAdvancedStatViewModel(
        title = "",
        type = AdvancedStatViewModelType.ON_OFF_GROUP,
        buttons = listOf(
            onOffButton(
                label = i18N[KWordTranslation.SCORE_SUMMARY_SCORE_DETAILS_GIR_TITLE],
                isSelected = holeScore.map { it.gir == true },
                analyticsEvents = AnalyticsEvents.clickScorecardAdvancedStatsGIR,
                updateScore = { score, isSelected ->
                    score.withGirUpdated(isSelected)
                }
            ),
            onOffButton(
                label = i18N[KWordTranslation.HOLE_BY_HOLE_ADVANCED_STATISTICS_SAND_SAVES],
                isSelected =  holeScore.map { it.sandSave == true },
                analyticsEvents = AnalyticsEvents.clickScorecardAdvancedStatsSandSave,
                updateScore = { score, isSelected ->
                    score.withSandSaveUpdated(isSelected)
                }
            ),
            onOffButton(
                label = i18N[KWordTranslation.HOLE_BY_HOLE_ADVANCED_STATISTICS_UP_AND_DOWN],
                isSelected = holeScore.map { it.upDown == true },
                analyticsEvents = AnalyticsEvents.clickScorecardAdvancedStatsUpDown,
                updateScore = { score, isSelected ->
                    score.withUpAndDownUpdated(isSelected)
                }
            )
        ),
        comparableId = "onOffGroup"
    ).apply {
        // One setting controls all three toggles together.
        hidden = isStatsHidden(AdvancedStatsSettingType.GIR_SAND_SAVES_UP_DOWN)
    }

}
