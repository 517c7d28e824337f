/*
 * Looks up the tapped link's content and hands each outcome to LinkOutcomeHandler for this
 * fragment.
 */
package definitioninfo

import app.extensions.observeLiveData

class LinkClickHandler(private val fragment: DefinitionInfoFragment) : (String) -> Unit {
    override fun invoke(linkId: String) {
        fragment.observeLiveData(fragment.viewModel.observeLinkContent(linkId), LinkOutcomeHandler(fragment))
    }
}
