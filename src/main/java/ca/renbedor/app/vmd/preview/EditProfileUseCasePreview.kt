/*
 * Fake profile use case for previews whose constructor flags choose the outcome: a photo or none,
 * a valid-looking or invalid postal code, and a save that succeeds or fails. profile emits a
 * single data state built from fixed values. save settles its promise only after a three-second
 * timer.
 */
package ca.renbedor.app.vmd.preview

import ca.renbedor.app.model.MemberProfileVisibility
import ca.renbedor.app.usecase.profile.EditProfileUpdatedData
import ca.renbedor.app.usecase.profile.EditProfileUseCase
import ca.renbedor.app.usecase.profile.EditProfileViewData
import ca.renbedor.app.vmd.util.stateDataData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.timers.DefaultTimerFactory
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.time.Duration.Companion.seconds
import org.reactivestreams.Publisher

open class EditProfileUseCasePreview(
    private val hasPhoto: Boolean = true,
    private val hasValidPostalCode: Boolean = true,
    private val isSaveSuccessful: Boolean = true,
) : EditProfileUseCase {

    override fun profile(): Publisher<DataState<EditProfileViewData, Throwable>> {
        // With hasPhoto false the view data has no photo URL.
        val photoUrl = if (hasPhoto) {
            "https://picsum.photos/2000/3000"
        } else {
            null
        }

        val postalCode = if (hasValidPostalCode) {
            "H3C0T5"
        } else {
            "ABC123"
        }

        // Visibility is fixed to public whatever the flags are.
        val visibility = MemberProfileVisibility.PUBLIC

        // The view data is wrapped by stateDataData and emitted once through just.
        return stateDataData(
            EditProfileViewData(
                photoUrl = photoUrl,
                firstName = "Alex",
                lastName = "Martin",
                city = "Saint-Charles Borromée",
                postalCode = postalCode,
                profileVisibility = visibility,
            )
        ).just()
    }

    override fun save(updatedProfile: EditProfileUpdatedData): Promise<Unit> {
        return Promise.create { resolve, reject ->
            DefaultTimerFactory().single(3.seconds) {
                if (isSaveSuccessful) {
                    resolve(Unit)
                } else {
                    // Failure rejects with a bare Throwable that has no message.
                    reject(Throwable())
                }
            }
        }
    }
}
