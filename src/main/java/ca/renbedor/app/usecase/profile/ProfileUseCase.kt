package ca.renbedor.app.usecase.profile

import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.profile.scoreHistory.UserType
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface ProfileUseCase {
    val userType: UserType

    fun profileAccess(): Publisher<AccessLevel>
    /**
     * Loading and failure arrive as DataState values, so errors reach subscribers without ending
     * the stream.
     */
    fun profile(): Publisher<DataState<ProfileViewData, Throwable>>
    fun medias(): Publisher<DataState<List<ProfileMediaViewData>, Throwable>>
    fun membershipInformation(): Publisher<Optional<MembershipInformationViewData>>
    fun profileAction(): Publisher<ProfileActionViewData>

    fun refreshProfile()

    /**
     * Only media loading is retried separately; refreshProfile reloads the profile.
     */
    fun retryMedias()
}
