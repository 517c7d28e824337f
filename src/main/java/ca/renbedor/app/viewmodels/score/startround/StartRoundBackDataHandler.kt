/*
 * Applies a result that a child screen sends back to the start-round screen. The key selects which
 * payload type is decoded from the JSON string, and the decoded value either updates the view
 * model's internal state or starts another navigation. Each instance holds one key and one payload
 * and does its work when invoked. Decoding errors from kotlinx.serialization are not caught here,
 * so they reach the caller.
 */
package ca.renbedor.app.viewmodels.score.startround

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.viewmodels.base.ToastStyle
import ca.renbedor.app.viewmodels.score.startround.selecttee.StartRoundSelectTeeNavigationData
import ca.renbedor.app.viewmodels.score.startround.selecttee.TeeSelectionResultData
import com.dralanor.trikot.datasources.extensions.value
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json

internal class StartRoundBackDataHandler(
    private val key: String?,
    private val serializedData: String,
    private val viewModel: StartRoundViewModelImpl,
) {

    @Suppress("CyclomaticComplexMethod", "NestedBlockDepth", "ComplexMethod")
    suspend operator fun invoke() {
        // Keys are matched as exact string literals; a null or unknown key falls to the else
        // branch and changes nothing.
        when (key) {
            "handleBackGameSelectorKeyKey" -> {
                val data = Json.decodeFromString(
                    StartRoundGamesSelectorNavigationData.serializer(),
                    serializedData,
                )
                // A null game type leaves the current selection as it was instead of clearing it.
                data.gameType?.also { gameType ->
                    viewModel.internalState.update {
                        it.copy(selectedGameType = gameType)
                    }
                }
            }
            "handleBackDataSelectCourse" -> {
                val data = Json.decodeFromString(
                    StartRoundNavigationData.serializer(),
                    serializedData,
                )
                // A null course id keeps the previously selected course.
                data.courseId?.also { courseId ->
                    viewModel.internalState.update {
                        it.copy(selectedCourseId = courseId)
                    }
                }
            }
            "handleBackDataPlayer" -> {
                val data = Json.decodeFromString(
                    StartRoundSelectTeeNavigationData.serializer(),
                    serializedData,
                )

                // Works on a mutable copy of the current player list, which is written back in a
                // single update at the end for every mode.
                val addedPlayers = viewModel.internalState.value.addedPlayers.toMutableList()

                if (data.mode == StartRoundSelectTeeNavigationData.Mode.ADD) {
                    // Waits for the first value of the current member flow so the member cannot
                    // also be added as a player.
                    val member = viewModel.currentMember.first()
                    // A duplicate unique id, or one equal to the current member's id, shows an
                    // error toast. The list is still written back, but unchanged.
                    if (addedPlayers.any { it.uniqueId == data.player.uniqueId } || data.player.uniqueId == member.id) {
                        viewModel.navigationDelegate()?.showToast(
                            viewModel.i18N[KWordTranslation.START_ROUND_ADD_PLAYER_ALREADY_EXISTS],
                            ToastStyle.ERROR,
                        )
                    } else {
                        addedPlayers.add(data.player)
                    }
                } else {
                    // EDIT and REMOVE find the player by unique id. When nothing matches,
                    // indexOfFirst returns -1 and the list stays as it was. For example, removing
                    // id C from [A, B] leaves [A, B].
                    val indexToEdit = addedPlayers.indexOfFirst { it.uniqueId == data.player.uniqueId }
                    if (indexToEdit != -1) {
                        when (data.mode) {
                            StartRoundSelectTeeNavigationData.Mode.EDIT -> {
                                addedPlayers[indexToEdit] = data.player
                            }
                            StartRoundSelectTeeNavigationData.Mode.REMOVE -> {
                                addedPlayers.removeAt(indexToEdit)
                            }
                            // ADD was already handled by the outer if; this branch only makes the
                            // when exhaustive.
                            StartRoundSelectTeeNavigationData.Mode.ADD -> Unit
                        }
                    }
                }
                viewModel.internalState.update { it.copy(addedPlayers = addedPlayers) }
            }
            "handleBackDataAddPlayer" -> {
                val data = Json.decodeFromString(
                    StartRoundAddPlayerNavigationData.serializer(),
                    serializedData,
                )
                // Opening player details needs a loaded course. If selectedCourse holds no state,
                // or its DataState carries no value, the returned player is dropped with no
                // message.
                val state = viewModel.selectedCourse.value
                val course = state?.value()
                if (course != null) {
                    viewModel.navigateToPlayerDetails(
                        data.player,
                        course,
                        StartRoundSelectTeeNavigationData.Mode.ADD,
                    )
                }
            }
            "handleBackTeeSelection" -> {
                val data = Json.decodeFromString(
                    TeeSelectionResultData.serializer(),
                    serializedData,
                )
                // Overwrites the tee choice with the id returned by the tee screen, without
                // checking it against the course.
                viewModel.internalState.update { it.copy(selectedTeeId = data.selectedTeeId) }
            }
            else -> Unit
        }
    }
}
