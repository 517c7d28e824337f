/*
 * Backs the screen for typing a single total score and keeps its text field in step with the
 * shared create-score input use case. The field's text lives in currentScoreFlow, which starts
 * from the use case's current score. A coroutine collects each later edit and writes it back as a
 * parsed score, so the use case changes on every edit and not only when the user confirms. The
 * close, return-key and done actions only navigate back, and onCleared cancels the scope that runs
 * the collector.
 */
package ca.renbedor.app.viewmodels.score.createscore.input

import ca.renbedor.app.extensions.stateFlowOf
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.usecase.score.createscore.PostScoreData
import ca.renbedor.app.usecase.score.input.CreateScoreInputUseCase
import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.PilotTextField
import com.dralanor.pilot.components.type.PilotKeyboardReturnKeyType
import com.dralanor.pilot.components.type.PilotKeyboardType
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

class CreateScoreTotalInputViewModelController(
    private val navigationData: CreateScoreTotalInputNavigationData,
    private val i18N: I18N,
    private val createScoreInputUseCase: CreateScoreInputUseCase,
) : VMDBaseViewModelController<CreateScoreTotalInputViewModel, VMDBaseNavigationDelegate>() {

    /**
     * Owned by this controller and cancelled in onCleared; SupervisorJob keeps one failed child
     * from cancelling the others.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    override val viewModel: CreateScoreTotalInputViewModel

    /**
     * Starts as the score's digits when the current score is a SingleScore, and as empty text in
     * any other state: SingleScore(72) gives "72".
     */
    private val currentScoreFlow = MutableStateFlow(
        when (val currentScore = createScoreInputUseCase.currentScore.value) {
            is PostScoreData.SingleScore -> currentScore.score.toString()
            else -> ""
        }
    )

    init {
        viewModelScope.launch {
            currentScoreFlow
                .drop(1)
                .collect {
                    // Text that is not a whole number clears the score: "85" stores
                    // SingleScore(85), while "" or "8a" store NoScore.
                    val score = it.toIntOrNull()
                    if (score != null) {
                        createScoreInputUseCase.currentScore.value = PostScoreData.SingleScore(score)
                    } else {
                        createScoreInputUseCase.currentScore.value = PostScoreData.NoScore
                    }
                }
        }

        viewModel = object : CreateScoreTotalInputViewModel, VMDViewModelImpl(cancellableManager) {
            override val title: String = i18N[KWordTranslation.CREATE_SCORE_INPUT_TOTAL_SCORE_TITLE]

            // Going back here undoes nothing, because every edit has already been written to the
            // use case.
            override val closeButton: PilotButton<PilotImageResource> = PilotButton(
                stateFlowOf(GolfPilotImageResource.NAV_CLOSE_BUTTON),
                action = {
                    navigationDelegate?.navigateBack()
                }
            )

            // Members see the plain score title and others see the gross score title, both
            // upper-cased.
            override val scoreTitle: String = if (navigationData.isMember) {
                i18N[KWordTranslation.CREATE_SCORE_SCORE_TITLE].uppercase()
            } else {
                i18N[KWordTranslation.CREATE_SCORE_GROSS_SCORE_TITLE].uppercase()
            }
            override val scoreInput: PilotTextField = PilotTextField(
                textFlow = currentScoreFlow,
                placeholder = stateFlowOf(i18N[KWordTranslation.CREATE_SCORE_SCORE_INPUT_PLACEHOLDER_TITLE]),
                keyboardType = stateFlowOf(PilotKeyboardType.Number),
                keyboardReturnKeyType = stateFlowOf(PilotKeyboardReturnKeyType.Done),
                onReturnKeyTap = {
                    navigationDelegate?.navigateBack()
                }
            )

            override val doneButton: PilotButton<String> = PilotButton(
                stateFlowOf(i18N[KWordTranslation.GENERIC_DONE].uppercase()),
                action = {
                    navigationDelegate?.navigateBack()
                }
            )
        }
    }

    override fun onCleared() {
        super.onCleared()

        viewModelScope.cancel()
    }
}
