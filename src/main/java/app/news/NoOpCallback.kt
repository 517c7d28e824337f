/*
 * Does nothing when invoked; passed as the showError callback.
 */
package app.news

object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
