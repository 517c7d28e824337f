/*
 * Builds the two statistic tiles of a facility's course details from one stream of facility detail
 * states. Every text, icon and flag is a publisher derived from that stream when the object is
 * built. A shared flag for whether the facility has several courses picks each tile's variant: the
 * first tile shows hole count or par, and the second shows course type or yardage.
 */
package ca.renbedor.app.viewmodels.facility.subviewmodels

import ca.renbedor.app.extensions.data
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.usecase.facility.detail.FacilityDetailsViewData
import ca.renbedor.app.viewmodels.common.label

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow

import org.reactivestreams.Publisher

class MutableCourseStatisticsViewModel(
    i18N: I18N,
    facilityDetailsPublisher: Publisher<DataState<FacilityDetailsViewData, Throwable>>,
    hiddenStartValue: Boolean
) : MutableViewModel(), CourseStatisticsViewModel {

    /**
     * Emits hiddenStartValue first, so the section has a visibility before any data arrives. After
     * that, each state carrying data hides the section when the facility is not affiliated, and
     * states without data emit nothing.
     */
    override var hidden: Publisher<Boolean> = facilityDetailsPublisher.filterNotNull { it.data() }.map { !it.isRenbeDorAffiliated }.startWith(hiddenStartValue)
    /**
     * Switch shared by both tiles' icon, title and unit: true selects the multi-course variant
     * (holes, type), and false selects the single-course one (par, yardage).
     */
    private val isMultipleCourses = facilityDetailsPublisher.filterNotNull { it.data() }.map { it.hasMultipleCourses }

    override var stats1 = MutableCourseStatisticsItemViewModel().apply {
        // Unlike the section's flag, this maps every state. With no data the test is null ==
        // false, which is false, so the tile shows while loading; it hides only once data shows an
        // unaffiliated facility.
        this.hidden = facilityDetailsPublisher.map {
            it.data()?.isRenbeDorAffiliated == false
        }
        this.icon = MutableImageViewModel { _, _ ->
            isMultipleCourses.map { hasMultipleCourses ->
                SimpleImageFlow(if (hasMultipleCourses) GolfImageResource.COURSE_DETAILS_STATISTICS_NB_HOLES_ICON else GolfImageResource.COURSE_DETAILS_STATISTICS_PAR_ICON)
            }
        }
        this.title = label {
            this.text = isMultipleCourses.map { hasMultipleCourses ->
                if (hasMultipleCourses) i18N.get(KWordTranslation.COURSE_DETAILS_STATISTICS_HOLES_TITLE) else i18N.get(KWordTranslation.COURSE_DETAILS_STATISTICS_PAR_TITLE)
            }
        }
        this.unit = label {
            this.text = isMultipleCourses.map { hasMultipleCourses ->
                if (hasMultipleCourses) i18N.get(KWordTranslation.COURSE_DETAILS_STATISTICS_HOLES_UNIT) else i18N.get(KWordTranslation.COURSE_DETAILS_STATISTICS_PAR_UNIT)
            }
        }
        this.statistic = label {
            // With several courses this shows the hole count, so 36 becomes "36". With one course
            // it shows the first course's highest-tee par. A null value or a blank par yields "-"
            // through the early return from the map lambda.
            this.text = facilityDetailsPublisher.filterNotNull { it.data() }.map {
                if (it.hasMultipleCourses) {
                    // Multiple courses - hide par
                    it.numberOfHoles?.toString() ?: return@map "-"
                } else {
                    // Single course - hide holes
                    it.firstCourse?.highestTeePar?.takeIf { highestTeePar -> highestTeePar.isNotBlank() } ?: return@map "-"
                }
            }
        }
    }

    override var stats2 = MutableCourseStatisticsItemViewModel().apply {
        this.hidden = facilityDetailsPublisher.map {
            it.data()?.isRenbeDorAffiliated == false
        }
        this.icon = MutableImageViewModel { _, _ ->
            isMultipleCourses.map { hasMultipleCourses ->
                SimpleImageFlow(if (hasMultipleCourses) GolfImageResource.COURSE_DETAILS_STATISTICS_TYPE_COURSE_ICON else GolfImageResource.COURSE_DETAILS_STATISTICS_YARDAGE_ICON)
            }
        }
        this.title = label {
            this.text = isMultipleCourses.map { hasMultipleCourses ->
                if (hasMultipleCourses) i18N.get(KWordTranslation.COURSE_DETAILS_STATISTICS_TYPE_TITLE) else i18N.get(KWordTranslation.COURSE_DETAILS_STATISTICS_YARDAGE_TITLE)
            }
        }
        this.unit = label {
            // The unit label is hidden in the multi-course case, where the statistic is a course
            // type and its text is empty.
            this.hidden = isMultipleCourses
            this.text = isMultipleCourses.map { hasMultipleCourses ->
                if (hasMultipleCourses) "" else i18N.get(KWordTranslation.COURSE_DETAILS_STATISTICS_YARDAGE_UNIT)
            }
        }
        this.statistic = label {
            // With several courses this shows the type's display name, localized through i18N.
            // With one course it shows the first course's highest-tee yardage if that is not
            // blank. Either missing value gives "-".
            this.text = facilityDetailsPublisher.filterNotNull { it.data() }.map {
                if (it.hasMultipleCourses) {
                    // Multiple courses - hide yardage
                    it.type?.displayName(i18N) ?: return@map "-"
                } else {
                    // Single course - hide type
                    it.firstCourse?.highestTeeYardage?.takeIf { highestTeeYardage -> highestTeeYardage.isNotBlank() } ?: return@map "-"
                }
            }
        }
        // The smaller font is used only in the multi-course case, where the statistic is the
        // type's display name.
        this.useSmallFontForStatistic = facilityDetailsPublisher.filterNotNull { it.data() }.map {
            it.hasMultipleCourses
        }
    }
}
