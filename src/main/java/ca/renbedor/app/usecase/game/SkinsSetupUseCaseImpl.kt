/*
 * Builds translated hole labels for a course, picking the tee from the logged-in member's gender.
 * Each new logged user restarts the chain: a User.Value leads to that member's stream, and every
 * member emission switches to the course's data states, each mapped to hole number and labels. Any
 * other user gives one empty map.
 */
package ca.renbedor.app.usecase.game

import ca.renbedor.app.extensions.data
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Gender
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.CourseRepository
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.usecase.course.getCourseTeeTypeFromGender

import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher

class SkinsSetupUseCaseImpl(
    private val i18N: I18N,
    private val tokenRepository: TokenRepository,
    private val memberRepository: MemberRepository,
    private val courseRepository: CourseRepository
) : SkinsSetupUseCase {
    /**
     * Equal repeated users are skipped so the member and course subscriptions aren't rebuilt.
     */
    override fun getHolesInfo(
        courseId: Int
    ): Publisher<Map<Int, SkinsSetupHoleViewData>> = tokenRepository.loggedUser
        .distinctUntilChanged()
        .switchMap { loggedUser ->
            if (loggedUser is User.Value) {
                // Member states pass unfiltered; each one re-subscribes to the course.
                memberRepository.member(loggedUser.renbeDorCardId)
                    .switchMap { memberState ->
                        courseRepository.course(courseId)
                            .filterIsData()
                            .map { dataState ->
                                val course = dataState.data
                                val member = memberState.data
                                // A missing member or gender falls back to Gender.UNSPECIFIED.
                                val gender = member?.gender ?: Gender.UNSPECIFIED
                                // Only the first tee of the matching type is used; with none, the
                                // map stays empty.
                                val tee = course?.tees?.find { it.type == getCourseTeeTypeFromGender(gender) }

                                buildMap {
                                    if (tee != null) {
                                        // A repeated hole number keeps only its last hole's
                                        // labels; null holes give no entries.
                                        for (hole in tee.holes.orEmpty()) {
                                            // Holes without a par get a null par label rather than
                                            // being dropped.
                                            put(
                                                hole.number,
                                                SkinsSetupHoleViewData(
                                                    holeNumber = i18N.t(KWordTranslation.GENERIC_HOLE_NUMBER, "number" to hole.number.toString()),
                                                    par = hole.par?.let { i18N.t(KWordTranslation.HOLE_BY_HOLE_PAR, "par" to it.toString()) }
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                    }
            } else {
                just(emptyMap())
            }
        }
}
