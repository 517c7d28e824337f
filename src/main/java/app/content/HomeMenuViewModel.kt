/*
 * Holds the browse screen's fixed list of resource entries and exposes the rules-finder settings
 * as LiveData. The list is built once in init and published through a StateFlow, so collectors
 * receive it at once. The settings LiveData exists only after observeVisibility has been called,
 * and because it is lateinit, reading it earlier throws.
 */
package app.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.base.ResourceItem
import app.model.Result2
import app.usecase.LanguagesFlow
import app.usecase.ObserveVeldeNixSettingsUseCase
import com.garmelia.android.rulesofgolf.common.R
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class HomeMenuViewModel @Inject constructor(
    private val checkPlayersRuleFinderVisibility: ObserveVeldeNixSettingsUseCase,
    checkShowSurveyEntryPoint: LanguagesFlow,
) : ViewModel() {

    /**
     * Only the read-only view below is public, so the UI can collect the list but cannot replace
     * it.
     */
    private val mutableItems = MutableStateFlow<List<ResourceItem>>(emptyList())
    val items: StateFlow<List<ResourceItem>> = mutableItems

    init {
        loadItems()
    }

    private fun loadItems() {
        // Entries are in display order: each Header opens a section, and the Items after it belong
        // to that section until the next Header. Labels are text lookup keys, and only the two app
        // entries carry icons.
        mutableItems.value = listOf(
            ResourceItem.Header(labelKey = "learn_additional_resources_title"),
            ResourceItem.Item(
                labelKey = "common_handicapping_rules_title",
                type = ResourceItem.Item.ItemType.RULES_OF_HANDICAPING,
                iconResId = null
            ),
            ResourceItem.Item(
                labelKey = "common_equipment_rules_title",
                type = ResourceItem.Item.ItemType.EQUIPMENT_RULES,
                iconResId = null
            ),
            ResourceItem.Item(
                labelKey = "common_amateur_rules_guidance_notes_title",
                type = ResourceItem.Item.ItemType.RULES_OF_AMATEUR_STATUS,
                iconResId = null
            ),
            ResourceItem.Header(labelKey = "common_other_apps_title"),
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

    lateinit var resultLiveData: LiveData<Result2<ObserveVeldeNixSettingsUseCase.Result>>

    /**
     * Sets [resultLiveData] to the availability of the visual rules finder and its expert mode.
     */
    fun observeVisibility() {
        // Each call replaces the property with a LiveData from a new execute call, so observers of
        // an earlier instance must reattach to receive the new one.
        resultLiveData = checkPlayersRuleFinderVisibility.execute(Unit).asLiveData()
    }
}
