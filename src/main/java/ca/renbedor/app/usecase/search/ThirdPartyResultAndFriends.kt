/*
 * Internal states of a third-party lookup, shaped like the public search states, but failure holds
 * the raw service error and success holds the fetched contacts alongside the friends container.
 */
package ca.renbedor.app.usecase.search

import ca.renbedor.app.repository.FriendsContainer
import ca.renbedor.app.service.ThirdPartyContact
import ca.renbedor.app.service.ThirdPartyError

internal sealed interface ThirdPartyResultAndFriends {
    object NotConnected : ThirdPartyResultAndFriends
    object Connecting : ThirdPartyResultAndFriends
    data class Error(
        val error: ThirdPartyError,
    ) : ThirdPartyResultAndFriends
    data class Data(
        val users: List<ThirdPartyContact>,
        val friends: FriendsContainer,
    ) : ThirdPartyResultAndFriends
}
