/*
 * Emits one record from findRecordById, called with the code read from languageRepository.
 */
package app.usecase

import kotlinx.coroutines.flow.flow

fun TitleFlow(handler: RuleSectionUseCase) = flow {
    val languageCode = handler.languageRepository.getStatusText()
    val data = handler.repository.findRecordById(languageCode)
    emit(data)
}
