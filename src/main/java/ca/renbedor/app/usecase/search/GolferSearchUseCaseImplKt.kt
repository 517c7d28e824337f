/*
 * Combines a contacts result stream with the friends data stream into one
 * ThirdPartyResultAndFriends stream. Connecting, Error and NotConnected keep their kind; only a
 * Data result depends on the friends state, which prioritiseData reduces first.
 */
@file:JvmName("GolferSearchUseCaseImplKt")

package ca.renbedor.app.usecase.search

import ca.renbedor.app.extensions.prioritiseData
import ca.renbedor.app.repository.FriendsContainer
import ca.renbedor.app.service.ThirdPartyError
import ca.renbedor.app.service.ThirdPartyResult
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

internal fun Publisher<ThirdPartyResult>.combineWithFriends(
    friendsPublisher: Publisher<DataState<FriendsContainer, Throwable>>,
): Publisher<ThirdPartyResultAndFriends> {
    // The when has no else, so every ThirdPartyResult case must be mapped here.
    return safeCombine(friendsPublisher).map { (thirdPartyResult, friendsDataState) ->
        when (thirdPartyResult) {
            ThirdPartyResult.Connecting -> ThirdPartyResultAndFriends.Connecting
            is ThirdPartyResult.Data -> {
                // While friends are Pending, the result stays Connecting even when contacts are
                // ready, and a friends failure becomes a Generic error with a fixed message,
                // dropping the original throwable.
                when (val prioritized = prioritiseData(friendsDataState)) {
                    is DataState.Pending -> ThirdPartyResultAndFriends.Connecting
                    is DataState.Data -> ThirdPartyResultAndFriends.Data(
                        thirdPartyResult.users,
                        prioritized.value,
                    )
                    is DataState.Error -> ThirdPartyResultAndFriends.Error(
                        ThirdPartyError.Generic(Throwable("Friends error")),
                    )
                }
            }
            is ThirdPartyResult.Error -> ThirdPartyResultAndFriends.Error(thirdPartyResult.error)
            ThirdPartyResult.NotConnected -> ThirdPartyResultAndFriends.NotConnected
        }
    }
}
