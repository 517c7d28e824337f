package app.usecase

import kotlinx.coroutines.flow.flow

/**
 * Reads the summary for the current language code and emits it once.
 */
fun DetailsFlow(holder: StoreSessionProvider) = flow {
    val languageCode = holder.statusDao.getStatusText()
    val data = holder.recordDao.getRecordSummary(languageCode = languageCode)
    emit(data)
}
