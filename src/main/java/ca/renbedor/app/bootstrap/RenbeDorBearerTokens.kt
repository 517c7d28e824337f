/*
 * Asks the token repository for the current API token and wraps it as Ktor bearer tokens, using
 * the same token for access and refresh. Any result other than a Value yields null.
 */
package ca.renbedor.app.bootstrap

import ca.renbedor.app.model.RenbeDorApiToken
import io.ktor.client.plugins.auth.providers.BearerTokens

suspend fun ServiceLocatorImpl.syncBearerTokens(): BearerTokens? {
    return when (val token = tokenRepository.syncApiToken()) {
        is RenbeDorApiToken.Value -> BearerTokens(
            accessToken = token.apiToken,
            refreshToken = token.apiToken
        )
        else -> null
    }
}
