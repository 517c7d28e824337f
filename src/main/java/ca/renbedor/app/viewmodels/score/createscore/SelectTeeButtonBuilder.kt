/*
 * Builds the select-tee button as a PilotButton whose content is derived from a course data flow
 * and whose action reads that flow again when tapped. Content maps each DataState to initials,
 * round name and placeholder text; the action opens tee selection with loaded data or calls
 * refresh after an error.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.extensions.mapToStateFlow
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.usecase.course.CourseViewData
import ca.renbedor.app.viewmodels.score.startround.playerdetails.TeeInitialsContent
import ca.renbedor.app.vmd.util.stateDataPending
import com.dralanor.pilot.components.PilotButton
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

object SelectTeeButtonBuilder {
    fun build(
        selectedTeeId: Int?,
        selectedRoundType: RoundType,
        courseDataFlow: Flow<DataState<CourseViewData, Throwable>>,
        openTeeSelection: (CourseViewData) -> Unit,
        refresh: () -> Unit,
        viewModelScope: CoroutineScope,
        i18N: I18N,
    ) = PilotButton<SelectTeeButtonContent>(
        content = courseDataFlow.mapToStateFlow(viewModelScope, stateDataPending()) { data ->
            val isError = data.isError()
            // Pending with a value already present counts as loading, and pending with no value
            // counts as no course. In a Data state both flags are false, so the placeholder is
            // null.
            val isLoading = data.isPending() && data.value != null
            val noCourse = data.isPending() && data.value == null
            val courseData = data.value
            // With no course data yet, teeColors and roundName stay null and the initials fall
            // back to "-".
            val teeColors = courseData?.teeColor(selectedTeeId)
            val leadingInitials = teeColors?.let { TeeInitialsContent(it) } ?: TeeInitialsContent("-")
            val roundName = teeColors?.nameForRoundType(selectedRoundType, i18N)
            SelectTeeButtonContent(
                leadingInitials = leadingInitials,
                text = roundName,
                placeholder = when {
                    // In the error case the caret icon is dropped and the retry label is shown
                    // instead, matching the action's refresh branch.
                    isError -> i18N.get(KWordTranslation.START_ROUND_SELECT_TEE_FETCH_ERROR)
                    isLoading -> i18N.get(KWordTranslation.START_ROUND_SELECT_TEE_LOADING)
                    noCourse -> i18N.get(KWordTranslation.START_ROUND_SELECT_TEE_NO_COURSE)
                    else -> null
                },
                trailingIcon = if (isError) null else GolfPilotImageResource.CARET_RIGHT,
                trailingLabel = i18N.get(KWordTranslation.GENERIC_RETRY).takeIf { isError },
            )
        },
        action = {
            viewModelScope.launch {
                // Reads the flow's first emission at tap time instead of the mapped content.
                // Pending states do nothing, so taps during loading are ignored.
                when (val refreshedData = courseDataFlow.firstOrNull()) {
                    is DataState.Data -> openTeeSelection(refreshedData.value)
                    is DataState.Error -> refresh()
                    else -> Unit
                }
            }
        },
    )
}
