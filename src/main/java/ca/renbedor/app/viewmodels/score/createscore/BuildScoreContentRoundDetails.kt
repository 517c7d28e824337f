/*
 * Builds the round stats section of the create score screen: a translated title plus label/value
 * rows, computed by the hole-by-hole score's stats over the holes of the selected tee.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.usecase.course.CourseTeeColorsViewData
import ca.renbedor.app.usecase.course.CourseViewData
import ca.renbedor.app.usecase.score.createscore.PostScoreData

internal suspend fun buildScoreContentRoundDetails(
    controller: AbstractScoreViewModelController,
    data: PostScoreData,
    courseViewData: CourseViewData,
    teeColors: CourseTeeColorsViewData?
): CreateScoreRoundDetails {
    val title = controller.i18N.get(KWordTranslation.ROUND_SUMMARY_ROUND_STATS_TITLE)
    // With null tee colors or no holes for that tee id, the row list is empty.
    val list =
        teeColors?.let { teeColors ->
            courseViewData
                .courseTeeHoles(teeColors.id)
                ?.let { (data as PostScoreData.HoleByHole).stats(controller.i18N, it) }
                ?.map { CreateScoreRoundDetails.LabelValue(it.first, it.second) }
        } ?: emptyList()
    return CreateScoreRoundDetails(title, list)
}
