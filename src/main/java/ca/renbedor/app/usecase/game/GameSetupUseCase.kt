/*
 * Declares the check for whether a round with the given players may be scored net.
 */
package ca.renbedor.app.usecase.game

import ca.renbedor.app.usecase.score.holebyhole.StartRoundPlayerViewData
import com.dralanor.trikot.streams.reactive.promise.Promise

interface GameSetupUseCase {
    fun canPlayNetScore(friends: List<StartRoundPlayerViewData>): Promise<Boolean>
}
