/*
 * Turns a legal page type into a one-shot flow that emits that page's text, read from the provider
 * held by the given TextUseCase.
 */
package app.usecase

import app.model.LegalPage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LegalTextFlow(
    private val textType: LegalPage,
    private val strings: TextUseCase
) {

    fun asFlow(): Flow<String> {
        // Nothing is read until the flow is collected, and each collection reads the text again.
        return flow {
            val text = when (textType) {
                LegalPage.ABOUT -> strings.textProvider.getText("about_the_rules_of_golf_text")
                LegalPage.TERMS -> strings.textProvider.getText("the_r_a___app_terms_of_use")
                // THIRD_PARTY has no text from the provider and emits an empty string.
                LegalPage.THIRD_PARTY -> ""
                LegalPage.PRIVACY_POLICY -> strings.textProvider.getText("the_r_a___app_privacy_policy")
            }
            emit(text)
        }
    }
}
