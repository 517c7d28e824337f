/*
 * Contract for reading a profile as a stream and saving edits.
 */
package ca.renbedor.app.usecase.profile

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

interface EditProfileUseCase {
    fun profile(): Publisher<DataState<EditProfileViewData, Throwable>>
    /**
     * Resolves once every save step has succeeded.
     */
    fun save(updatedProfile: EditProfileUpdatedData): Promise<Unit>
}
