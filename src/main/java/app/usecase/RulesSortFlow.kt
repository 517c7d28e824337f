/*
 * Queries the rules of one edition for the current status text and emits them sorted by their
 * order field.
 */
package app.usecase

import app.model.Edition
import app.model.Rule
import kotlinx.coroutines.flow.FlowCollector

class RulesSortFlow(
    private val owner: GetRuleUseCase,
    private val section: Edition
) {
    /**
     * Only the three listed editions compare by order, and a null order sorts first. For any other
     * edition, both values are null and compareValues returns 0, so the stable sort keeps the
     * repository order.
     */
    class SectionComparator(private val section: Edition): Comparator<Rule> {
        override fun compare(p0: Rule?, p1: Rule?): Int {
            val value1 = when(section) {
                Edition.FULL_RULES_OF_GOLF,
                Edition.AMATEUR_STATUS,
                Edition.COMITEE_PROCEDURES -> p0?.order
                else -> null
            }

            val value2 = when(section) {
                Edition.FULL_RULES_OF_GOLF,
                Edition.AMATEUR_STATUS,
                Edition.COMITEE_PROCEDURES -> p1?.order
                else -> null
            }

            return compareValues(
                value1,
                value2
            )
        }

    }

    suspend fun collect(collector: FlowCollector<List<Rule>>) {
        val flow = owner.rulesRepository.queryByType(section, owner.languageRepository.getStatusText())
        collector.emit(flow
            .sortedWith(SectionComparator(section)))
    }
}
