/*
 * Emits full-rules edition definitions in locale-aware alphabetical order, optionally keeping only
 * those linked to a definition clarification. Items are bucketed by the uppercased first character
 * of the title, buckets are ordered by the collator, and each bucket's titles are then sorted with
 * the same collator.
 */
package app.usecase

import app.model.Definition
import app.model.Edition
import app.model.ResultType
import java.text.Collator
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<List<Definition>>.emitSortedRules(
    owner: BooleanFlowUseCase,
    definitionOnly: Boolean
) {
    val locale = Locale.forLanguageTag(owner.languageRepository.getStatusText())
    val collator = Collator.getInstance(locale)
    // SECONDARY strength ignores case but keeps accents, so "a" and "A" compare equal while "a"
    // and "á" do not.
    collator.strength = Collator.SECONDARY


    val groupedByInitial = if(definitionOnly)
        owner.repository.searchAll(owner.languageRepository.getStatusText())
            .filter { it.editions.contains(Edition.FULL_RULES_OF_GOLF )}
            .filter { it.links.any { l -> l.type == ResultType.DEFINITION_CLARIFICATION} }
            .groupBy { it.title.first().toString().uppercase(locale) }
    else owner.repository.searchAll(owner.languageRepository.getStatusText())
        .filter { it.editions.contains(Edition.FULL_RULES_OF_GOLF )}
        .groupBy { it.title.first().toString().uppercase(locale) }

    val sortedGroupedByInitial = groupedByInitial.toSortedMap(collator)

    val sortedList = mutableListOf<Definition>()

    sortedGroupedByInitial.forEach { (initial, elements) ->
        val sortedElements = elements.sortedWith { lhs, rhs -> collator.compare(lhs.title, rhs.title) }
        sortedList.addAll(sortedElements)
    }
    emit(sortedList)
}
