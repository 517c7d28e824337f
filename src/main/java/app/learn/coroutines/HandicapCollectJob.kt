/*
 * Ties the handicap calculator and additional-content sections to the language view model's
 * enabled flow. Each emitted Boolean sets the visibility of both sections. A true value also
 * writes a fixed resource list into the video sections view model's _items state, which replaces
 * any list stored there before.
 */
package app.learn.coroutines

import app.base.ResourceItem
import app.extensions.setVisible
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.learn.view.LearnFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class HandicapCollectJob(
    private val fragment: LearnFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * Run by the fragment view's lifecycle scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        fragment.languageViewModel.enabled.collect(HandicapVisibilityCollector(fragment))
    }

    private class HandicapVisibilityCollector(
        private val fragment: LearnFragment
    ) : FlowCollector<Boolean> {
        /**
         * The calculator group needs both an authorized SDK config and a true flag. With the flag
         * true and isAuthorized false, the group stays hidden while the list is still shown,
         * because the list follows the flag alone.
         */
        override suspend fun emit(value: Boolean) = with(fragment.binding) {
            handicapCalculatorGroup.setVisible(fragment.sdkConfig.isAuthorized() && value)

            additionalContentRv.setVisible(value)
            // On false the list is only hidden. The items last written stay in _items, and
            // re-enabling writes the same list again.
            if (!value) return@with

            // Replaces the whole list with two groups in display order, each led by a header. The
            // first group holds four rules-education items with no icon, and the second holds two
            // other-app items that carry drawable icons. Every row stores a text key rather than
            // resolved text.
            fragment.videoSectionsViewModel._items.value =
                listOf(
                    ResourceItem.Header(
                        labelKey = "learn_additional_resources_title"
                    ),
                    ResourceItem.Item(
                        labelKey = "learn_rules_academy_title",
                        type = ResourceItem.Item.ItemType.RULES_ACADEMY,
                        iconResId = null
                    ),
                    ResourceItem.Item(
                        labelKey = "learn_spirit_of_the_game_title",
                        type = ResourceItem.Item.ItemType.SPIRIT_OF_THE_GAME,
                        iconResId = null
                    ),
                    ResourceItem.Item(
                        labelKey = "learn_more_about_rules_education_title",
                        type = ResourceItem.Item.ItemType.MORE_ABOUT_RULES_EDUCATION,
                        iconResId = null
                    ),
                    ResourceItem.Item(
                        labelKey = "learn_other_rules_resources_title",
                        type = ResourceItem.Item.ItemType.OTHER_RULES_RESOURCES,
                        iconResId = null
                    ),
                    ResourceItem.Header("common_other_apps_title"),
                    ResourceItem.Item(
                        labelKey = "common_open_title",
                        type = ResourceItem.Item.ItemType.THE_OPEN_APP,
                        iconResId = R.drawable.ic_the_open
                    ),
                    ResourceItem.Item(
                        labelKey = "common_womens_open_title",
                        type = ResourceItem.Item.ItemType.THE_AIG_WOMENS_OPEN_APP,
                        iconResId = R.drawable.ic_the_open_women
                    )
                )
        }
    }
}
