/*
 * Declares operations keyed by contact source, one of which returns a publisher of
 * ThirdPartyResult values.
 */
package ca.renbedor.app.service

import com.dralanor.trikot.streams.reactive.ConcretePublisher

interface ThirdPartyContactService {
    fun connect(type: ThirdPartyContactType)
    fun refresh(type: ThirdPartyContactType)
    fun data(type: ThirdPartyContactType): ConcretePublisher<ThirdPartyResult>
}
