/*
 * Emits one lookup range found for the request and the code read from languageRepository.
 */
package app.usecase

import kotlinx.coroutines.flow.flow

fun FilteredListFlow(
    source: RuleLookupUseCase,
    request: String
) = flow {
    val languageCode = source.languageRepository.getStatusText()
    val result = source.repository.findLookupRange(
        request,
        languageCode
    )
    emit(result)
}
