/*
 * States a contact result can take: not connected, connecting, loaded contacts, or a
 * ThirdPartyError.
 */
package ca.renbedor.app.service

sealed interface ThirdPartyResult {
    object NotConnected : ThirdPartyResult
    object Connecting : ThirdPartyResult
    data class Data constructor(val users: List<ThirdPartyContact>) : ThirdPartyResult
    data class Error constructor(val error: ThirdPartyError) : ThirdPartyResult
}
