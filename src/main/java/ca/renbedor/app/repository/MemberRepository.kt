/*
 * Declares member profile access by card id. The member and their media are DataState streams, and
 * profile edits, deletion and profile picture changes are Promise<Unit> actions that carry only
 * completion or failure.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.http.requestbody.UpdateMemberBody
import ca.renbedor.app.model.Member
import ca.renbedor.app.model.MemberMedia
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

interface MemberRepository {
    fun member(renbeDorCardId: String): Publisher<DataState<Member, Throwable>>
    /**
     * forceRefresh defaults to false, so callers that omit it take the non-forced path.
     */
    fun refreshMember(
        renbeDorCardId: String,
        forceRefresh: Boolean = false
    ): Promise<Unit>
    fun medias(renbeDorCardId: String): Publisher<DataState<List<MemberMedia>, Throwable>>
    /**
     * Unlike refreshMember, this refresh returns a Publisher<Unit> rather than a Promise.
     */
    fun refreshMedias(renbeDorCardId: String): Publisher<Unit>
    fun deleteMember(renbeDorCardId: String, password: String): Promise<Unit>
    fun updateMember(renbeDorCardId: String, data: UpdateMemberBody): Promise<Unit>
    fun deleteProfilePicture(renbeDorCardId: String): Promise<Unit>
    fun uploadProfilePicture(renbeDorCardId: String, filePath: String): Promise<Unit>
}
