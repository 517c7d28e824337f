/*
 * Runs a filtered search over several content sections and emits one combined result. The load
 * method reads the keyword and filter list from the parameters and fetches the study language
 * once. It then queries each selected section in turn through the use case's repositories and
 * sorts each list with its own comparator. Finally it emits a single Result holding all six lists
 * and their total count, while the private comparators supply the per-section orderings.
 */
package app.usecase

import app.model.Definition
import app.model.Edition
import app.model.Rule
import app.model.RuleType
import app.model.SearchResult
import app.model.VeldeNixContentPage
import kotlin.Comparator
import kotlinx.coroutines.flow.FlowCollector

internal class RulesLoadFlow(
    private val query: RulesSearchUseCase.Parameters,
    private val source: RulesSearchUseCase
) {

    suspend fun load(collector: FlowCollector<RulesSearchUseCase.Result>) {
        val query = query.keyword
        // The local val query now shadows the property with the keyword string, so this.query is
        // needed to reach the filter list.
        val filterList = this.query.filters
        // With no filter selected, every section is searched.
        val includeAll = filterList.none { it.isSelected }

        // A type is searched only if it appears in the filter list and is either selected or no
        // filter is selected; e.g. with DEFINITIONS selected alone, only definitions are queried,
        // while a type missing from the list is never searched.
        fun isSelected(type: SearchResult.RecordType): Boolean =
            filterList.any { it.type == type && (it.isSelected || includeAll) }

        // Read once and passed to every repository query below, so all sections use the same
        // language.
        val studyLanguage = source.languageRepository.getStatusText()

        suspend fun getFullRules(): List<Rule> = source.rulesRepository.queryByTypeAndKind(
            query,
            Edition.FULL_RULES_OF_GOLF,
            studyLanguage,
            null
        ).sortedWith(SectionOrderComparator())

        suspend fun getClarifications(): List<Rule> = source.rulesRepository.queryByKind(
            RuleType.RULE_INTERPRETATION,
            query,
            studyLanguage
        ).sortedWith(InterpretationOrderComparator())

        suspend fun getProcedures(): List<Rule> = source.rulesRepository.queryByTypeAndKind(
            query,
            Edition.COMITEE_PROCEDURES,
            studyLanguage,
            RuleType.RULE
        ).sortedWith(ProcedureOrderComparator())

        suspend fun getDefinitions(): List<Definition> =
            source.definitionsRepository.searchByName(query, studyLanguage)
                .sortedWith(RuleOrderComparator())

        suspend fun getAmateurRules(): List<Rule> = source.rulesRepository.queryByTypeAndKind(
            query,
            Edition.AMATEUR_STATUS,
            studyLanguage,
            RuleType.RULE
        ).sortedWith(AmateurStatusOrderComparator())

        suspend fun getLookups(): List<VeldeNixContentPage> =
            source.veldeNixRepository.findLookupItems(studyLanguage, query)
                .sortedWith(ClarificationOrderComparator())

        // Sections are fetched one after another in this order, not concurrently; an unselected
        // section contributes an empty list rather than being left out of the Result.
        val fullRules = if (isSelected(SearchResult.RecordType.RULES_OF_GOLF)) getFullRules()
            else emptyList()

        val clarifications = if (isSelected(SearchResult.RecordType.CLARIFICATIONS)) {
            getClarifications()
        } else emptyList()

        val procedures = if (isSelected(SearchResult.RecordType.COMMITTEE_PROCEDURES)) {
            getProcedures()
        } else emptyList()

        val definitions = if (isSelected(SearchResult.RecordType.DEFINITIONS)) {
            getDefinitions()
        } else emptyList()

        val amateurRules = if (isSelected(SearchResult.RecordType.RULES_OF_AMATEUR_STATUS)) {
            getAmateurRules()
        } else emptyList()

        val lookups = if (isSelected(SearchResult.RecordType.PLAYERS_RULE_FINDER)) getLookups()
            else emptyList()

        // The count is the sum of all six list sizes, e.g. 4 rules, 2 definitions and nothing else
        // gives 6.
        val totalNumber = listOf(
            fullRules, clarifications, procedures, definitions, amateurRules, lookups
        ).sumOf { it.size }

        // Exactly one Result is emitted per load call, after every selected query has finished.
        collector.emit(
            RulesSearchUseCase.Result(
                numberOfResults = totalNumber,
                rulesOfGolf = fullRules,
                clarifications = clarifications,
                committeeProcedures = procedures,
                definitions = definitions,
                rulesOfAmateur = amateurRules,
                playersRuleFinderItems = lookups
            )
        )
    }

    /**
     * These comparators sort ascending by order or title via compareValues, which places a null
     * key, or a null element, before any non-null one.
     */
    private class ProcedureOrderComparator : Comparator<Rule> {
        override fun compare(o1: Rule?, o2: Rule?): Int = compareValues(o1?.order, o2?.order)
    }

    private class InterpretationOrderComparator : Comparator<Rule> {
        override fun compare(o1: Rule?, o2: Rule?): Int = compareValues(o1?.order, o2?.order)
    }

    private class SectionOrderComparator : Comparator<Rule> {
        override fun compare(o1: Rule?, o2: Rule?): Int = compareValues(o1?.order, o2?.order)
    }

    private class RuleOrderComparator : Comparator<Definition> {
        override fun compare(o1: Definition?, o2: Definition?): Int =
            compareValues(o1?.title, o2?.title)
    }

    private class ClarificationOrderComparator : Comparator<VeldeNixContentPage> {
        override fun compare(o1: VeldeNixContentPage?, o2: VeldeNixContentPage?): Int =
            compareValues(o1?.title, o2?.title)
    }

    private class AmateurStatusOrderComparator : Comparator<Rule> {
        override fun compare(o1: Rule?, o2: Rule?): Int = compareValues(o1?.order, o2?.order)
    }
}
