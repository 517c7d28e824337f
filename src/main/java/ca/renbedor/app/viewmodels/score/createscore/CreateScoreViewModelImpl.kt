/*
 * Turns the controller's five streams into one list of screen rows: whenever any of them emits,
 * combine rebuilds every row, and stateIn keeps the latest list for the screen. Row actions never
 * change this view model directly; they update the controller's internalState or currentScoreData,
 * or call controller methods, and the new state flows back through combine into a fresh list. The
 * date picker hands its choice back through updateSelectedDate in the same way.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.extensions.stateFlowOf
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.usecase.score.createscore.PostScoreData
import ca.renbedor.app.usecase.score.summary.roundsummary.viewdata.ScoreVisibilityViewData
import ca.renbedor.app.viewmodels.common.GolfButtonContent
import ca.renbedor.app.viewmodels.common.GolfButtonStyle
import ca.renbedor.app.viewmodels.common.mutable.GolfMutableViewModel
import ca.renbedor.app.viewmodels.common.YesNoButtonContent
import ca.renbedor.app.viewmodels.common.YesNoButtonStyle
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.label
import ca.renbedor.app.viewmodels.score.roundsummary.subviewmodel.RoundSummaryMediaViewModelImpl
import ca.renbedor.app.vmd.createpost.LoadingViewContent
import ca.renbedor.app.vmd.util.stateDataPending
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

/**
 * The create score screen's view model: its rows are rebuilt from the controller's state, the
 * selected course, the score being entered, the medias and the member's visibility.
 */
class CreateScoreViewModelImpl(
    private val controller: AbstractScoreViewModelController,
    titleText: String,
    private val primaryButtonText: String
) : GolfMutableViewModel(false.just()), CreateScoreViewModel {

    /**
     * Every label below is looked up through the controller's I18N, held here under a shorter
     * name.
     */
    private val i18N = controller.i18N

    override val title: LabelViewModel = label {
        text = just(titleText)
    }

    override val closeButton: ButtonViewModel = button {
        imageResource = StateSelector(GolfImageResource.NAV_CLOSE_BUTTON).just()
        // navigationDelegate may be null, in which case the tap does nothing.
        action = ViewModelAction { controller.navigationDelegate?.navigateBack() }.just()
    }

    /**
     * The media import loading view is built once from the translations and does not follow state.
     */
    override val importingMedia: LoadingViewContent = LoadingViewContent.buildImportMedia(i18N)

    /**
     * combine emits only after all five flows have emitted once; onStart gives the course stream a
     * pending state, so the screen renders before the course loads. stateIn with Eagerly starts
     * collecting at once in the controller's scope and shows an empty list until the first build.
     */
    override val content: StateFlow<CreateScoreContent> = combine(
        controller.internalState,
        controller.selectedCoursePublisher.asFlow().onStart { emit(stateDataPending()) },
        controller.currentScoreData,
        controller.mediaFlow,
        controller.memberVisibility
    ) { state, courseState, score, mediaData, memberVisibility ->
        val course = courseState.value
        CreateScoreContent(
            buildList {
                // The course, tee and round type pickers; picking a round type copies it into
                // internalState, which triggers a rebuild with the new selection.
                add(
                    CreateScoreItem.CourseSetup(
                        selectCourseTitle = i18N[KWordTranslation.CREATE_SCORE_SELECT_COURSE_TITLE],
                        selectCourseButton = SelectCourseButtonBuilder.build(
                            courseViewData = course,
                            selectedTeeId = state.selectedTeeColor?.id,
                            selectedRoundType = state.selectedRoundType,
                            i18N = i18N,
                            numberFormatter = controller.numberFormatter,
                            navigateToCourseSearch = { controller.navigationDelegate?.navigateToCourseSearch() }
                        ),
                        selectTeeTitle = i18N[KWordTranslation.CREATE_SCORE_SELECT_TEE_TITLE],
                        selectTeeButton = SelectTeeButtonBuilder.build(
                            selectedTeeId = state.selectedTeeColor?.id,
                            selectedRoundType = state.selectedRoundType,
                            courseDataFlow = controller.selectedCoursePublisher.asFlow(),
                            openTeeSelection = { courseViewData ->
                                controller.viewModelScope.launch { openTeeSelection(controller, courseViewData) }
                            },
                            refresh = { controller.selectedCoursePublisher.refresh() },
                            viewModelScope = controller.viewModelScope,
                            i18N = i18N
                        ),
                        roundTypeTitle = i18N[KWordTranslation.START_ROUND_ROUND_TYPE_TITLE],
                        roundTypeButtons = RoundTypeButtonsContentBuilder.build(
                            i18N = i18N,
                            courseType = course?.type,
                            currentRoundType = state.selectedRoundType,
                            isEnabled = course != null,
                            onRoundTypeChanged = { roundType ->
                                controller.internalState.update { it.copy(selectedRoundType = roundType) }
                            }
                        )
                    )
                )
                // The health stats row appears only when the controller has a health stats view
                // model.
                controller.healthStatsViewModel?.let { add(CreateScoreItem.HealthStats(content = it)) }
                // teeAndRoundSelected gates the hole by hole button: a tee must be chosen and the
                // round type must not be NO_SELECTION. Round details exist only when the course is
                // loaded and the score is hole by hole; a total-only score gets none.
                add(
                    CreateScoreItem.CreateScoreScoreSection(
                        title = stateFlowOf(i18N[KWordTranslation.CREATE_SCORE_SCORE_TITLE]),
                        content = stateFlowOf(
                            buildScoreSection(
                                score,
                                mediaData.postingAvailable,
                                state.selectedTeeColor != null && state.selectedRoundType != RoundType.NO_SELECTION,
                                course?.let { courseViewData ->
                                    (score as? PostScoreData.HoleByHole)?.let {
                                        stateFlowOf(buildScoreContentRoundDetails(controller, it, courseViewData, state.selectedTeeColor))
                                    }
                                }
                            )
                        )
                    )
                )
                // Each yes/no toggle writes its value into internalState, so the row is redrawn
                // from the new state rather than keeping its own.
                add(
                    CreateScoreItem.Options(
                        buttons = listOf(
                            YesNoButtonContent.build(
                                i18N,
                                i18N[KWordTranslation.CREATE_SCORE_PLAYED_ALONE_TITLE],
                                state.isPlayedAlone,
                                YesNoButtonStyle.EDITABLE
                            ) { value -> controller.internalState.update { it.copy(isPlayedAlone = value) } },
                            YesNoButtonContent.build(
                                i18N,
                                i18N[KWordTranslation.CREATE_SCORE_TOURNAMENT_TITLE],
                                state.isTournament,
                                YesNoButtonStyle.EDITABLE
                            ) { value -> controller.internalState.update { it.copy(isTournament = value) } }
                        )
                    )
                )
                add(CreateScoreItem.Title(title = i18N[KWordTranslation.CREATE_SCORE_DATE_TITLE].uppercase()))
                // Shows the selected date with the dd/MM/yyyy pattern and opens the picker on that
                // date's components; the picked date returns through updateSelectedDate.
                add(
                    CreateScoreItem.Button(
                        identifier = "DateButton",
                        content = PilotButton(
                            content = stateFlowOf(GolfButtonContent(
                                text = state.selectedDate.format("dd/MM/yyyy"),
                                leadingIcon = GolfPilotImageResource.CREATE_SCORE_DATE_INPUT_ICON,
                                style = GolfButtonStyle.WHITE
                            )),
                            action = { controller.navigationDelegate?.showDatePicker(state.selectedDate.components()) }
                        )
                    )
                )
                // Label and icon come from the score's own visibility together with the member's
                // visibility; tapping launches buildVisibilityNotice in the controller's scope.
                val visibility = ScoreVisibilityViewData(state.scoreVisibility, memberVisibility)
                add(CreateScoreItem.Title(title = i18N[KWordTranslation.CREATE_SCORE_VISIBILITY_TITLE].uppercase()))
                add(
                    CreateScoreItem.Button(
                        identifier = "VisibilityButton",
                        content = PilotButton(
                            content = stateFlowOf(GolfButtonContent(
                                text = i18N.get(visibility.labelKey),
                                leadingIcon = visibility.iconPilot,
                                trailingIcon = GolfPilotImageResource.CARET_RIGHT,
                                style = GolfButtonStyle.WHITE
                            )),
                            action = { controller.viewModelScope.launch { buildVisibilityNotice(state, controller) } }
                        )
                    )
                )
                // Editors see the add media title, others the plain media title.
                add(
                    CreateScoreItem.Title(
                        title = if (mediaData.canEdit) {
                            i18N[KWordTranslation.ROUND_SUMMARY_MEDIA_ADD_TITLE].uppercase()
                        } else {
                            i18N[KWordTranslation.ROUND_SUMMARY_MEDIA_TITLE].uppercase()
                        }
                    )
                )
                // The description is null, and so omitted, when medias cannot be edited.
                add(
                    CreateScoreItem.Media(
                        description = i18N[KWordTranslation.ROUND_SUMMARY_MEDIA_ADD_DESCRIPTION].takeIf { mediaData.canEdit },
                        items = buildList {
                            // The add media tile comes first, and only for editors; it is told
                            // whether the media list is empty.
                            if (mediaData.canEdit) {
                                add(
                                    RoundSummaryMediaViewModelImpl.buildAddMediaItem(
                                        i18N = i18N,
                                        hasNoMedias = mediaData.medias.isEmpty(),
                                        cancellableManager = controller.cancellableManager,
                                        tapAction = { controller.addMedia() }
                                    )
                                )
                            }
                            // Every media gets a tile; its delete action, which goes through the
                            // controller's confirmation, is null when editing is not allowed, and
                            // tapping a tile does nothing.
                            mediaData.medias.forEach { media ->
                                add(
                                    RoundSummaryMediaViewModelImpl.buildMediaItem(
                                        cancellableManager = controller.cancellableManager,
                                        mediaViewData = media,
                                        deleteAction = { controller.deleteMediaConfirmation(media) }.takeIf { mediaData.canEdit },
                                        tapAction = null
                                    )
                                )
                            }
                        }
                    )
                )
                // Disabled until a course is loaded and while a save is running, during which it
                // shows its loading state; its tap goes to primaryButtonTapped.
                add(
                    CreateScoreItem.Button(
                        identifier = "PrimaryButton",
                        content = PilotButton(
                            content = stateFlowOf(GolfButtonContent(
                                text = primaryButtonText,
                                style = GolfButtonStyle.PRIMARY,
                                isLoading = state.isSavingScore
                            )),
                            isEnabled = stateFlowOf(course != null && !state.isSavingScore),
                            action = { controller.primaryButtonTapped() }
                        )
                    )
                )
            }
        )
    }.stateIn(controller.viewModelScope, SharingStarted.Eagerly, CreateScoreContent(emptyList()))

    /**
     * With no score yet, the choices to enter one (a total only where the member may post one);
     * otherwise the score, which reopens its input, and a button that clears it.
     */
    private fun buildScoreSection(
        score: PostScoreData,
        postingAvailable: Boolean,
        teeAndRoundSelected: Boolean,
        roundDetails: StateFlow<CreateScoreRoundDetails>?
    ): CreateScoreScoreSectionContent = when (score) {
        // NoScore offers the entry choices: the total button is null unless posting is available,
        // and when it is not, a warning that only hole by hole is allowed appears instead; the
        // hole by hole button stays disabled until tee and round type are chosen. Any other score
        // shows its adjusted gross total, empty when that is null; tapping it reopens hole by hole
        // input for a HoleByHole score and single input otherwise, and the delete button resets
        // currentScoreData to NoScore, which rebuilds the section.
        PostScoreData.NoScore -> CreateScoreScoreSectionContent.NoScore(
            postScoreButton = PilotButton(
                content = stateFlowOf(CreateScoreButtonContent(
                    icon = GolfPilotImageResource.CREATE_SCORE_BUTTON_ICON,
                    title = i18N[KWordTranslation.CREATE_SCORE_POST_TOTAL_TITLE],
                    subTitle = i18N[KWordTranslation.CREATE_SCORE_POST_TOTAL_SUBTITLE]
                )),
                action = { controller.openSingleScoreInput() }
            ).takeIf { postingAvailable },
            holeByHoleButton = PilotButton(
                content = stateFlowOf(CreateScoreButtonContent(
                    icon = GolfPilotImageResource.CREATE_SCORE_BUTTON_ICON,
                    title = i18N[KWordTranslation.CREATE_SCORE_HOLE_BY_HOLE_TITLE],
                    subTitle = i18N[KWordTranslation.CREATE_SCORE_HOLE_BY_HOLE_SUBTITLE]
                )),
                isEnabled = stateFlowOf(teeAndRoundSelected),
                action = { controller.openHoleByHoleInput() }
            ),
            warningMessage = PilotTextImageContent(i18N[KWordTranslation.CREATE_SCORE_ONLY_HOLE_BY_HOLE_MESSAGE])
                .takeIf { !postingAvailable }
        )
        else -> CreateScoreScoreSectionContent.Score(
            scoreButton = PilotButton(
                content = stateFlowOf(PilotTextImageContent(score.totalGrossAdjusted?.toString() ?: "")),
                action = {
                    if (score is PostScoreData.HoleByHole) controller.openHoleByHoleInput() else controller.openSingleScoreInput()
                }
            ),
            deleteButton = PilotButton<PilotImageResource>(
                content = stateFlowOf(GolfPilotImageResource.POST_SCORE_DELETE_SCORE_ICON),
                action = { controller.currentScoreData.value = PostScoreData.NoScore }
            ),
            roundDetails = roundDetails
        )
    }

    /**
     * Stores the picked date in internalState; the date button's text follows on the next rebuild.
     */
    override fun updateSelectedDate(dateComponents: DateComponents) {
        controller.internalState.update { it.copy(selectedDate = dateComponents.date()) }
    }
}
