/*
 * Orders hole-by-hole scores by ascending hole number using compareValues, so sorting with it
 * lists the lowest hole first.
 */
package ca.renbedor.app.viewmodels.score.createscore

import ca.renbedor.app.usecase.score.createscore.BasicHoleByHoleScore

import kotlin.comparisons.compareValues

class HoleNumberComparator : Comparator<BasicHoleByHoleScore> {
    override fun compare(
        o1: BasicHoleByHoleScore,
        o2: BasicHoleByHoleScore
    ): Int {
        return compareValues(o1.number, o2.number)
    }
}
