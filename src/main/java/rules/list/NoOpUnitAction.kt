/*
 * Callback that does nothing, for places that expect a no-argument action.
 */
package rules.list

object NoOpUnitAction: () -> Unit {

    override fun invoke() {

    }
}
