package app.usecase

import kotlinx.coroutines.flow.flow

/**
 * Resolves the current locale first, then emits one lookup range matching request.
 */
fun FilteredListFlow(
    source: ClientSessionProvider,
    request: String
) = flow {
    val languageCode = source.statusDao.getStatusText()
    val result = source.lookupDao.findLookupRange(
        query = request,
        locale = languageCode
    )
    emit(result)
}
