package app.usecase

import app.model.AutoCompleteData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Loads the entry for the given key in the current language and emits it. */
class TextLookupFlow(
    private val that: ContentUseCase,
    private val parameters: String
) : Flow<AutoCompleteData?> {

    /**
     * Emits one value per collection; the current language is read first because it is part of the
     * lookup.
     */
    override suspend fun collect(collector: FlowCollector<AutoCompleteData?>) {
        val name = that.languageRepository.getStatusText()
        val label = that.repository.loadConfig(parameters, name)
        collector.emit(label)
    }

}
