/*
 * A shared glossary-entry callback that returns Unit and ignores its entry.
 */
package definitioninfo

import app.media.GlossaryEntry

object NoOpItemAction : (GlossaryEntry) -> Unit {
    override fun invoke(item: GlossaryEntry) = Unit
}
