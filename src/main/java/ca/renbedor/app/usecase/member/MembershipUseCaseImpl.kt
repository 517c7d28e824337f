/*
 * Builds two external web links for the logged-in member, each returned as a Promise. The renewal
 * link reads the user's network id and signs it with an MD5 hash of that id joined to a configured
 * key. It adds the hash and a language code as form-encoded query parameters under the e-commerce
 * base URL. The benefits link reads the current locale and the user, then asks the network API for
 * a single-sign-on token for the user's card id and places it in a game-center login path. Both
 * links reject with UserNotFound when the logged user is not a User.Value.
 */
package ca.renbedor.app.usecase.member

import ca.renbedor.app.environment.GolfEnvironment
import ca.renbedor.app.helper.crypto.Crypto
import ca.renbedor.app.http.GolfNetApi
import ca.renbedor.app.model.Locale
import ca.renbedor.app.model.User
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.usecase.course.favorites.UserNotFound
import ca.renbedor.app.usecase.locale.LocaleUseCase
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import io.ktor.http.Parameters
import io.ktor.http.formUrlEncode

class MembershipUseCaseImpl(
    private val golfNetApi: GolfNetApi,
    private val tokenRepository: TokenRepository,
    private val localeUseCase: LocaleUseCase,
    private val crypto: Crypto,
    private val environment: GolfEnvironment
) : MembershipUseCase {
    override fun generateMembershipUrl(): Promise<String> {
        return Promise.from(tokenRepository.loggedUser).onSuccessReturn { user ->
            if (user is User.Value) {
                createUrl(user.networkId.toString())
            } else {
                Promise.reject(UserNotFound())
            }
        }
    }

    override fun generateMemberBenefitsUrl(cancellableManager: CancellableManager): Promise<String> {
        return Promise.from(localeUseCase.currentLocale()).onSuccessReturn { locale ->
            Promise.from(tokenRepository.loggedUser).onSuccessReturn { user ->
                if (user is User.Value) {
                    val renbeDorCardId = user.renbeDorCardId
                    // The token request runs only after the locale and the user have resolved.
                    // Example: with token abc and Locale.FR the result is
                    // <gameCenterBaseUrl>/login/abc?lang=fr-CA, and any other locale adds no query
                    // string.
                    getSSOToken(renbeDorCardId, cancellableManager).onSuccessReturn { token ->
                        Promise.resolve("${environment.gameCenterBaseUrl}/login/$token${if (locale == Locale.FR) "?lang=fr-CA" else ""}")
                    }
                } else {
                    Promise.reject(UserNotFound())
                }
            }
        }
    }

    private fun getSSOToken(renbeDorCardId: String, cancellableManager: CancellableManager): Promise<String> {
        return Promise.from(
            golfNetApi.getSSOTokenByCardId(renbeDorCardId, cancellableManager).onSuccessReturn {
                Promise.resolve(it.token)
            }
        )
    }

    /**
     * Reads the locale through localeUseCase.locale(), while the benefits link uses
     * currentLocale().
     */
    private fun createUrl(networkId: String): Promise<String> {
        return Promise.from(
            localeUseCase.locale().onSuccessReturn { locale ->
                val hash = crypto.md5("$networkId${environment.networkIdSecretKey}")
                // This when has no else, so it compiles only while it covers every Locale value,
                // which today are FR and EN.
                val lang = when (locale) {
                    Locale.FR -> "frca"
                    Locale.EN -> "en"
                }

                // formUrlEncode percent-encodes each value and joins the pairs with & in the order
                // they were appended, for example id=123&packet=<hash>&gold=1&lan=frca.
                val parameters = Parameters.build {
                    append("id", networkId)
                    append("packet", hash)
                    append("gold", "1")
                    append("lan", lang)
                }
                val url = "${environment.ecomBaseUrl}/renew?${parameters.formUrlEncode()}"
                Promise.resolve(url)
            }
        )
    }
}
