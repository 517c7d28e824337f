package app.usecase

import app.model.RulesContent
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<RulesContent>.loadScreenDataFlow(
    useCase: RuleSearchUseCase,
    parameters: RuleSearchUseCase.InputParameters
) {
    val language = useCase.languageRepository.getStatusText()
    val rules = when {
        // Either committee flag routes to filtered loading, with isCommitteeSubRuleAsTop passed
        // through; otherwise a search also uses clarificationMode.
        parameters.fromCommitteeAsSublist || parameters.isCommitteeSubRuleAsTop ->
            useCase.loadFilteredRules(parameters.codeName, language, parameters.isCommitteeSubRuleAsTop)

        else -> useCase.searchRules(
            parameters.codeName, language,
            parameters.isCommitteeSubRuleAsTop, parameters.clarificationMode
        )
    }
    // rules[0] requires a non-empty list; an empty result throws here before anything is emitted.
    val fallbackRef = useCase.resolveRelatedRules(rules[0], language, parameters.clarificationMode)
    val summaries = useCase.collectSummaries(rules, language)
    val interpretations = useCase.collectInterpretations(rules, language)

    // The pair's first and second become the last two RulesContent fields in that order.
    emit(RulesContent(rules, summaries, interpretations, fallbackRef.first, fallbackRef.second))
}
