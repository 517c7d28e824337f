/*
 * Runs the skins game setup screen and starts a hole-by-hole skins round from it. Hole info for
 * the course is fetched once and shared, while scoring settings, score type and loading state live
 * in behavior subjects. createHoleByHole reads the skin amounts the user entered and passes them,
 * with the navigation data, to the score use case. Success opens the ongoing round on the UI
 * queue. A missing-GPS error also opens the round but with a warning, and other errors show a
 * dialog whose button action ids come back through handleDialogAction to start a new attempt.
 */
package ca.renbedor.app.viewmodels.game.skinsgamesetup

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.GameSetupScoringSettings
import ca.renbedor.app.model.GameSetupScoringType
import ca.renbedor.app.model.HoleByHoleSkinsGame
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.game.GameSetupUseCase
import ca.renbedor.app.usecase.game.SkinsSetupUseCase
import ca.renbedor.app.usecase.score.holebyhole.CreateHoleByHoleScoreUseCase
import ca.renbedor.app.usecase.score.holebyhole.FetchTeeInfoError
import ca.renbedor.app.usecase.score.holebyhole.NoGPSDataAvailable
import ca.renbedor.app.viewmodels.base.BaseViewModelController
import ca.renbedor.app.viewmodels.dialog.DialogButton
import ca.renbedor.app.viewmodels.dialog.DialogButtonStyle
import ca.renbedor.app.viewmodels.dialog.DialogNavigationData
import ca.renbedor.app.viewmodels.dialog.DialogStyle
import ca.renbedor.app.viewmodels.game.GameSetupNavigationData
import ca.renbedor.app.viewmodels.score.holebyhole.HoleByHoleNavigationData

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.processors.combine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.shared

class SkinsGameSetupViewModelController(
    val i18N: I18N,
    skinsSetupUseCase: SkinsSetupUseCase,
    private val createHoleByHoleScoreUseCase: CreateHoleByHoleScoreUseCase,
    val gameSetupUseCase: GameSetupUseCase,
    val navigationData: GameSetupNavigationData,
    val uiQueue: TrikotDispatchQueue
) : BaseViewModelController<SkinsGameSetupNavigationDelegate, SkinsGameSetupViewModel>(uiQueue) {

    /**
     * Dialog action ids matched in handleDialogAction: the tee-info retry keeps the requested
     * downloadGpsData, continue-without forces it to false, and the generic retry forces it to
     * true.
     */
    companion object {
        const val RETRY_TEE_INFO_BUTTON_ID = "RETRY_TEE_INFO_BUTTON_ID"
        const val CONTINUE_WITHOUT_BUTTON_ID = "CONTINUE_WITHOUT_BUTTON_ID"
        const val RETRY_BUTTON_ID = "RETRY_BUTTON_ID"
    }

    override val analyticScreenName = "startRoundSkinsGameSetup"

    val isLoading = Publishers.behaviorSubject(value = false)

    /**
     * first() keeps only the first emission and shared() lets every subscriber reuse that single
     * result instead of fetching again.
     */
    val holesInfo = skinsSetupUseCase
        .getHolesInfo(navigationData.courseId)
        .first()
        .shared()

    val holeNumbers = HoleByHoleSkinsGame.buildHoleNumbers(navigationData.roundType)
    val scoringSettings = Publishers.behaviorSubject(GameSetupScoringSettings.AUTOMATIC)
    val scoreType = Publishers.behaviorSubject<GameSetupScoringType>()

    /**
     * Property initializers run in declaration order, so all fields above are already set when
     * createViewModel runs.
     */
    override val viewModel: SkinsGameSetupViewModel = createViewModel()

    /**
     * A null or unknown actionId does nothing, which covers the Cancel button built without an id;
     * newState is not used.
     */
    override fun handleDialogAction(actionId: String?, newState: Boolean?) {
        when (actionId) {
            RETRY_TEE_INFO_BUTTON_ID -> {
                createHoleByHole(navigationData.downloadGpsData)
            }
            CONTINUE_WITHOUT_BUTTON_ID -> {
                createHoleByHole(false)
            }
            RETRY_BUTTON_ID -> {
                createHoleByHole(true)
            }
        }
    }

    /**
     * The switch and inputs are each read once through Promise.from. When the switch is on, each
     * per-hole input that is null or not an integer counts as 1, so inputs "5", "" and "abc" give
     * 5, 1, 1. When it is off, the single input is used the same way, so "x" gives 1.
     * buildSkinAmounts then turns the values into a map keyed by hole.
     */
    internal fun createHoleByHole(downloadGpsData: Boolean) {
        Promise.from(viewModel.holeValuesSwitch.on).onSuccess { on ->
            if (on) {
                Promise.from(viewModel.holeValues.inputs.map { it.input.userInput }.combine()).onSuccess { amounts ->
                    createHoleByHole(
                        downloadGpsData,
                        HoleByHoleSkinsGame.buildSkinAmounts(navigationData.roundType, amounts.map { it?.toIntOrNull() ?: 1 })
                    )
                }
            } else {
                Promise.from(viewModel.input.userInput).onSuccess { amount ->
                    createHoleByHole(
                        downloadGpsData,
                        HoleByHoleSkinsGame.buildSkinAmounts(navigationData.roundType, amount.toIntOrNull() ?: 1)
                    )
                }
            }
        }
    }

    /**
     * scoringSettings is read once through a promise, but scoreType is read from its current
     * value, which this class never sets.
     */
    private fun createHoleByHole(
        downloadGpsData: Boolean,
        amounts: Map<Int, Int>
    ) {
        // Raised before the asynchronous work starts; the finally block lowers it after either
        // success or error.
        isLoading.value = true
        Promise.from(scoringSettings).onSuccessReturn { scoringSettings ->
            createHoleByHoleScoreUseCase.createHoleByHoleSkinsGame(
                navigationData.courseId,
                navigationData.teeId,
                navigationData.roundType,
                navigationData.friends,
                downloadGpsData,
                amounts,
                scoringSettings,
                scoreType.value
            )
        }.onSuccess {
            goToRound(false)
        }.onError {
            handleCreateError(it)
        }.finally {
            isLoading.value = false
        }
    }

    /**
     * Navigation is always dispatched on uiQueue, and the warning flag travels as JSON in
     * HoleByHoleNavigationData.
     */
    private fun goToRound(showNoGPSWarning: Boolean) {
        uiQueue.dispatch {
            navigationDelegate?.navigateToOngoingRound(HoleByHoleNavigationData(showNoGPSWarning).toJson())
        }
    }

    private fun handleCreateError(error: Throwable) {
        // A missing-GPS error does not stop the round: it opens with the no-GPS warning shown.
        if (error is NoGPSDataAvailable) {
            goToRound(true)
        } else if (error is FetchTeeInfoError) {
            val buttons = mutableListOf<DialogButton>()
            buttons += DialogButton(
                i18N.get(KWordTranslation.GENERIC_RETRY),
                actionId = RETRY_TEE_INFO_BUTTON_ID
            )
            buttons += DialogButton(i18N.get(KWordTranslation.GENERIC_CANCEL))
            // This local navigationData hides the class property of the same name within this
            // branch.
            val navigationData = DialogNavigationData(
                style = DialogStyle.DEFAULT,
                titleImage = GolfImageResource.DIALOG_INFO_ICON,
                title = i18N.get(KWordTranslation.START_ROUND_FETCH_TEE_INFO_TITLE),
                message = i18N.get(KWordTranslation.START_ROUND_FETCH_TEE_INFO_MESSAGE),
                buttons = buttons
            )
            uiQueue.dispatch {
                navigationDelegate?.showDialog(navigationData.toJson())
            }
        } else {
            // Any other error offers to continue without GPS data or to retry with the download
            // forced on.
            val buttons = mutableListOf<DialogButton>()
            buttons += DialogButton(
                i18N.get(KWordTranslation.START_ROUND_ERROR_DOWNLOAD_GPS_CONTINUE_WITHOUT_BUTTON),
                actionId = CONTINUE_WITHOUT_BUTTON_ID
            )
            buttons += DialogButton(
                i18N.get(KWordTranslation.GENERIC_RETRY),
                buttonStyle = DialogButtonStyle.CLEAR,
                actionId = RETRY_BUTTON_ID
            )
            val navigationData = DialogNavigationData(
                style = DialogStyle.DEFAULT,
                titleImage = GolfImageResource.COURSE_NEAREST_NO_ACCESS_ICON,
                title = i18N.get(KWordTranslation.START_ROUND_ERROR_DOWNLOAD_GPS_TITLE),
                message = i18N.get(KWordTranslation.START_ROUND_ERROR_DOWNLOAD_GPS_MESSAGE),
                buttons = buttons
            )
            uiQueue.dispatch {
                navigationDelegate?.showDialog(navigationData.toJson())
            }
        }
    }
}
