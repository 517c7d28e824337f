/*
 * Routes a back-navigation result by its key. A round-submit result gathers analytics attributes
 * (video and picture counts, health-stats status, course name), then hands off to success or error
 * handling on the UI queue. A course selection updates the selected course id, and a tee selection
 * stores the matching tee color in the internal state. Any other key that parses as a score
 * visibility is tracked and then stored in the state.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.analytics.Analytics
import ca.renbedor.app.model.Media
import ca.renbedor.app.model.ScoreVisibility
import ca.renbedor.app.viewmodels.score.startround.StartRoundNavigationData
import ca.renbedor.app.viewmodels.score.startround.selecttee.TeeSelectionResultData
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitBackData
import ca.renbedor.app.vmd.roundsubmitprogress.RoundSubmitProgressResult

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.reactive.asFlow
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

suspend fun AbstractScoreViewModelController.handleBackDataInternal(
    key: String?,
    serializedData: String?,
) {
    when (key) {
        "ROUND_SUBMIT_PROGRESS_RESULT" -> {
            val result = serializedData ?: return
            // With no analytic event the handler returns early, so neither success nor error
            // handling runs.
            val analyticEvents = this.analyticEvent() ?: return
            val attributes = mutableMapOf<String, Any?>()
            val selectedMedias = this.mediasPublisher.asFlow().firstOrNull() ?: emptyList()
            val course = this.selectedCourse.firstOrNull()
            val healthStatsPermission = this.healthStatsUseCase.healthStatsPermission().asFlow().firstOrNull()
            // Stats count as recorded only when the permission is exactly true; a null or false
            // permission gives "off".
            val shouldRecordStats = if (healthStatsPermission == true) this.healthStatsUseCase.shouldRecordStats() else false


            attributes["videoCount"] = selectedMedias.count { it.mediaType == Media.Type.VIDEO }
            attributes["pictureCount"] = selectedMedias.count { it.mediaType == Media.Type.IMAGE }
            attributes["healthStatisticsStatus"] = if (shouldRecordStats) "on" else "off"
            course?.name?.let { attributes["courseName"] = it }

            // The result is decoded inside the dispatched block, after all attribute values have
            // already been read.
            uiQueue.dispatch {
                val data = Json.decodeFromString<RoundSubmitBackData>(result)
                // Every result other than Success goes to handleError together with the same
                // attributes.
                if (data.result is RoundSubmitProgressResult.Success) {
                    handleSuccess(analyticEvents, attributes)
                } else {
                    handleError(data.result, analyticEvents, attributes)
                }
            }
        }
        "handleBackDataSelectCourse" -> {
            serializedData?.let { result ->
                val courseIdResult = Json.decodeFromString<StartRoundNavigationData>(result)
                // A null course id leaves the current selection unchanged.
                courseIdResult.courseId?.let { selectedCourseId.value = it }
            }
        }
        "handleBackTeeSelection" -> {
            val result = serializedData ?: return
            val selectTeeResult = Json.decodeFromString<TeeSelectionResultData>(result)

            // first() waits for the first tee-color list; if no color matches the selected tee id,
            // the state is not touched.
            this.teeColors.first()
                .find { it.id == selectTeeResult.selectedTeeId }
                ?.let { color ->
                    internalState.update { value -> value.copy(selectedTeeColor = color) }
                }
        }
        else -> {
            // Keys that are not a visibility end here, with no tracking and no state change.
            val visibility = ScoreVisibility.safeValueOf(key) ?: return
            val member = this.memberProfileUseCase.currentMember()
            Analytics.trackScoreVisibilityChanged(visibility, member.profileVisibility)
            internalState.update { value -> value.copy(scoreVisibility = visibility) }
        }
    }
}
