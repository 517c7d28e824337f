package app.usecase

import kotlinx.coroutines.flow.flow

/**
 * Looks up the record for the current language code, emitting one value.
 */
fun TitleFlow(handler: StoreHandler) = flow {
    val languageCode = handler.statusDao.getStatusText()
    val data = handler.recordDao.findRecordById(languageCode = languageCode)
    emit(data)
}
