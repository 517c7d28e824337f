/*
 * Fakes a round submission for previews. A chain of timed steps reports progress fractions to the
 * caller's callback. The constructor flag decides whether the chain ends in COMPLETED or is
 * rejected after the 0.4 step.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.repository.SubmitHoleByHoleScoreOutcome
import ca.renbedor.app.usecase.roundsubmitprogress.RoundSubmitProgressUseCase
import com.dralanor.trikot.streams.reactive.delay
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class RoundSubmitProgressUseCasePreview(private val success: Boolean) : RoundSubmitProgressUseCase {

    /**
     * Each nested Promise resolves after its delay, and its onSuccessReturn reports the next
     * fraction. On success the callback sees 0.1, 0.4, 0.8 and 1.0 about one second apart,
     * followed by a half-second pause, so the whole call takes roughly 4.5 seconds.
     */
    override fun submitRound(progress: (Double) -> Unit): Promise<SubmitHoleByHoleScoreOutcome> =
        Promise.from(just(Unit).delay(1.toDuration(DurationUnit.SECONDS)))
            .onSuccessReturn {
                progress(0.1)
                Promise.from(just(Unit).delay(1.toDuration(DurationUnit.SECONDS)))
                    .onSuccessReturn {
                        progress(0.4)
                        // With success false the chain stops after reporting 0.4 and rejects, so
                        // the final COMPLETED mapping is not reached.
                        if (success) {
                            Promise.from(just(Unit).delay(1.toDuration(DurationUnit.SECONDS)))
                                .onSuccessReturn {
                                    progress(0.8)
                                    Promise.from(just(Unit).delay(1.toDuration(DurationUnit.SECONDS)))
                                        .onSuccessReturn {
                                            progress(1.0)
                                            Promise.from(just(Unit).delay(0.5.toDuration(DurationUnit.SECONDS)))
                                        }
                                }
                        } else {
                            Promise.reject(Throwable("Error"))
                        }
                    }
            }.onSuccessReturn {
                Promise.resolve(SubmitHoleByHoleScoreOutcome.COMPLETED)
            }
}
