/*
 * Creates an account and then signs the new user in. A progress flag is raised on the token
 * repository, the current locale is read, the account is created through the admin API, a token is
 * fetched with the new credentials, and the member's profile visibility is saved. The flag is
 * cleared when the chain settles. Failures after creation are reported as
 * LoginFailureAfterCreateAccount, while failures before it pass through as they are.
 */
package ca.renbedor.app.usecase.createaccount

import ca.renbedor.app.helper.postalcode.provinceCodeFromPostalCode
import ca.renbedor.app.http.GolfNetAdminApi
import ca.renbedor.app.http.requestbody.UpdateMemberBody
import ca.renbedor.app.model.CreateAccount
import ca.renbedor.app.model.Gender
import ca.renbedor.app.model.MemberProfileVisibility
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.LocaleRepository
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.TokenRepository
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

class CreateAccountUseCaseImpl(
    private val golfNetAdminApi: GolfNetAdminApi,
    private val tokenRepository: TokenRepository,
    private val memberRepository: MemberRepository,
    private val localeRepository: LocaleRepository
) : CreateAccountUseCase {

    override fun createAccount(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        gender: Gender,
        postalCode: String?,
        subscribeToNewsletter: Boolean,
        profileVisibility: MemberProfileVisibility,
        cancellableManager: CancellableManager
    ): Promise<Unit> {
        // The flag is raised before any async work and lowered in the finally block below, so it
        // is cleared on success and on every rejection alike.
        tokenRepository.setAccountCreationInProgress(true)
        // The locale is converted to the culture sent with the account. The province is derived
        // from the postal code, and a null postal code is sent as an empty string.
        return Promise.from(localeRepository.currentLocale())
            .onSuccessReturn { currentLocale ->
                return@onSuccessReturn golfNetAdminApi.createAccount(
                    createAccount = CreateAccount(
                        email = email,
                        password = password,
                        firstName = firstName,
                        lastName = lastName,
                        gender = gender,
                        prov = provinceCodeFromPostalCode(postalCode),
                        postalCode = postalCode.orEmpty(),
                        canCommunicate = subscribeToNewsletter,
                        culture = currentLocale.toCulture(),
                    ),
                    cancellableManager = cancellableManager
                )
            }
            .onSuccessReturn {
                // The email doubles as the username. The onErrorReturn below wraps only this
                // login-and-update branch, so any rejection from fetchToken or the visibility
                // update becomes LoginFailureAfterCreateAccount. A createAccount failure skips
                // this step untouched.
                return@onSuccessReturn tokenRepository.fetchToken(username = email, password = password)
                    .onSuccessReturn {
                        return@onSuccessReturn updateMemberProfileVisibility(profileVisibility = profileVisibility)
                    }
                    .onErrorReturn { Promise.reject(LoginFailureAfterCreateAccount()) }
            }
            .`finally` {
                tokenRepository.setAccountCreationInProgress(false)
            }
    }

    /**
     * Reads the logged-in user, loads their member record once it has a value, and writes it back
     * with the new visibility. Rejects if no user is logged in.
     */
    @Suppress("ComplexMethod")
    private fun updateMemberProfileVisibility(
        profileVisibility: MemberProfileVisibility
    ): Promise<Unit> {
        return Promise
            .from(tokenRepository.loggedUser)
            .onSuccessReturn { user ->
                if (user is User.Value) {
                    return@onSuccessReturn Promise
                        .from(memberRepository.member(user.renbeDorCardId).filterValue())
                        .onSuccessReturn { member ->
                            val updatedMember = member.copy(
                                profileVisibility = profileVisibility
                            )
                            // The update body is rebuilt from the whole fetched member, so every
                            // other field is resent with its current value. Null names, postal
                            // code and province become empty strings, and club is sent as null.
                            memberRepository.updateMember(
                                renbeDorCardId = user.renbeDorCardId,
                                data = UpdateMemberBody(
                                    firstName = updatedMember.firstName.orEmpty(),
                                    lastName = updatedMember.lastName.orEmpty(),
                                    email = updatedMember.email,
                                    gender = updatedMember.gender,
                                    postalCode = updatedMember.postalCode.orEmpty(),
                                    city = updatedMember.city,
                                    province = updatedMember.province.orEmpty(),
                                    birthDate = updatedMember.birthDate,
                                    culture = updatedMember.culture,
                                    profileVisibility = updatedMember.profileVisibility,
                                    canCommunicate = updatedMember.communications.canCommunicate,
                                    club = null
                                )
                            )
                        }
                } else {
                    // The caller turns this rejection into LoginFailureAfterCreateAccount.
                    return@onSuccessReturn Promise.reject(Throwable("User not logged in"))
                }
            }
    }
}
