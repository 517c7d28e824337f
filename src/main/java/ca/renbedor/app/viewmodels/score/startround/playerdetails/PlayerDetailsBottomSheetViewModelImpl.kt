/*
 * Backs a bottom sheet that shows one player's details while a round is being started, and lets
 * the user pick a starting tee, add the player or remove them. The selected tee id is held in a
 * MutableStateFlow. Each change of that id looks the tee up through the use case and rebuilds the
 * whole sheet content. Tee choices come back through handleBackData. Every exit serializes the
 * updated navigation data to JSON for the caller.
 */
package ca.renbedor.app.viewmodels.score.startround.playerdetails

import ca.renbedor.app.extensions.launch
import ca.renbedor.app.extensions.mapToStateFlow
import ca.renbedor.app.extensions.stateFlowOf
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.usecase.score.holebyhole.StartRoundPlayerViewData
import ca.renbedor.app.usecase.score.holebyhole.StartRoundTeeUseCase
import ca.renbedor.app.viewmodels.common.AvatarContent
import ca.renbedor.app.viewmodels.common.GolfButtonContent
import ca.renbedor.app.viewmodels.common.GolfButtonStyle
import ca.renbedor.app.viewmodels.score.startround.selecttee.StartRoundSelectTeeNavigationData
import ca.renbedor.app.viewmodels.score.startround.selecttee.TeeSelectionResultData
import ca.renbedor.app.vmd.common.BaseBottomSheetViewModelImpl

import com.dralanor.pilot.components.PilotButton
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

class PlayerDetailsBottomSheetViewModelImpl(
    internal val navigationData: StartRoundSelectTeeNavigationData,
    private val i18N: I18N,
    cancellableManager: CancellableManager,
    viewModelScope: CoroutineScope,
    private val navigationDelegate: () -> PlayerDetailBottomSheetNavigationDelegate?,
    startRoundTeeUseCase: StartRoundTeeUseCase
) : BaseBottomSheetViewModelImpl(cancellableManager), PlayerDetailsBottomSheetViewModel {

    internal val player: StartRoundPlayerViewData = navigationData.player
    /**
     * Starts from the player's own tee id and uses the navigation data's selected tee id only when
     * the player has none; handleBackData overwrites it later.
     */
    private val selectedTeeId = MutableStateFlow(player.teeId ?: navigationData.selectedTeeId)

    // Resolves the selected tee id to its tee data, or null when no tee matches
    private val selectedTee = selectedTeeId.map { id ->
        startRoundTeeUseCase.teesInfo(player, navigationData.courseId, navigationData.roundType)
            .launch().firstOrNull { it.id == id }
    }

    /**
     * Rebuilt on every tee change. A null tee shows "--" as the handicap, empty initials and tee
     * name, and "-" for both the yardage and the handicap extra info. A tee with length 6500
     * yields "6500" followed by a space and the translated yards word.
     */
    override val content: StateFlow<PlayerDetailsBottomSheetContent> = selectedTee.mapToStateFlow(viewModelScope, null) { selectedTee ->
        PlayerDetailsBottomSheetContent(
            avatar = AvatarContent(player, AvatarContent.Style.ROUNDED_BIG),
            name = player.fullName,
            handicap = selectedTee?.hcp ?: "--",
            teeInitials = TeeInitialsContent(selectedTee),
            startingTeeButton = PilotButton(
                content = stateFlowOf(PlayerDetailsBottomSheetContent.StartingTeeContent(
                    label = i18N[KWordTranslation.SELECT_TEE_STARTING_TEE].uppercase(),
                    trailingIcon = GolfPilotImageResource.CARET_RIGHT,
                    teeInitials = TeeInitialsContent(selectedTee),
                    teeName = selectedTee?.name ?: ""
                )),
                action = this::navigateToTeeSelection
            ),
            extraInfo = listOf(
                PlayerDetailsBottomSheetContent.ExtraInfoItem(
                    identifier = "yards",
                    label = i18N[KWordTranslation.COURSE_DETAILS_STATISTICS_YARDAGE_TITLE].uppercase(),
                    value = selectedTee?.length?.let { "$it ${i18N[KWordTranslation.GENERIC_YARDS]}" } ?: "-"
                ),
                PlayerDetailsBottomSheetContent.ExtraInfoItem(
                    identifier = "2",
                    label = i18N[KWordTranslation.SELECT_TEE_HCP_TITLE].uppercase(),
                    value = selectedTee?.hcp ?: "-"
                )
            ),
            topButton = PilotButton(
                content = stateFlowOf(
                    GolfButtonContent(
                        text = when (navigationData.mode) {
                            // The top button reads add only in ADD; EDIT and REMOVE both read
                            // done, and in every mode its action returns the current mode to the
                            // caller.
                            StartRoundSelectTeeNavigationData.Mode.ADD -> i18N[KWordTranslation.GENERIC_ADD]
                            StartRoundSelectTeeNavigationData.Mode.EDIT -> i18N[KWordTranslation.GENERIC_DONE]
                            StartRoundSelectTeeNavigationData.Mode.REMOVE -> i18N[KWordTranslation.GENERIC_DONE]
                        }.uppercase(),
                        style = GolfButtonStyle.SECONDARY_RED
                    )
                ),
                action = {
                    navigateBackWithData(navigationData.mode)
                }
            ),
            bottomButton = PilotButton(
                content = stateFlowOf(
                    GolfButtonContent(
                        text = when (navigationData.mode) {
                            // The bottom button reads cancel in ADD, remove in EDIT and done in
                            // REMOVE.
                            StartRoundSelectTeeNavigationData.Mode.ADD -> i18N[KWordTranslation.GENERIC_CANCEL]
                            StartRoundSelectTeeNavigationData.Mode.EDIT -> i18N[KWordTranslation.SELECT_TEE_REMOVE_BUTTON]
                            StartRoundSelectTeeNavigationData.Mode.REMOVE -> i18N[KWordTranslation.GENERIC_DONE]
                        }.uppercase(),
                        style = GolfButtonStyle.SECONDARY_GHOST
                    )
                ),
                action = {
                    when (navigationData.mode) {
                        // In ADD the sheet closes without returning data; in EDIT and REMOVE it
                        // returns the data with the mode forced to REMOVE.
                        StartRoundSelectTeeNavigationData.Mode.ADD -> close()
                        else -> navigateBackWithData(StartRoundSelectTeeNavigationData.Mode.REMOVE)
                    }
                }
            )
        )
    }

    override val screenName = "addPlayerSelectTee"

    /**
     * Only a non-null payload under the handleBackTeeSelection key is decoded; any other key, or
     * null data, is ignored. Setting the id re-runs the tee lookup and refreshes the content.
     */
    override fun handleBackData(key: String?, serializedData: String?) {
        when {
            serializedData != null && key == "handleBackTeeSelection" -> {
                // Malformed JSON makes decodeFromString throw, and that exception is not caught
                // here.
                val data = Json.decodeFromString(TeeSelectionResultData.serializer(), serializedData)
                selectedTeeId.value = data.selectedTeeId
            }
        }
    }

    /**
     * Closes the sheet and hands the caller JSON under the handleBackDataPlayer key, carrying the
     * tee chosen so far and the given mode.
     */
    private fun navigateBackWithData(mode: StartRoundSelectTeeNavigationData.Mode) {
        closeWithData("handleBackDataPlayer", getUpdatedNavigationData(mode))
    }

    /**
     * Does nothing when no delegate is set; otherwise it opens tee selection with the current
     * choice and the unchanged mode.
     */
    internal fun navigateToTeeSelection() {
        navigationDelegate()?.navigateToTeeSelection(getUpdatedNavigationData(mode = navigationData.mode))
    }

    /**
     * Copies the incoming navigation data but writes the current tee id both onto the player and
     * as the selected tee id. The player's tee id, which takes precedence when the sheet is built,
     * therefore matches the latest choice.
     */
    private fun getUpdatedNavigationData(mode: StartRoundSelectTeeNavigationData.Mode): String {
        return StartRoundSelectTeeNavigationData(
            player = navigationData.player.withUpdatedTeeId(selectedTeeId.value),
            courseId = navigationData.courseId,
            selectedTeeId = selectedTeeId.value,
            roundType = navigationData.roundType,
            mode = mode
        ).toJson()
    }
}
