/*
 * Builds the skins setup screen as an anonymous view model that reads the controller's shared
 * state: holeNumbers and holesInfo for the per-hole inputs, scoreType and scoringSettings for
 * scoring, and isLoading for the start button. The different-value switch decides which of the two
 * value inputs is visible. Choosing net scoring runs an asynchronous check, then either applies
 * the type or shows a dialog. The start button passes the navigation data's GPS download flag to
 * createHoleByHole.
 */
package ca.renbedor.app.viewmodels.game.skinsgamesetup

import ca.renbedor.app.analytics.Analytics
import ca.renbedor.app.analytics.AnalyticsEvents
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.GameSetupScoringSettings
import ca.renbedor.app.model.GameSetupScoringType
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.viewmodels.common.MutableLabeledSwitchViewModel
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.label
import ca.renbedor.app.viewmodels.common.mutable.MutableLoadingButtonViewModel
import ca.renbedor.app.viewmodels.common.mutable.MutableSBetSponsorViewModel
import ca.renbedor.app.viewmodels.dialog.DialogButton
import ca.renbedor.app.viewmodels.dialog.DialogNavigationData
import ca.renbedor.app.viewmodels.dialog.DialogStyle
import ca.renbedor.app.viewmodels.game.common.GameSetupScoringSettingsSectionViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableInputTextViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider
import com.dralanor.trikot.viewmodels.properties.InputTextType
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

/**
 * Builds the skins setup screen: one skin value for every hole, or, with the switch on, one value
 * per hole of the round. Net scoring is offered only when the use case says the players can play
 * it, as in the match play setup.
 */
internal fun SkinsGameSetupViewModelController.createViewModel(): SkinsGameSetupViewModel = object : MutableViewModel(), SkinsGameSetupViewModel {
    override val backgroundImage = MutableImageViewModel(simpleImageFlowProvider(imageResource = GolfImageResource.START_ROUND_SKINS_GAME_SETUP_BACKGROUND_IMAGE))
    override val icon = MutableImageViewModel(simpleImageFlowProvider(imageResource = GolfImageResource.START_ROUND_SKINS_GAME_SETUP_ICON))
    override val sponsor = MutableSBetSponsorViewModel(i18N)

    override val backButton = button {
        imageResource = just(StateSelector(GolfImageResource.NAV_BACK_BUTTON_ARROW))
        // With no navigation delegate set, a tap does nothing.
        action = just(ViewModelAction { navigationDelegate?.navigateBack() })
    }

    // Starts off, so the single value input shows first; the lambda sends the different-value
    // event to Analytics.
    override val holeValuesSwitch = MutableLabeledSwitchViewModel(
        i18N[KWordTranslation.START_ROUND_SKINS_GAME_SETUP_DIFFERENT_HOLE_VALUE],
        false
    ) { Analytics.trackEvent(AnalyticsEvents.clickSkinsSetupDifferentValueSlider) }

    // The single value is the one read while the switch is off.
    override val input = MutableInputTextViewModel().apply {
        placeholderText = just(i18N[KWordTranslation.SKINS_SETUP_SKINS_VALUE_PLACEHOLDER])
        inputType = just(InputTextType.NUMBER)
        // Switch on hides the single input.
        hidden = holeValuesSwitch.on
    }

    override val inputTitle = label {
        text = just(i18N[KWordTranslation.START_ROUND_SKINS_GAME_SETUP_INPUT_TITLE])
    }

    override val inputDescription = label {
        text = just(i18N[KWordTranslation.START_ROUND_SKINS_GAME_SETUP_INPUT_DESCRIPTION])
    }

    // One input per hole of the round, labelled from the course's holes once they are known.
    override val holeValues = MutableHoleValuesViewModel(
        holeNumbers.map { holeNumber ->
            MutableHoleValueInputTextViewModel(
                holesInfo.map { it[holeNumber]?.holeNumber ?: holeNumber.toString() },
                holesInfo.map { it[holeNumber]?.par.orEmpty() }
            )
        }
    ).apply {
        // Each label is the course hole's own number, or the plain number until holesInfo has that
        // hole, and par is empty until then: hole 3 with no info reads "3" with no par. Hiding is
        // the negation of the switch, so exactly one of the two inputs is visible.
        hidden = holeValuesSwitch.on.map { !it }
    }

    // Choices go through scoreTypeUpdate below instead of setting scoreType directly.
    override val scoringTypeSection = GameSetupScoringSettingsSectionViewModel(
        i18N = i18N,
        isSkinsGame = true,
        scoringSettings = scoringSettings,
        scoreType = scoreType,
        scoreTypeUpdate = { type ->
            when (type) {
                // Gross needs no check and applies at once.
                GameSetupScoringType.GROSS -> scoreType.value = type
                // Net depends on the players, so navigationData.friends is checked first; if the
                // check fails, onSuccess never runs and the type stays as it was.
                GameSetupScoringType.NET -> gameSetupUseCase.canPlayNetScore(navigationData.friends).onSuccess {
                    if (it) {
                        scoreType.value = type
                    } else {
                        // The dialog is built and shown through uiQueue.dispatch, not in the
                        // promise callback itself.
                        uiQueue.dispatch {
                            val data = DialogNavigationData(
                                style = DialogStyle.DEFAULT,
                                titleImage = GolfImageResource.DIALOG_INFO_ICON,
                                title = i18N[KWordTranslation.GAME_SETUP_NET_SCORE_NOT_AVAILABLE_TITLE],
                                message = i18N[KWordTranslation.GAME_SETUP_NET_SCORE_NOT_AVAILABLE_MESSAGE],
                                buttons = listOf(DialogButton(title = i18N[KWordTranslation.GENERIC_OK]))
                            )
                            // Sent as JSON; with no delegate nothing shows, and in both cases the
                            // type stays unchanged.
                            navigationDelegate?.showDialog(data.toJson())
                        }
                    }
                }
            }
        }
    )

    // isLoading drives the button's loading state.
    override val startRoundButton = MutableLoadingButtonViewModel(
        loadingPublisher = isLoading,
        tapAction = just(ViewModelAction { createHoleByHole(navigationData.downloadGpsData) })
    ).apply {
        // Kotlin's uppercase() uses the invariant locale, not the user's.
        text = just(i18N[KWordTranslation.START_ROUND_START_SKINS_GAME_TITLE].uppercase())
        imageResource = just(StateSelector(GolfImageResource.COURSE_DETAILS_START_ROUND_BUTTON_ICON))
        // Under automatic scoring the round waits for a score type; manual scoring starts at once.
        enabled = scoringSettings.switchMap { scoringSettings ->
            when (scoringSettings) {
                GameSetupScoringSettings.MANUAL -> just(true)
                // False first, then true on each scoreType emission; switchMap drops this branch
                // whenever the setting changes.
                GameSetupScoringSettings.AUTOMATIC -> scoreType.map { true }.startWith(false)
            }
        }
    }
}
