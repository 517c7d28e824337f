/*
 * Builds one tee row of the course handicap list. Every label gets a single fixed value through
 * just(), and each title is translated once when the row is built, so a row never changes. New
 * values or a new language need new rows. Values are shown exactly as the view data's text.
 */
package ca.renbedor.app.viewmodels.facility.handicap.subviewmodels

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.usecase.course.handicap.CourseHandicapViewData
import ca.renbedor.app.viewmodels.common.label
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

/**
 * One tee row built from fixed values; the tee name serves as the row's id.
 */
internal class MutableCourseHandicapItemViewModel(
    i18N: I18N,
    courseHandicapViewData: CourseHandicapViewData
) : MutableViewModel(), CourseHandicapItemViewModel {
    /**
     * The list tells rows apart by this id, so two tees with the same name share one id.
     */
    override var comparableId: String = courseHandicapViewData.teeName

    /**
     * The tee name serves both as this label and as comparableId.
     */
    override val teeName: MutableLabelViewModel = label { text = courseHandicapViewData.teeName.just() }
    /**
     * Each translated title is declared just before the value it names: par, rating, slope, target
     * score, playing handicap, then calculated handicap.
     */
    override val parTitle: MutableLabelViewModel = label { text = i18N.get(KWordTranslation.COURSE_HANDICAP_PAR_TITLE).just() }
    override val par: MutableLabelViewModel = label { text = courseHandicapViewData.par.just() }
    override val ratingTitle: MutableLabelViewModel = label { text = i18N.get(KWordTranslation.COURSE_HANDICAP_RATING_TITLE).just() }
    override val rating: MutableLabelViewModel = label { text = courseHandicapViewData.rating.just() }
    override val slopeTitle: MutableLabelViewModel = label { text = i18N.get(KWordTranslation.COURSE_HANDICAP_SLOPE_TITLE).just() }
    override val slope: MutableLabelViewModel = label { text = courseHandicapViewData.slope.just() }
    override val targetScoreTitle: MutableLabelViewModel = label { text = i18N.get(KWordTranslation.COURSE_HANDICAP_TARGET_SCORE_TITLE).just() }
    override val targetScore: MutableLabelViewModel = label { text = courseHandicapViewData.targetScore.just() }
    override val playingHandicapTitle: MutableLabelViewModel = label { text = i18N.get(KWordTranslation.COURSE_HANDICAP_PLAYING_HANDICAP_TITLE).just() }
    override val playingHandicap: MutableLabelViewModel = label { text = courseHandicapViewData.playingHandicap.just() }
    /**
     * This title uses the plain handicap key for the calculated value.
     */
    override val calculatedHandicapTitle: MutableLabelViewModel = label { text = i18N.get(KWordTranslation.COURSE_HANDICAP_HANDICAP_TITLE).just() }
    override val calculatedHandicap: MutableLabelViewModel = label { text = courseHandicapViewData.calculatedHandicap.just() }
}
