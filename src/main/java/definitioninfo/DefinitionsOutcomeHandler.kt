/*
 * Reacts to definition load outcomes. Loading2 shows the spinner, errors show the fragment's error
 * view with a callback that does nothing, and success maps the definitions to list entries. The
 * first mapped entry is cast to a Definition to bind the title. Unless the fragment sits in a
 * pop-up host or came from the view button, that entry is also bound as an item.
 */
package definitioninfo

import app.media.GlossaryEntry as DefinitionInfoItem
import app.media.RuleMappers.toDefinitionEntry
import app.model.DefinitionContent
import app.model.Result2 as Outcome
import ui.definitions.DefinitionInfoAdapter

class DefinitionsOutcomeHandler(private val fragment: DefinitionInfoFragment) : (Outcome<app.model.DefinitionContent>) -> Unit {
    override fun invoke(outcome: Outcome<app.model.DefinitionContent>) {
        // Plain Loading and Idle fall to the else branch and change nothing.
        when (outcome) {
            is Outcome.Loading2 -> fragment.showLoading()
            is Outcome.Success -> {
                fragment.showContent()
                val entries = outcome.data?.definitions?.map { toDefinitionEntry(it) }
                // A null or empty list leaves the content view shown but unbound.
                if (entries != null && entries.isNotEmpty()) {
                    // The first entry is always the definition itself
                    val definition = entries.first()

                    fragment.bindTitle(definition as DefinitionInfoItem.Definition)
                    fragment.binding.recyclerView.adapter = DefinitionInfoAdapter(
                        entries,
                        fragment.clarificationMode,
                        fragment.adapter,
                        NoOpItemAction,
                    )
                    if (!fragment.isPopUpDialogHost && !fragment.fromTapViewButton) {
                        fragment.bindItem(definition)
                    }
                }
            }
            is Outcome.Error -> {
                fragment.showError(outcome, NoOpCallback)
            }
            else -> {}
        }
    }
}
