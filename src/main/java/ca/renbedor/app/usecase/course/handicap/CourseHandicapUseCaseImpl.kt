/*
 * Builds display rows of tee rating, slope, par and handicap figures for one course of a facility.
 * It reads the facility details stream once and picks the course by id. It then keeps only tees
 * whose type matches the tee type derived from the gender, and turns each one into a
 * CourseHandicapViewData with "-" for anything missing. The handicap helpers are called only when
 * rating, slope and par are all present and a handicap was given.
 */
package ca.renbedor.app.usecase.course.handicap

import ca.renbedor.app.extensions.data
import ca.renbedor.app.helper.handicap.courseHandicap
import ca.renbedor.app.helper.handicap.targetScore
import ca.renbedor.app.model.Gender
import ca.renbedor.app.repository.FacilityDetailsRepository
import ca.renbedor.app.usecase.course.getCourseTeeTypeFromGender

import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map

import org.reactivestreams.Publisher

class CourseHandicapUseCaseImpl(
    private val facilityDetailsRepository: FacilityDetailsRepository
) : CourseHandicapUseCase {
    /**
     * Returned as the only row when the course id is not found among the facility's courses.
     */
    private val emptyCourseHandicapViewData = CourseHandicapViewData("-", "-", "-", "-", "-", "-")

    override fun courseHandicapData(facilityId: Int, courseId: Int, displayHandicap: String, gender: Gender, percent: Int): Publisher<List<CourseHandicapViewData>> {
        // A display handicap of "NH", in any letter case, means no handicap, so no handicap
        // figures are computed.
        val playingHandicap = if (displayHandicap.uppercase() == "NH") null else displayHandicap

        // Emissions whose data() is null are skipped, and first() stops after the first remaining
        // one, so later repository updates do not reach this result.
        return facilityDetailsRepository.facilityDetails(facilityId)
            .filterNotNull { it.data() }
            .first()
            .map { facilityDetails ->
                val course = facilityDetails.courses.firstOrNull { it.id == courseId }

                // A missing course gives listOf(emptyCourseHandicapViewData), while a found course
                // with no tees of the gender's type gives an empty list.
                course?.tees
                    ?.filter { it.type == getCourseTeeTypeFromGender(gender) }
                    ?.map { tee ->
                        val rating = tee.rating
                        val slope = tee.slope
                        val par = tee.par

                        // All three values are needed for the handicap helpers, and each is passed
                        // to them in its string form.
                        if (rating != null && slope != null && par != null) {
                            if (playingHandicap != null) {
                                // Helper results are nullable and fall back to "-", so targetScore
                                // receives "-" whenever this calculation returns null.
                                val calculatedHandicap = courseHandicap(
                                    handicapIndex = playingHandicap,
                                    slope = slope.toString(),
                                    rating =  rating.toString(),
                                    par =  par.toString(),
                                    isNineHoles = false
                                ) ?: "-"
                                val targetScore = targetScore(calculatedHandicap, par.toString()) ?: "-"
                                // Same call with percent added as handicapPercent. This local
                                // shadows the outer playingHandicap, but the argument still refers
                                // to the outer string, because a variable is not in scope in its
                                // own initializer.
                                val playingHandicap = courseHandicap(
                                    handicapIndex = playingHandicap,
                                    slope = slope.toString(),
                                    rating =  rating.toString(),
                                    par =  par.toString(),
                                    isNineHoles = false,
                                    handicapPercent = percent
                                ) ?: "-"
                                CourseHandicapViewData(
                                    teeName = tee.name,
                                    rating = rating.toString(),
                                    slope = slope.toString(),
                                    par = par.toString(),
                                    calculatedHandicap = calculatedHandicap,
                                    targetScore = targetScore,
                                    playingHandicap = playingHandicap
                                )
                            } else {
                                // Without a handicap, playingHandicap keeps its default empty
                                // string rather than "-".
                                CourseHandicapViewData(
                                    teeName = tee.name,
                                    rating = rating.toString(),
                                    slope = slope.toString(),
                                    par = par.toString(),
                                    calculatedHandicap = "-",
                                    targetScore = "-"
                                )
                            }
                        } else {
                            // Values that are present are still shown, and only the missing ones
                            // become "-".
                            CourseHandicapViewData(
                                teeName = tee.name,
                                rating = (rating?.toString() ?: "-"),
                                slope = (slope?.toString() ?: "-"),
                                par = (par?.toString() ?: "-"),
                                calculatedHandicap = "-",
                                targetScore = "-"
                            )
                        }
                    } ?: listOf(emptyCourseHandicapViewData)
            }
    }
}
