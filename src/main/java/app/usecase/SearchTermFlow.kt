/*
 * Reads the status text first, then emits the owner repository's lookup items for that text, once
 * per collection.
 */
package app.usecase

import kotlinx.coroutines.flow.FlowCollector

internal class SearchTermFlow(private val owner: ObserveLanguageUseCase) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(owner.repository.getLookupItems(owner.languageRepository.getStatusText()))
    }
}
