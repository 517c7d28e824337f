/*
 * Drives a hole-by-hole score entry screen: it loads the rows for a course, tee and round type,
 * turns them into header, hole and total rows, and writes each typed score into the use case's
 * currentScore. Loading starts from init and publishes Loading, Data or Error through pageContent,
 * which the view model exposes as content. Each hole row owns a text field whose edits are
 * collected in viewModelScope, passed to updateHoleScore, and may push the next hole number onto
 * nextHoleToFocus. Totals, background icons and adjusted scores are derived from the scores flow
 * returned with the data, and everything started in viewModelScope stops when onCleared cancels
 * it.
 */
package ca.renbedor.app.viewmodels.score.createscore.input

import ca.renbedor.app.extensions.mapToStateFlowEagerly
import ca.renbedor.app.extensions.stateFlowOf
import ca.renbedor.app.helper.extensions.multiLet
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.ResultData
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.usecase.score.createscore.BasicHoleByHoleScore
import ca.renbedor.app.usecase.score.createscore.PostScoreData
import ca.renbedor.app.usecase.score.input.CreateScoreHoleByHoleScores
import ca.renbedor.app.usecase.score.input.CreateScoreInputHoleByHoleViewData
import ca.renbedor.app.usecase.score.input.CreateScoreInputUseCase
import ca.renbedor.app.vmd.common.VMDBaseViewModelController
import ca.renbedor.app.vmd.navigation.VMDBaseNavigationDelegate
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.PilotTextField
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.type.PilotKeyboardType
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.launch

/**
 * navigationData supplies the course, tee and round type used both for the fetch and for sizing a
 * newly created hole-by-hole score.
 */
class CreateScoreHoleByHoleInputViewModelController(
    private val navigationData: CreateScoreHoleByHoleInputNavigationData,
    private val i18N: I18N,
    private val createScoreInputUseCase: CreateScoreInputUseCase
) : VMDBaseViewModelController<CreateScoreHoleByHoleInputViewModel, VMDBaseNavigationDelegate>() {

    /**
     * Runs on Main.immediate, and the SupervisorJob keeps one failing child coroutine, such as a
     * field collector, from cancelling the fetch or the other collectors.
     */
    private val viewModelScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    /**
     * Holds the hole number that should take focus next, or null after the last hole; with no
     * replay, a value emitted while nobody collects is dropped.
     */
    internal val nextHoleToFocus = MutableSharedFlow<String?>()

    /**
     * Stays Loading until the first fetch finishes; the retry action resets it to Loading before
     * fetching again.
     */
    private val pageContent = MutableStateFlow<CreateScoreHoleByHoleInputViewModel.Content>(
        CreateScoreHoleByHoleInputViewModel.Content.Loading
    )

    override val viewModel: CreateScoreHoleByHoleInputViewModel =
        object :
            VMDViewModelImpl(cancellableManager),
            CreateScoreHoleByHoleInputViewModel {

            override val title: String = i18N.get(KWordTranslation.CREATE_SCORE_INPUT_HOLE_BY_HOLE_TITLE)

            // Both buttons do nothing while navigationDelegate is null, because of the safe call.
            override val closeButton: PilotButton<PilotImageResource> = PilotButton(
                content = stateFlowOf(GolfPilotImageResource.NAV_CLOSE_BUTTON),
                action = { navigationDelegate?.navigateBack() }
            )

            override val content: MutableStateFlow<CreateScoreHoleByHoleInputViewModel.Content> = pageContent

            // Same label and action as the done button built into Content.Data.
            override val doneButton: PilotButton<String> = PilotButton(
                content = stateFlowOf(i18N.get(KWordTranslation.GENERIC_DONE)
                    .uppercase()),
                action = { navigationDelegate?.navigateBack() }
            )

            override val holeToFocus: Flow<String?> = nextHoleToFocus
        }

    init {
        fetchData()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancelling here ends the fetch, every text-field collector and anything else launched
        // with viewModelScope.
        viewModelScope.cancel()
    }

    private fun fetchData() {
        viewModelScope.launch {
            when (val result = createScoreInputUseCase.fetchHoleByHoleData(
                navigationData.courseId, navigationData.teedId, navigationData.roundType
            )) {
                is ResultData.Data -> {
                    val holeByHoleScore = result.data.scores
                    val data = result.data.rows
                    val hasAdjustedHoles = result.data.hasAdjustedScore
                    // Hole numbers need not start at 1: rows for holes 10 to 18 give 18, and with
                    // no hole rows the fallback is 18.
                    val lastHole = data.filterIsInstance<CreateScoreInputHoleByHoleViewData.Row.Hole>()
                        .map { it.holeNumber }.maxOrNull() ?: 18

                    // Keeps the use case's row order; each hole row learns whether it is the last
                    // one so its field emits null focus instead of a next number.
                    val holesData = data.map { row ->
                        when (row) {
                            is CreateScoreInputHoleByHoleViewData.Row.Hole -> buildHole(holeByHoleScore, row, hasAdjustedHoles, row.holeNumber == lastHole)
                            is CreateScoreInputHoleByHoleViewData.Row.Total -> buildTotal(row, holeByHoleScore, hasAdjustedHoles)
                        }
                    }.toMutableList()

                    // Inserted at index 0 after mapping so it sits above every row; its adjusted
                    // column title is null when there is no adjusted score, like the adjusted
                    // columns of hole and total rows.
                    holesData.add(
                        0,
                        CreateScoreHoleByHoleInputViewModel.Row.Header(
                            number = i18N.get(KWordTranslation.COURSE_SCORECARD_TABLE_HEADER_HOLE_TITLE)
                                .uppercase(),
                            par = i18N.get(KWordTranslation.SCORECARD_HEADER_PAR)
                                .uppercase(),
                            score = i18N.get(KWordTranslation.SCORECARD_HEADER_SCORE)
                                .uppercase(),
                            adjustedScore = i18N.get(KWordTranslation.SCORECARD_HEADER_ADJ_SCORE)
                                .uppercase().takeIf { result.data.hasAdjustedScore }
                        )
                    )

                    // Replaces Loading or a previous Error; hole fields start collecting as soon
                    // as they are built, before this content is set.
                    pageContent.value = CreateScoreHoleByHoleInputViewModel.Content.Data(
                        rows = holesData,
                        doneButton = PilotButton(
                            content = stateFlowOf(i18N.get(KWordTranslation.GENERIC_DONE).uppercase()),
                            action = {
                                navigationDelegate?.navigateBack()
                            }
                        )
                    )
                }
                is ResultData.Error -> {
                    // The retry button shows Loading again and starts a new fetch, whose result
                    // replaces this content.
                    pageContent.value = CreateScoreHoleByHoleInputViewModel.Content.Error(
                        icon = GolfPilotImageResource.ERROR_ICON,
                        message = i18N.get(KWordTranslation.CREATE_SCORE_HOLE_BY_HOLE_ERROR),
                        retryButton = PilotButton(
                            content = stateFlowOf(i18N.get(KWordTranslation.GENERIC_RETRY)),
                            action = {
                                pageContent.value = CreateScoreHoleByHoleInputViewModel.Content.Loading
                                fetchData()
                            }
                        )
                    )
                }
            }
        }
    }

    private fun buildTotal(
        row: CreateScoreInputHoleByHoleViewData.Row.Total,
        holeByHoleScore: Flow<CreateScoreHoleByHoleScores>,
        hasAdjustedHoles: Boolean
    ) = CreateScoreHoleByHoleInputViewModel.Row.Total(
        lines = row.lines.map {
            // Each line reads the value for its own type from scoresTotal; a missing score set or
            // total shows "0", and adjustedTotal is null when no hole has an adjusted score.
            CreateScoreHoleByHoleInputViewModel.TotalRow(
                title = it.type.displayName(i18N),
                parTotal = it.par,
                scoreTotal = holeByHoleScore.mapToStateFlowEagerly(viewModelScope, null) { scores ->
                    scores?.scoresTotal?.gross?.valueForType(it.type) ?: "0"
                },
                adjustedTotal = holeByHoleScore.mapToStateFlowEagerly(viewModelScope, null) { scores ->
                    (scores?.scoresTotal?.adjustedScore?.valueForType(it.type) ?: "0")
                }.takeIf { hasAdjustedHoles }
            )
        }
    )

    private fun buildHole(
        holeByHoleScore: Flow<CreateScoreHoleByHoleScores>,
        it: CreateScoreInputHoleByHoleViewData.Row.Hole,
        hasAdjustedHoles: Boolean,
        isLastHole: Boolean
    ): CreateScoreHoleByHoleInputViewModel.Row.Hole {
        // Narrows the scores to this hole's entry, giving null when no entry has this hole number.
        val hole = holeByHoleScore.map { score -> score.holes.firstOrNull { hole -> hole.holeNumber == it.holeNumber } }

        return CreateScoreHoleByHoleInputViewModel.Row.Hole(
            number = it.holeNumber.toString(),
            par = it.par.toString(),
            score = buildScoreTextField(hole, it.holeNumber, it.maxScore, isLastHole),
            scoreBackgroundImage = hole.mapToStateFlowEagerly(viewModelScope, null) {
                // Here it is the hole entry, not the row parameter; no score type or no icon gives
                // no background.
                it?.scoreType?.backgroundPilotIcon?.let { icon -> PilotLocalImageContent(imageResource = icon) }
            },
            adjustedScore = hole.mapToStateFlowEagerly(
                viewModelScope, null
            ) { it?.adjustedScore ?: "" }.takeIf { hasAdjustedHoles }
        )
    }

    private fun buildScoreTextField(
        score: Flow<CreateScoreHoleByHoleScores.Hole?>,
        holeNumber: Int,
        maxScore: Int?,
        isLastHole: Boolean
    ): PilotTextField {

        val textFieldTextFlow = MutableStateFlow("")
        // transformText keeps the first two characters and drops a leading zero: "123" becomes
        // "12", "07" becomes "7", a lone "0" stays.
        val textField = PilotTextField(
            textFlow = textFieldTextFlow,
            placeholder = stateFlowOf(""),
            keyboardType = stateFlowOf(PilotKeyboardType.Number),
            transformText = {
                val newString = it.take(2)
                if (it.length > 1 && newString.startsWith("0")) {
                    newString.removeRange(0, 1).toString()
                } else {
                    newString
                }
            }
        )

        viewModelScope.launch {
            // Waits for the first scores emission to seed the field with the saved score, or ""
            // when the hole has none, before edits are collected.
            val hole = score.first()
            textFieldTextFlow.value = hole?.score ?: ""
            // Pairs each text with the previous one; the seed has no previous text
            textField.text.scan(Pair<String?, String?>(null, "")) { previousValue, currentValue ->
                Pair(previousValue.second, currentValue)
            }.collect { pairs ->
                if (pairs.first != null) {
                    // The seed pair has a null previous text and is skipped above. Empty or
                    // non-numeric text gives a null gross; adjGross is gross capped at maxScore
                    // when both are present, e.g. gross 9 with maxScore 7 gives 7.
                    val gross = pairs.second?.toIntOrNull()
                    updateHoleScore(
                        holeNumber, gross, multiLet(gross, maxScore) { a, b -> minOf(a, b) })

                    // Move focus on once a complete score has been typed
                    if ((pairs.first?.isBlank() == true && pairs.second != "1") || (pairs.first == "1") && (pairs.second?.length ?: 0) > 1) {
                        // Focus moves when the text goes from blank to one entry other than "1"
                        // ("" to "5"), or from "1" to two digits ("1" to "12"); "" to "1" waits
                        // for a possible second digit.
                        if (isLastHole) {
                            nextHoleToFocus.emit(null)
                        } else {
                            nextHoleToFocus.emit((holeNumber + 1).toString())
                        }
                    }
                }
            }
        }

        return textField
    }

    /**
     * An existing hole-by-hole score is updated in place through withScoreUpdate; any other
     * current score is replaced by a new hole-by-hole score.
     */
    internal fun updateHoleScore(
        holeNumber: Int, gross: Int?, adjGross: Int?
    ) {
        when (val currentScore = createScoreInputUseCase.currentScore.value) {
            is PostScoreData.HoleByHole -> {
                createScoreInputUseCase.currentScore.value = currentScore.withScoreUpdate(
                    holeNumber = holeNumber,
                    gross,
                    adjGross
                )
            }
            else -> {
                // With no gross there is nothing to start a new score from, so currentScore stays
                // unchanged.
                if (gross == null) return
                // Lists every hole of the round so later updates find their entries: NINE_HOLES
                // and FRONT_NINE give 1 to 9, OUT_NINE gives 10 to 18, NO_SELECTION gives none.
                val holes = when (navigationData.roundType) {
                    RoundType.NINE_HOLES -> {
                        (1..9).toList()
                    }
                    RoundType.EIGHTEEN_HOLES -> {
                        (1..18).toList()
                    }
                    RoundType.OUT_NINE -> {
                        (10..18).toList()
                    }
                    RoundType.FRONT_NINE -> {
                        (1..9).toList()
                    }
                    RoundType.NO_SELECTION -> {
                        listOf()
                    }
                }
                val newCurrentScore = createScoreInputUseCase.currentScore
                // Only the edited hole carries values: OUT_NINE, hole 12, gross 5 gives nine
                // entries 10 to 18 with only 12 set. A hole number outside the list, such as any
                // hole under NO_SELECTION, leaves its score out.
                newCurrentScore.value = PostScoreData.HoleByHole(
                    holeScores = holes.map {
                        BasicHoleByHoleScore(
                            it, if (it == holeNumber) gross else null, if (it == holeNumber) adjGross else null
                        )
                    }
                )
            }
        }
    }
}
