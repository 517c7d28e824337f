/*
 * Sorts rules by ascending order value, using compareValues.
 */
package app.usecase

import app.model.Rule

class RuleOrderComparator : Comparator<Rule> {

    override fun compare(a: Rule, b: Rule): Int = compareValues(a.order, b.order)
}
