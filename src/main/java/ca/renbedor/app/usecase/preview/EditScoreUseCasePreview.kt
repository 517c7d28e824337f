/*
 * Stands in for score editing: nothing is ever loaded as the score being edited, submitting always
 * succeeds at once, and media editing is allowed but the media list stays empty.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.model.Media
import ca.renbedor.app.usecase.score.createscore.CreateScoreData
import ca.renbedor.app.usecase.score.editingscore.EditScoreUseCase
import ca.renbedor.app.usecase.score.editingscore.EditScoreViewData
import ca.renbedor.app.vmd.util.stateDataData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

class EditScoreUseCasePreview : EditScoreUseCase {

    /**
     * Emits nothing, so screens that wait on the score being edited never receive one.
     */
    override val editingScore: Publisher<EditScoreViewData> = Publishers.never()

    /**
     * Resolves right away with Unit and never calls progress, so no upload progress is reported.
     */
    override fun submitScore(data: CreateScoreData, progress: (Double) -> Unit): Promise<Unit> {
        return Promise.resolve(Unit)
    }

    override fun canEditMedias(): Publisher<Boolean> = just(true)

    /**
     * A single data state holding an empty list, never pending or failed.
     */
    override fun medias(): Publisher<DataState<List<Media>, Throwable>> = just(
        stateDataData(
            emptyList()
        )
    )

    /**
     * Adding and removing media are no-ops, so the media list above never changes.
     */
    override fun addLocalMedia(mediaType: Media.Type, path: String, thumbnailPath: String?) {
    }

    override fun removeMedia(media: Media) {
    }
}
