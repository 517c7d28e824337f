/*
 * Loads the logged-in member as an editable profile stream and saves profile edits as a chain of
 * promises. profile() follows the logged user and switches to that member's repository stream,
 * turning each data state into EditProfileViewData. save() first resolves the current member, then
 * applies picture deletion and upload, and only after that sends the field update. The field
 * update merges edited values with unchanged ones from the fetched member. Both paths need
 * tokenRepository.loggedUser to hold a User.Value; otherwise they end in an error.
 */
package ca.renbedor.app.usecase.profile

import ca.renbedor.app.helper.postalcode.provinceCodeFromPostalCode
import ca.renbedor.app.http.requestbody.UpdateMemberBody
import ca.renbedor.app.model.Member
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.usecase.course.favorites.UserNotFound
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

class EditProfileUseCaseImpl(
    private val memberRepository: MemberRepository,
    private val tokenRepository: TokenRepository,
) : EditProfileUseCase {

    override fun profile(): Publisher<DataState<EditProfileViewData, Throwable>> {
        return tokenRepository.loggedUser
            .distinctUntilChanged()
            .switchMap { user ->
                when (user) {
                    is User.Value -> memberRepository.member(user.renbeDorCardId)
                        .mapData { member ->
                            EditProfileViewData(
                                photoUrl = member.imagePath,
                                firstName = member.firstName ?: "",
                                lastName = member.lastName ?: "",
                                city = member.city,
                                postalCode = member.postalCode?.replace(" ", "") ?: "",
                                profileVisibility = member.profileVisibility,
                            )
                        }
                    else -> just(DataState.error(UserNotFound()))
                }
            }
    }

    override fun save(updatedProfile: EditProfileUpdatedData): Promise<Unit> {
        // Runs in order: fetch member, update picture, update fields; a rejection at any step
        // skips the later steps.
        return fetchMember().onSuccessReturn { member ->
            updateProfilePicture(updatedProfile, member.renbeDorCardId).onSuccessReturn {
                updateMember(updatedProfile, member)
            }
        }
    }

    private fun updateProfilePicture(data: EditProfileUpdatedData, renbeDorCardId: String): Promise<Unit> {
        val deletePromise = when (data.removeCurrentProfilePicture) {
            true -> memberRepository.deleteProfilePicture(renbeDorCardId)
            else -> Promise.resolve(Unit)
        }
        // A failed delete is swallowed, so the upload and the field update still run.
        return deletePromise.onErrorReturn {
            // Ignore errors
            Promise.resolve(Unit)
        }.onSuccessReturn {
            // With no local photo path, nothing is uploaded and the chain simply continues.
            data.photoLocalPath?.let { photo ->
                memberRepository.uploadProfilePicture(renbeDorCardId, photo)
            } ?: Promise.resolve(Unit)
        }
    }

    private fun updateMember(data: EditProfileUpdatedData, member: Member): Promise<Unit> {
        // Only names, city, postal code and visibility come from the form; every other field is
        // copied from the fetched member, so it is sent back unchanged.
        val updateMemberBody = UpdateMemberBody(
            firstName = data.firstName,
            lastName = data.lastName,
            email = member.email,
            gender = member.gender,
            postalCode = data.postalCode,
            city = data.city,
            province = provinceCodeFromPostalCode(data.postalCode),
            birthDate = member.birthDate,
            culture = member.culture,
            profileVisibility = data.profileVisibility,
            canCommunicate = member.communications.canCommunicate,
            route = null
        )
        return memberRepository.updateMember(member.renbeDorCardId, updateMemberBody)
    }

    private fun fetchMember(): Promise<Member> {
        return Promise.from(tokenRepository.loggedUser)
            .onSuccessReturn { user ->
                when (user) {
                    is User.Value -> {
                        // A loaded state with no member value is turned into a "User not found"
                        // rejection.
                        Promise.from(memberRepository.member(user.renbeDorCardId))
                            .onSuccessReturn { value ->
                                value.value()?.let {
                                    Promise.resolve(it)
                                } ?: Promise.reject(Throwable("User not found"))
                            }
                    }
                    User.NotSet -> Promise.reject(Throwable("User no logged in"))
                }
            }
    }
}
