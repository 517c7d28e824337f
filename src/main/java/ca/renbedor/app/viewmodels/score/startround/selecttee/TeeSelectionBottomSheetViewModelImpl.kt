/*
 * Builds the tee-picker bottom sheet's state from the tee list that the start-round use case
 * publishes for the player, course and round type given in the navigation data. Each list that
 * arrives is mapped into new sheet content: an uppercased title, one row per tee and a cancel
 * button. The row whose id equals the preselected tee id gets the selected icon. Tapping a row
 * closes the sheet with that tee's id encoded as JSON, while the cancel button closes it with no
 * data.
 */
package ca.renbedor.app.viewmodels.score.startround.selecttee

import ca.renbedor.app.extensions.mapToStateFlow
import ca.renbedor.app.extensions.stateFlowOf
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.usecase.score.holebyhole.StartRoundTeeUseCase
import ca.renbedor.app.usecase.score.holebyhole.StartRoundTeeViewData
import ca.renbedor.app.viewmodels.common.GolfButtonContent
import ca.renbedor.app.viewmodels.common.GolfButtonStyle
import ca.renbedor.app.viewmodels.score.startround.playerdetails.TeeInitialsContent
import ca.renbedor.app.vmd.common.BaseBottomSheetViewModelImpl
import com.dralanor.pilot.components.PilotButton
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.reactive.asFlow

class TeeSelectionBottomSheetViewModelImpl(
    private val navigationData: StartRoundSelectTeeNavigationData,
    private val i18N: I18N,
    cancellableManager: CancellableManager,
    viewModelScope: CoroutineScope,
    startRoundTeeUseCase: StartRoundTeeUseCase
) : BaseBottomSheetViewModelImpl(cancellableManager), TeeSelectionBottomSheetViewModel {
    /**
     * Fixed screen identifier exposed through the view model interface, independent of the
     * translated title.
     */
    override val screenName: String = "addPlayerSelectTee"

    /**
     * The use case returns a reactive publisher, and asFlow adapts it into a coroutine Flow so
     * that it can feed mapToStateFlow in the view model scope.
     */
    private val teesInfo: Flow<List<StartRoundTeeViewData>> = startRoundTeeUseCase
        .teesInfo(navigationData.player, navigationData.courseId, navigationData.roundType)
        .asFlow()

    /**
     * Texts are read through i18N inside the mapping, so they are fetched again on every emission.
     * The tee id is stored as a string in the row identifier, compared as an int for the checkmark
     * and returned as an int in the result JSON.
     */
    override val content: StateFlow<TeeSelectionBottomSheetContent> =
        teesInfo.mapToStateFlow(
            coroutineScope = viewModelScope,
            initialValue = emptyList()
        ) { teeInfoItems ->
            TeeSelectionBottomSheetContent(
                title = i18N.get(KWordTranslation.SELECT_TEE_STARTING_TEE).uppercase(),
                tees = teeInfoItems.map { tee ->
                    TeeSelectionBottomSheetContent.TeeItem(
                        identifier = tee.id.toString(),
                        teeInitials = TeeInitialsContent(tee),
                        label = tee.name,
                        subLabel = tee.extraInfo(i18N),
                        trailingIcon = GolfPilotImageResource.GAME_SETUP_SELECTED_ICON.takeIf { tee.id == navigationData.selectedTeeId },
                        actionBlock = {
                            closeWithData(
                                "handleBackTeeSelection",
                                TeeSelectionResultData(selectedTeeId = tee.id).toJson()
                            )
                        }
                    )
                },
                button = PilotButton(
                    content = stateFlowOf(
                        GolfButtonContent(
                            text = i18N.get(KWordTranslation.GENERIC_CANCEL).uppercase(),
                            style = GolfButtonStyle.SECONDARY_GHOST
                        )
                    ),
                    action = ::close
                )
            )
        }
}
