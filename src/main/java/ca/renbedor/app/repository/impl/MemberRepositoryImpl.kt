/*
 * Wraps member profile access: reading and refreshing a cached member record, updating and
 * deleting the account through remote APIs, managing the profile picture and listing member media.
 * Reads and refreshes both go through one private helper that builds the request with a per-card
 * cache id, so a refresh rewrites the entry that member() observers read. The Promise-returning
 * methods turn a stream into one result by waiting for the first non-pending state.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.datasource.media.MemberMediasDataSource
import ca.renbedor.app.datasource.media.MemberMediasDataSourceRequest
import ca.renbedor.app.datasource.member.MemberDataSource
import ca.renbedor.app.datasource.member.MemberDataSourceRequest
import ca.renbedor.app.extensions.data
import ca.renbedor.app.extensions.mapDataStateData
import ca.renbedor.app.http.CompetitionsApi
import ca.renbedor.app.http.RenbeDorApiV2
import ca.renbedor.app.http.requestbody.UpdateMemberBody
import ca.renbedor.app.model.DeleteRenbeDorMemberBody
import ca.renbedor.app.model.Member
import ca.renbedor.app.model.MemberMedia
import ca.renbedor.app.model.MemberMediaResponse
import ca.renbedor.app.repository.MemberRepository

import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

class MemberRepositoryImpl(private val dataSource: MemberDataSource,
                           private val mediasDataSource: MemberMediasDataSource,
                           private val renbeDorApiV2: RenbeDorApiV2,
                           private val competitionsApi: CompetitionsApi) : MemberRepository {

    override fun member(renbeDorCardId: String): Publisher<DataState<Member, Throwable>> {
        return readDataSource(renbeDorCardId, DataSourceRequest.Type.USE_CACHE, false)
    }

    override fun updateMember(renbeDorCardId: String, data: UpdateMemberBody): Promise<Unit> {
        // After a successful update, the member is refreshed without forcing, so cached observers
        // get the new data. The returned promise settles when that refresh does.
        return renbeDorApiV2.updateMember(renbeDorCardId, data).onSuccessReturn {
            refreshMember(renbeDorCardId, false)
        }
    }

    override fun refreshMember(renbeDorCardId: String, forceRefresh: Boolean): Promise<Unit> {
        // Pending states are skipped, so the promise settles on the first finished state and its
        // value is replaced with Unit.
        return Promise.from(readDataSource(renbeDorCardId, DataSourceRequest.Type.REFRESH_CACHE, forceRefresh).filter { !it.isPending() }).onSuccessReturn { Promise.resolve(Unit) }
    }

    override fun deleteMember(renbeDorCardId: String, password: String): Promise<Unit> {
        // Takes the first state that carries member data, which may be the cached record.
        return Promise.from(member(renbeDorCardId).filterNotNull {
            it.data()
        }.first()).onSuccessReturn { member ->
            val username = member.username ?: member.email
            username?.let {
                competitionsApi.deleteMember(member.renbeDorCardId, DeleteRenbeDorMemberBody(username, password)).onSuccessReturn {
                    // A response whose success flag is false becomes an InvalidCredentialsError
                    // rejection.
                    if (it.success) Promise.resolve(Unit) else Promise.reject(InvalidCredentialsError())
                }
            } ?: Promise.reject(Throwable())
        }
    }

    override fun uploadProfilePicture(renbeDorCardId: String, filePath: String): Promise<Unit> {
        return renbeDorApiV2.uploadProfilePicture(renbeDorCardId, filePath)
    }

    override fun deleteProfilePicture(renbeDorCardId: String): Promise<Unit> {
        return renbeDorApiV2.deleteProfilePicture(renbeDorCardId)
    }

    override fun medias(renbeDorCardId: String): Publisher<DataState<List<MemberMedia>, Throwable>> {
        // Each state's value is cast to MemberMediaResponse to reach its files list; a value of
        // any other type makes the cast throw ClassCastException.
        return mediasDataSource.read(MemberMediasDataSourceRequest(
                renbeDorCardId = renbeDorCardId
        )).mapDataStateData { (it.value as MemberMediaResponse).files }
    }

    override fun refreshMedias(renbeDorCardId: String): Publisher<Unit> {
        // Each non-pending state of the refresh is emitted as Unit.
        return mediasDataSource.read(MemberMediasDataSourceRequest(renbeDorCardId = renbeDorCardId,
                requestType = DataSourceRequest.Type.REFRESH_CACHE))
                .filter { !it.isPending() }.map { Unit }
    }

    private fun readDataSource(renbeDorCardId: String, requestType: DataSourceRequest.Type, forceRefresh: Boolean): Publisher<DataState<Member, Throwable>> {
        // member() and refreshMember() share this cache id; for example, card "A1" gives
        // "memberA1".
        return dataSource.read(MemberDataSourceRequest(cacheableId = "member$renbeDorCardId",
                renbeDorCardId = renbeDorCardId,
                requestType = requestType, forceRefresh = forceRefresh)).mapDataStateData { it.value }
    }

    class InvalidCredentialsError : Throwable()
}
