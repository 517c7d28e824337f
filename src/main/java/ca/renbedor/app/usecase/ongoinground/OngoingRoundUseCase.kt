/*
 * Declares a use case that exposes a stream of Boolean values about ongoing rounds.
 */
package ca.renbedor.app.usecase.ongoinground

import org.reactivestreams.Publisher

interface OngoingRoundUseCase {
    val hasOngoingRound: Publisher<Boolean>
}
