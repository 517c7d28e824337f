/*
 * A shared no-argument callback whose invoke does nothing.
 */
package definitioninfo

object NoOpCallback : (() -> Unit) {
    override fun invoke() {}
}
