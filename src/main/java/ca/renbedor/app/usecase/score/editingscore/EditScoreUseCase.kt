/*
 * Contract for editing a saved score: expose the score under edit and its media, add or remove
 * media, then submit the edited data.
 */
package ca.renbedor.app.usecase.score.editingscore

import ca.renbedor.app.model.Media
import ca.renbedor.app.usecase.score.createscore.CreateScoreData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

interface EditScoreUseCase {
    val editingScore: Publisher<EditScoreViewData>

    /**
     * Progress defaults to a callback that ignores its value.
     */
    fun submitScore(data: CreateScoreData, progress: (Double) -> Unit = {}): Promise<Unit>
    fun canEditMedias(): Publisher<Boolean>
    fun medias(): Publisher<DataState<List<Media>, Throwable>>
    fun addLocalMedia(mediaType: Media.Type, path: String, thumbnailPath: String? = null)
    fun removeMedia(media: Media)
}
