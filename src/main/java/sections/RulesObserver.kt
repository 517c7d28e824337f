/*
 * A function-typed observer, so it can be passed wherever a (Result2<RulesContent>) -> Unit is
 * expected. It drives the fragment's views directly and ignores results other than loading,
 * success and error.
 */
package sections

import app.media.RuleMappers
import app.model.Result2
import app.model.RulesContent

/**
 * Renders the sections screen. On success the first rule fills the header and the rules after it
 * are listed; picking one hands the owner the rule and its place in the whole content, the
 * position the rule screen scrolls to.
 */
internal class RulesObserver(private val fragment: SectionsFragment) : (Result2<RulesContent>) -> Unit {

    override fun invoke(outcome: Result2<RulesContent>) {
        when (outcome) {
            is Result2.Loading -> fragment.showLoading()
            is Result2.Success -> {
                fragment.showContent()
                val items = RuleMappers.toRuleDetails(outcome.data, fragment.clarificationMode)
                // On an empty mapped list, firstOrNull gives null and drop(1) gives an empty list,
                // so the title is updated with null and the list shows no rows.
                fragment.updateTitle(items.firstOrNull())
                // The header stands for the rule itself (position 0), so the list starts at 1.
                fragment.binding.contentView.adapter =
                    SectionsAdapter(items.drop(1), 1, ResultForwarder(fragment))
            }
            is Result2.Error -> fragment.showError(outcome, EmptyCallback)
            else -> {}
        }
    }
}
