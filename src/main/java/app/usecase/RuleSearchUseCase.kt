package app.usecase

import app.extensions.formatRuleReference
import app.model.DiagramCarousel
import app.model.Edition
import app.model.Rule
import app.model.RuleType
import app.model.RulesContent
import app.model.VideoInfo
import app.repository.QueryDao
import app.repository.StatusDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Builds the RulesContent flow for one rule screen: createFlow hands the parameters to
 * loadScreenDataFlow, and the suspend helpers here fetch neighbouring rules, search results and
 * per-rule dynamic content from the QueryDao in the given language.
 */
class RuleSearchUseCase @Inject constructor(
    private val repository: QueryDao,
    val languageRepository: StatusDao,
    dispatcher: CoroutineDispatcher
) : FlowUseCase2<RuleSearchUseCase.InputParameters, RulesContent>(dispatcher) {

    internal suspend fun collectInterpretations(
        interpretations: List<Rule>,
        currentLanguageId: String
    ): List<VideoInfo> {
        val items = mutableListOf<VideoInfo>()
        // Only rules that report dynamic content are visited. Each content id is looked up on its
        // own, and ids with no match are dropped. Results keep the order of rules and ids, and
        // duplicates are not removed.
        interpretations.filter { it.hasDynamicContent() }.forEach { interpretation ->
            interpretation.dynamicContent.forEach { contentId ->
                repository.queryOne(contentId, currentLanguageId)?.let { items += it }
            }
        }
        return items
    }

    internal suspend fun collectSummaries(
        interpretations: List<Rule>,
        currentLanguageId: String
    ): List<DiagramCarousel> {
        val items = mutableListOf<DiagramCarousel>()
        // Same walk as collectInterpretations, but findDetail is used to produce diagram carousels
        // instead of videos.
        interpretations.filter { it.hasDynamicContent() }.forEach { interpretation ->
            interpretation.dynamicContent.forEach { contentId ->
                repository.findDetail(contentId, currentLanguageId)?.let { items += it }
            }
        }
        return items
    }

    /**
     * The flow is cold, so the loading work runs again on each collection of the returned flow.
     */
    override fun createFlow(parameters: InputParameters): Flow<RulesContent> = flow {
        loadScreenDataFlow(this@RuleSearchUseCase, parameters)
    }

    internal suspend fun resolveRelatedRules(
        currentRule: Rule,
        isSectionAsTop: Boolean,
        currentLanguageId: String
    ): Pair<Rule?, Rule?> {
        // In committee procedures the next rule is the first entry of nextCommittee, or none if
        // that list is empty. Otherwise nextId is used, unless the rule has only a previous
        // interpretation.
        var nextRule: Rule? = when {
            currentRule.edition == Edition.COMITEE_PROCEDURES ->
                if (currentRule.nextCommittee.isNotEmpty()) {
                    repository.findOne(currentRule.nextCommittee[0], currentLanguageId)
                } else {
                    null
                }
            currentRule.hasOnlyPreviousInterpretation() -> null
            else -> repository.findOne(currentRule.nextId, currentLanguageId)
        }
        // The previous link falls back to previousId even for committee procedures when
        // previousCommittee is empty. This differs from the next link, which yields null in that
        // case.
        var previousRule: Rule? =
            repository.findOne(
                if (currentRule.edition == Edition.COMITEE_PROCEDURES && currentRule.previousCommittee.isNotEmpty()) {
                    currentRule.previousCommittee[0]
                } else {
                    currentRule.previousId
                },
                currentLanguageId
            )

        // When sections act as the top level, a neighbour without interpretations is skipped by
        // moving exactly one more step in the same direction, and that step is not checked again.
        // A null neighbour is left alone, because null == false is false.
        if (isSectionAsTop) {
            if (nextRule?.hasInterpretations() == false) {
                nextRule = repository.findOne(nextRule.nextId, currentLanguageId)
            }
            if (previousRule?.hasInterpretations() == false) {
                previousRule = repository.findOne(previousRule.previousId, currentLanguageId)
            }
        }

        return nextRule to previousRule
    }

    internal suspend fun loadFilteredRules(
        parentCodeName: String,
        isClarify: Boolean,
        currentLanguageId: String
    ): List<Rule> {
        val committeeSection = parentCodeName
        val rangeRules = repository.queryRange(committeeSection, currentLanguageId)

        // Interpretations are always removed. Clarify mode also removes committee subrules.
        val filteredRules = rangeRules.filter { rule ->
            if (isClarify) {
                rule.ruleType != RuleType.RULE_INTERPRETATION &&
                    rule.ruleType != RuleType.RULE_COMMITTEE_SUBRULE
            } else {
                rule.ruleType != RuleType.RULE_INTERPRETATION
            }
        }

        // Only the first remaining rule gets its committee neighbour links filled in, and this
        // changes that Rule object in place.
        if (filteredRules.isNotEmpty()) {
            loadNeighbors(filteredRules[0], currentLanguageId)
        }

        return filteredRules
    }

    /**
     * Finds the parent through parentCodeName, or the empty string if it is null. It then sets
     * one-element previous and next lists from the entries on either side of this rule in the
     * parent's subRuleIds. With subRuleIds [a, b, c] and codeName b, the index is 1, so previous
     * becomes [a] and next becomes [c]. A first entry gets only next, and a last entry gets only
     * previous. Existing lists are never cleared.
     */
    suspend fun loadNeighbors(info: Rule, currentLanguageId: String) {
        val neighbor = repository.findOne(info.parentCodeName.orEmpty(), currentLanguageId)
        neighbor?.also { currentRule ->
            val count = currentRule.subRuleIds.size
            val index = currentRule.subRuleIds.indexOf(info.codeName)
            if (index > 0) {
                info.previousCommittee = listOf(currentRule.subRuleIds[index - 1])
            }
            if (index < count - 1) {
                info.nextCommittee = listOf(currentRule.subRuleIds[index + 1])
            }
        }
    }

    suspend fun searchRules(
        keyword: String,
        currentLanguageId: String,
        isClarify: Boolean,
        isSectionAsTop: Boolean
    ): List<Rule> {
        // The final sort is stable, so rules with equal numbers and the same interpretation status
        // keep the RULE-first order from the first sort.
        val rules = repository.queryFiltered(keyword, isSectionAsTop, currentLanguageId)
        return rules.sortedWith(RuleTypeComparator())
            .filter { rule ->
                if (isSectionAsTop) {
                    // In section-as-top mode isClarify is ignored. Subrules and sections stay only
                    // if they carry interpretations.
                    rule.ruleType == RuleType.RULE_INTERPRETATION ||
                        rule.ruleType == RuleType.RULE ||
                        (rule.ruleType == RuleType.SUB_RULE && rule.hasInterpretations()) ||
                        (rule.ruleType == RuleType.RULE_SECTION && rule.hasInterpretations())
                } else {
                    if (isClarify) {
                        rule.ruleType != RuleType.RULE_INTERPRETATION &&
                            rule.ruleType != RuleType.RULE_COMMITTEE_SUBRULE
                    } else {
                        rule.ruleType != RuleType.RULE_INTERPRETATION
                    }
                }
            }.sortedWith(
                TieBreakComparator(
                    Comparator<Rule> { a, b ->
                        a.number.formatRuleReference().compareVersion(b.number.formatRuleReference())
                    }
                )
            )

    }

    data class InputParameters(
        val ruleEdition: Edition,
        val codeName: String,
        val clarificationMode: Boolean,
        val isCommitteSubRuleAsTop: Boolean,
        val fromCommitteeAsSublist: Boolean
    )

    private class RuleTypeComparator : Comparator<Rule> {
        override fun compare(a: Rule, b: Rule): Int {
            // The arguments are swapped, so true sorts before false and RULE-type entries come
            // first.
            return compareValues(b.ruleType == RuleType.RULE, a.ruleType == RuleType.RULE)
        }
    }

    private class TieBreakComparator(
        private val comparator: Comparator<Rule>
    ) : Comparator<Rule> {
        override fun compare(a: Rule, b: Rule): Int {
            val baseResult = comparator.compare(a, b)
            return if (baseResult == 0) {
                // For equal numbers, non-interpretations come before interpretations, since false
                // sorts before true.
                compareValues(a.ruleType == RuleType.RULE_INTERPRETATION, b.ruleType == RuleType.RULE_INTERPRETATION)
            } else {
                baseResult
            }
        }
    }
}

// Compares dot-separated numeric strings segment by segment.
private fun String.compareVersion(v2: String): Int {
    // Reads each dot-separated segment as a decimal number and compares the two strings pair by
    // pair. A missing segment counts as 0, so "1.2" equals "1.2.0". Segments compare by value, not
    // as text, so "1.10" is greater than "1.9".
    var i = 0
    var j = 0
    while (i < length || j < v2.length) {
        var num1 = 0
        while (i < length && this[i] != '.') {
            num1 = num1 * 10 + (this[i] - '0')
            i++
        }
        var num2 = 0
        while (j < v2.length && v2[j] != '.') {
            num2 = num2 * 10 + (v2[j] - '0')
            j++
        }
        if (num1 > num2) {
            return 1
        }
        if (num2 > num1) {
            return -1
        }
        // Steps past the dot. When an index moves beyond the end, the loop condition still handles
        // it, because that side then reads as 0.
        i++
        j++
    }
    return 0
}
