/*
 * Provides a fixed "more" menu for previews in place of a live CompetitionMoreSectionUseCase.
 * sections() emits one CompetitionMoreSectionViewData holding two lists of rows. There is no state
 * or refresh, so the menu never changes.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.competition.CompetitionMoreSectionAction
import ca.renbedor.app.usecase.competition.CompetitionMoreSectionRowViewData
import ca.renbedor.app.usecase.competition.CompetitionMoreSectionUseCase
import ca.renbedor.app.usecase.competition.CompetitionMoreSectionViewData
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import org.reactivestreams.Publisher

/**
 * Has no constructor parameters; each sections() call builds a fresh but identical value.
 */
class CompetitionMoreSectionUseCasePreview : CompetitionMoreSectionUseCase {
    /**
     * The first list has four rows that each carry a Local icon descriptor, and the second has
     * four rows that pass null for the icon. Arguments are positional: icon descriptor, then label
     * text, then action. All eight rows map to CompetitionMoreSectionAction.CourseDetails, so in
     * this preview every row produces the same action whatever its label says.
     */
    override fun sections(): Publisher<CompetitionMoreSectionViewData> = just(
        CompetitionMoreSectionViewData(
            listOf(
                CompetitionMoreSectionRowViewData(
                    VMDImageDescriptor.Local(VMDGolfImageResource.MORE_COURSE_DETAILS_ICON),
                    "How to get to the RBC Canadian Open?",
                    CompetitionMoreSectionAction.CourseDetails
                ),
                CompetitionMoreSectionRowViewData(
                    VMDImageDescriptor.Local(VMDGolfImageResource.MORE_COURSE_DETAILS_ICON),
                    "Learn more about the St-George’s Golf & Country Club",
                    CompetitionMoreSectionAction.CourseDetails
                ),
                CompetitionMoreSectionRowViewData(
                    VMDImageDescriptor.Local(VMDGolfImageResource.MORE_COURSE_DETAILS_ICON),
                    "Frequently asked questions",
                    CompetitionMoreSectionAction.CourseDetails
                ),
                CompetitionMoreSectionRowViewData(
                    VMDImageDescriptor.Local(VMDGolfImageResource.MORE_COURSE_DETAILS_ICON),
                    "Contact us for tickets & general inquiries",
                    CompetitionMoreSectionAction.CourseDetails
                )
            ),
            listOf(
                CompetitionMoreSectionRowViewData(
                    null,
                    "Rules and policies",
                    CompetitionMoreSectionAction.CourseDetails
                ),
                CompetitionMoreSectionRowViewData(
                    null,
                    "Partners",
                    CompetitionMoreSectionAction.CourseDetails
                ),
                CompetitionMoreSectionRowViewData(
                    null,
                    "RBC Heritage",
                    CompetitionMoreSectionAction.CourseDetails
                ),
                CompetitionMoreSectionRowViewData(
                    null,
                    "Media",
                    CompetitionMoreSectionAction.CourseDetails
                )
            )
        )
    )
}
