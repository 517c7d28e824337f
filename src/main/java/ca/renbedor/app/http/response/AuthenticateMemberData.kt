package ca.renbedor.app.http.response

import ca.renbedor.app.model.RenbeDorApiToken
import ca.renbedor.app.model.Token
import kotlinx.serialization.Serializable

/**
 * The two tokens a member gets on sign-in: the GolfNet session and the renbedor API token.
 */
@Serializable
data class AuthenticateMemberData(
    val golfnet: Token.Value,
    val renbedor: RenbeDorApiToken.Value
)
