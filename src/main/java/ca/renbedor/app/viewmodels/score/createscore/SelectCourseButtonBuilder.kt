/*
 * Builds the course picker button for the score form, showing either the selected course or an
 * empty state.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.extensions.stateFlowOf
import ca.renbedor.app.helper.formatter.NumberFormatter
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.RoundType
import ca.renbedor.app.resource.GolfPilotImageResource
import ca.renbedor.app.usecase.course.CourseViewData
import ca.renbedor.app.viewmodels.score.startround.SelectCourseButtonContent

import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.trikot.kword.I18N

object SelectCourseButtonBuilder {
    /**
     * With a course, the button shows its remote image, its name, and a sub label from
     * formattedRatingAndSlope for the chosen tee and round type. With null, it shows the empty
     * placeholder icon, the translated empty title and no sub label, so at most one of the leading
     * image and the leading icon is set. In both cases it shows a right caret, and a tap runs
     * navigateToCourseSearch.
     */
    fun build(
            courseViewData: CourseViewData?,
            selectedTeeId: Int?,
            selectedRoundType: RoundType,
            i18N: I18N,
            numberFormatter: NumberFormatter,
            navigateToCourseSearch: () -> Unit,
    ): PilotButton<SelectCourseButtonContent> =
            PilotButton(
                    content = stateFlowOf(SelectCourseButtonContent(
                            leadingImage = courseViewData?.let { PilotRemoteImage(it.imageUrl, it.placeholder) },
                            leadingIcon = if (courseViewData == null) GolfPilotImageResource.COURSE_IMAGE_PLACEHOLDER_EMPTY else null,
                            label = courseViewData?.name ?: i18N[KWordTranslation.CREATE_SCORE_SELECT_COURSE_BUTTON_EMPTY_TITLE],
                            subLabel = courseViewData?.formattedRatingAndSlope(selectedTeeId, selectedRoundType, i18N, numberFormatter),
                            trailingIcon = GolfPilotImageResource.CARET_RIGHT
                    )),
                    action = navigateToCourseSearch
            )
}
