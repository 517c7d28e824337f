/*
 * Invoking it hands the item-and-index pair to the owning fragment's onResult.
 */
package sections

import app.media.RuleItem

internal class ResultForwarder(val owner: SectionsFragment):(Pair<RuleItem,Int>)->Unit {
    override fun invoke(p1: Pair<RuleItem,Int>) {
        owner.onResult(p1 )
    }
}
