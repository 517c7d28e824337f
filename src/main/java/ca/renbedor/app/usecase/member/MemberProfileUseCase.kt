/*
 * Declares profile lookups, by card id or for the signed-in member, as streams of data states or a
 * single suspended value.
 */
package ca.renbedor.app.usecase.member

import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface MemberProfileUseCase {

    fun memberProfile(
        renbeDorCardId: String
    ): Publisher<DataState<MemberViewData, Throwable>>

    fun currentMemberProfile(): Publisher<DataState<MemberViewData, Throwable>>

    suspend fun currentMember(): MemberViewData
}
