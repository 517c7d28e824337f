/*
 * Updates the logged-in member's profile by loading the stored member and sending back a full
 * update body. The body copies every stored field, so only the email and the communication culture
 * come from the supplied MemberInformation. Member loading goes from the logged user to the member
 * repository keyed by card id, so both lookups must succeed before any update is sent.
 */
package ca.renbedor.app.usecase.member

import ca.renbedor.app.http.requestbody.UpdateMemberBody
import ca.renbedor.app.model.Member
import ca.renbedor.app.model.MemberInformation
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.TokenRepository
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.promise.Promise

class UpdateMemberUseCaseImpl(
    private val memberRepository: MemberRepository,
    private val tokenRepository: TokenRepository
) : UpdateMemberUseCase {

    override fun updateMember(memberInformation: MemberInformation): Promise<Unit> {
        // Nullable first name, last name, postal code and province are sent as empty strings,
        // while city, gender and birth date pass through as stored. The email is taken from
        // memberInformation.username.
        return fetchMember().onSuccessReturn { member ->
            memberRepository.updateMember(
                member.renbeDorCardId,
                UpdateMemberBody(
                    firstName = member.firstName.orEmpty(),
                    lastName = member.lastName.orEmpty(),
                    email = memberInformation.username,
                    gender = member.gender,
                    postalCode = member.postalCode.orEmpty(),
                    city = member.city,
                    province = member.province.orEmpty(),
                    birthDate = member.birthDate,
                    culture = memberInformation.communicationLanguage.toCulturev2(),
                    profileVisibility = member.profileVisibility,
                    canCommunicate = member.communications.canCommunicate
                )
            )
        }
    }

    /**
     * Rejects with a plain Throwable in two cases: when no user is logged in (NotSet) and when the
     * repository value for the card id is null. The when expression covers both User cases without
     * an else.
     */
    private fun fetchMember(): Promise<Member> {
        return Promise.from(tokenRepository.loggedUser)
            .onSuccessReturn { user ->
                when (user) {
                    is User.Value -> {
                        Promise.from(memberRepository.member(user.renbeDorCardId))
                            .onSuccessReturn {
                                val member = it.value()
                                if (member != null) {
                                    Promise.resolve(member)
                                } else {
                                    Promise.reject(Throwable("User not found"))
                                }
                            }
                    }
                    User.NotSet -> {
                        Promise.reject(Throwable("User no logged in"))
                    }
                }
            }
    }
}
