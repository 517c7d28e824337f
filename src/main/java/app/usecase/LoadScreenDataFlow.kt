/*
 * Builds one RulesContent for a rule code: it picks the rules by a filtered load or by a search,
 * then derives related references, summaries and interpretations from them and emits the bundle
 * once.
 */
package app.usecase

import app.model.RulesContent
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<RulesContent>.loadScreenDataFlow(
    useCase: RuleSearchUseCase,
    parameters: RuleSearchUseCase.InputParameters
) {
    val language = useCase.languageRepository.getStatusText()
    // Either committee flag selects the filtered load; otherwise searchRules runs with the
    // clarification flag.
    val rules = when {
        parameters.fromCommitteeAsSublist || parameters.isCommitteSubRuleAsTop ->
            useCase.loadFilteredRules(parameters.codeName, parameters.isCommitteSubRuleAsTop, language)

        else -> useCase.searchRules(
            parameters.codeName, language,
            isClarify = parameters.clarificationMode, isSectionAsTop = parameters.isCommitteSubRuleAsTop
        )
    }
    // Only the first rule feeds resolveRelatedRules, and its pair fills the last two RulesContent
    // fields.
    val fallbackRef = useCase.resolveRelatedRules(rules[0], parameters.isCommitteSubRuleAsTop, language)
    val summaries = useCase.collectSummaries(rules, language)
    val interpretations = useCase.collectInterpretations(rules, language)

    emit(RulesContent(rules, summaries, interpretations, fallbackRef.first, fallbackRef.second))
}
