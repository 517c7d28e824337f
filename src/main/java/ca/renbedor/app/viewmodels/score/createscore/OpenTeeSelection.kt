/*
 * Opens tee selection in add mode for the current member, packing the member, the course id, and
 * the selected tee and round type from internal state into JSON navigation data.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.usecase.course.CourseViewData
import ca.renbedor.app.usecase.score.holebyhole.StartRoundPlayerViewData
import ca.renbedor.app.viewmodels.score.startround.selecttee.StartRoundSelectTeeNavigationData

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.reactive.asFlow

internal suspend fun openTeeSelection(
    controller: AbstractScoreViewModelController,
    courseViewData: CourseViewData
) {
    // Returns without navigating if the profile stream ends without a member.
    val member = controller.memberProfile.asFlow().firstOrNull() ?: return
    val internalState = controller.internalState.value
    val source =
        StartRoundPlayerViewData.buildFromMemberViewData(member)
    val startRoundSelectTeeData =
        StartRoundSelectTeeNavigationData(
            source,
            courseViewData.id,
            internalState.selectedTeeColor?.id ?: -1,
            internalState.selectedRoundType,
            StartRoundSelectTeeNavigationData.Mode.ADD
        )
    controller.navigationDelegate?.navigateToTeeSelection(startRoundSelectTeeData.toJson())
}
