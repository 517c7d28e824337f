/*
 * Declares an editing flow for a completed score history entry. Start takes the entry to edit and
 * returns a promise, the in-editing stream exposes that entry, and update, submit or delete then
 * act on it. Media for the entry are streamed as data states and changed through local adds,
 * removals and an upload that reports progress.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.model.Media
import ca.renbedor.app.model.MemberScoreHistoryShowCompleted
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

interface EditMemberScoreHistoryRepository {

    fun startEditingMemberScoreHistory(
        memberScoreHistoryShowCompleted: MemberScoreHistoryShowCompleted
    ): Promise<Unit>

    fun memberScoreHistoryInEditing(): Publisher<MemberScoreHistoryShowCompleted>

    /**
     * Progress defaults to a no-op lambda, so callers may leave it out.
     */
    fun submitMemberScoreHistoryInEditing(progress: (Double) -> Unit = {}): Promise<Unit>
    fun deleteMemberScoreHistoryInEditing()

    fun medias(): Publisher<DataState<List<Media>, Throwable>>

    fun addLocalMedia(mediaType: Media.Type, path: String, thumbnailPath: String?)
    fun removeMedia(media: Media)
    /**
     * Returns a Publisher of the entry rather than a Promise, unlike the other mutating calls.
     */
    fun updateMemberScoreHistoryInEditing(memberScoreHistoryShowCompleted: MemberScoreHistoryShowCompleted): Publisher<MemberScoreHistoryShowCompleted>
    fun updateMedias(progress: (Double) -> Unit): Promise<Unit>
    /**
     * Takes no argument and returns a promise, unlike deleteMemberScoreHistoryInEditing, which
     * returns Unit.
     */
    fun delete(): Promise<Unit>
}
