/*
 * Emits a single Boolean: whether the repository's current language code is in the supported
 * locale list.
 */
package app.usecase

import kotlinx.coroutines.flow.FlowCollector

class IsSupportedFlow(private val useCase: LanguagesFlow) {

    suspend operator fun invoke(
        collector: FlowCollector<Boolean>
    ) {
        val languagecode = useCase.languageRepository.getStatusText()
        collector.emit(languagecode in SupportedLocales.locales)
    }
}
