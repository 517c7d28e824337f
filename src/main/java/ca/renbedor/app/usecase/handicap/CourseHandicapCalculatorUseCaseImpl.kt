/*
 * Computes course handicaps and prepares initial calculator values. The initial values come from
 * the logged user, then that user's member record, then the member's default course and tee. Each
 * step that lacks data falls back to a result with fewer fields. A user who is not a User.Value
 * gets a single result with every field null.
 */
package ca.renbedor.app.usecase.handicap

import ca.renbedor.app.extensions.data
import ca.renbedor.app.helper.handicap.courseHandicap
import ca.renbedor.app.model.Member
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.CourseRepository
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.TokenRepository

import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

class CourseHandicapCalculatorUseCaseImpl(
    private val memberRepository: MemberRepository,
    private val courseRepository: CourseRepository,
    private val tokenRepository: TokenRepository
) : CourseHandicapCalculatorUseCase {
    /**
     * The string inputs and a false flag go to courseHandicap. A null result becomes "-", so
     * callers always get a displayable string.
     */
    override fun computeHandicap(handicapIndex: String, slope: String, rating: String, par: String): String = courseHandicap(
        handicapIndex = handicapIndex,
        slope = slope,
        rating = rating,
        par = par,
        false
    ) ?: "-"

    /**
     * The logged user is wrapped in a Promise. Its success value is replaced by a second Promise
     * built from either the member stream or a single all-null value.
     */
    override fun courseHandicapInitialValues(): Promise<CourseHandicapInitialValues> {
        return Promise.from(tokenRepository.loggedUser)
            .onSuccessReturn { loggedUser ->
                val emptyFlow: Publisher<CourseHandicapInitialValues> = just(
                    CourseHandicapInitialValues(
                        handicapIndex = null,
                        slope = null,
                        rating = null,
                        par = null
                    )
                )
                // Only User.Value carries a card id, so it is the only case that reads the member.
                when (loggedUser) {
                    is User.Value -> Promise.from(memberInitialData(loggedUser.renbeDorCardId))
                    else -> Promise.from(emptyFlow)
                }
            }
    }

    /**
     * Member states that are still pending are skipped. switchMap restarts the course lookup
     * whenever a new member state arrives.
     */
    private fun memberInitialData(renbeDorCardId: String): Publisher<CourseHandicapInitialValues> {
        return memberRepository.member(renbeDorCardId)
            .filter { !it.isPending(false) }
            .switchMap { dsMember ->
                val member: Member? = dsMember.data()
                // A display handicap of "NH" in any letter case, such as "nh", is treated as
                // having no handicap.
                val defaultHandicap: String? = member?.displayHandicap?.takeIf { it.uppercase() != "NH" }
                // The course is fetched only when there is a usable handicap and both a default
                // course and a default tee. Otherwise the else branch emits only the handicap,
                // which may be null.
                if (defaultHandicap != null && member != null &&
                    member.defaultCourseId != null && member.defaultTeeId != null
                ) {
                    // first() takes the first non-pending course state. The tee whose id equals
                    // defaultTeeId supplies slope, rating and par as strings. If the tee is
                    // missing or the course has no data, only the handicap is returned.
                    courseRepository.course(member.defaultCourseId)
                        .filter { !it.isPending(false) }
                        .first()
                        .map { dsCourse ->
                            dsCourse.data()?.let { course ->
                                course.tees.firstOrNull { it.id == member.defaultTeeId }?.let { defaultTee ->
                                    CourseHandicapInitialValues(
                                        handicapIndex = defaultHandicap,
                                        slope = defaultTee.slope?.toString(),
                                        rating = defaultTee.rating?.toString(),
                                        par = defaultTee.par?.toString()
                                    )
                                } ?: CourseHandicapInitialValues(
                                    handicapIndex = defaultHandicap,
                                    slope = null,
                                    rating = null,
                                    par = null
                                )
                            } ?: CourseHandicapInitialValues(
                                handicapIndex = defaultHandicap,
                                slope = null,
                                rating = null,
                                par = null
                            )
                        }
                } else {
                    // Without a usable handicap this emits all nulls, for example when
                    // displayHandicap is "NH".
                    just(
                        CourseHandicapInitialValues(
                            handicapIndex = defaultHandicap,
                            slope = null,
                            rating = null,
                            par = null
                        )
                    )
                }
            }
    }
}
