/*
 * Builds a course's view data as a stream, adjusted to the logged-in member's gender when there is
 * one. The logged user drives the chain. A user value chains the member lookup into the course
 * lookup. Any other value goes straight to the course with an unspecified gender.
 */
package ca.renbedor.app.usecase.course.details

import ca.renbedor.app.extensions.data
import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.model.Gender
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.CourseRepository
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.usecase.course.CourseViewData
import ca.renbedor.app.usecase.course.toViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

class CourseDetailsUseCaseImpl(
    private val i18N: I18N,
    private val tokenRepository: TokenRepository,
    private val memberRepository: MemberRepository,
    private val courseRepository: CourseRepository
) : CourseDetailsUseCase {
    /**
     * distinctUntilChanged keeps a repeated emission of the same user from restarting the lookups.
     * switchMap drops the previous inner chain whenever the user changes.
     */
    override fun courseDetails(courseId: Int): Publisher<DataState<CourseViewData, Throwable>> =
        tokenRepository.loggedUser
            .distinctUntilChanged()
            .switchMap { loggedUser ->
                if (loggedUser is User.Value) {
                    // Each member emission re-subscribes to the course. The member's loading,
                    // error or data state therefore triggers a fresh conversion.
                    memberRepository.member(loggedUser.renbeDorCardId).switchMap { memberDataState ->
                        courseRepository.course(courseId).mapDataStateData {
                            it.toViewData(
                                i18N,
                                memberDataState.data?.gender ?: Gender.UNSPECIFIED
                            )
                        }
                    }
                } else {
                    // Without a logged user, no member is looked up and the course is converted
                    // with the unspecified gender.
                    courseRepository.course(courseId).mapDataStateData { courseDetails ->
                        courseDetails.toViewData(i18N, Gender.UNSPECIFIED)
                    }
                }
            }
}
