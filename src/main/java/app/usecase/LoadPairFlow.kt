/*
 * Emits one Result that pairs the configs listed for the current status text with the stored keys.
 */
package app.usecase

import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal suspend fun FlowCollector<CommonSituationsFlow.Result>.loadPairFlow(
    useCase: CommonSituationsFlow
) {
    // Each lookup that throws is logged and replaced by an empty list, so the Result is still
    // emitted.
    val configs = try {
        useCase.repository.listConfigs(useCase.languageRepository.getStatusText())
    } catch (e: Exception) {
        Timber.e(e)
        listOf()
    }
    val keys = try {
        useCase.repository.getKeys()
    } catch (e: Exception) {
        Timber.e(e)
        listOf<String>()
    }
    emit(CommonSituationsFlow.Result(configs, keys))
}
