/*
 * Saves the query through the owning use case's repository with putKey, then emits the resulting
 * Unit once.
 */
package app.usecase

import kotlinx.coroutines.flow.FlowCollector

internal class SaveSearchFlow(private val owner: ObserveByCodeUseCase, private val query: String) {
    suspend operator fun invoke(collector: FlowCollector<Unit>) {
        collector.emit(run {
            owner.repository.putKey(query)
        })
    }
}
