/*
 * Emits one record summary, looked up with the code from languageRepository.
 */
package app.usecase

import kotlinx.coroutines.flow.flow

fun DetailsFlow(holder: RuleListUseCase) = flow {
    val languageCode = holder.languageRepository.getStatusText()
    val data = holder.repository.getRecordSummary(languageCode)
    emit(data)
}
