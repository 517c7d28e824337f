/*
 * Answers the ongoing-round question by passing on the hole-by-hole score repository's publisher
 * unchanged. The publisher is fetched once at construction and every subscriber shares it.
 */
package ca.renbedor.app.usecase.ongoinground

import ca.renbedor.app.repository.HoleByHoleScoreRepository
import org.reactivestreams.Publisher

class OngoingRoundUseCaseImpl(
    holeByHoleScoreRepository: HoleByHoleScoreRepository
) : OngoingRoundUseCase {

    override val hasOngoingRound: Publisher<Boolean> = holeByHoleScoreRepository.hasOngoingHoleByHoleScore()
}
