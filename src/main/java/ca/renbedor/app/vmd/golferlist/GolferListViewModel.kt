/*
 * Describes a golfer list screen as tabs, the index of the selected tab, and a close button. The
 * default addOptionsItems method builds one settings row: a toggle for whether the suggested
 * golfers row is visible. It reads the toggle's state from SettingsUseCase within the given scope
 * and writes changes back through the same use case.
 */
package ca.renbedor.app.vmd.golferlist

import ca.renbedor.app.extensions.eagerlyStateIn
import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.usecase.settings.SettingsUseCase
import ca.renbedor.app.vmd.common.VMDBaseViewModel
import ca.renbedor.app.vmd.golferlist.factory.GolferListTabItemFactory
import ca.renbedor.app.vmd.golferlist.subviewmodel.GolferListTabViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

import kotlinx.coroutines.CoroutineScope

interface GolferListViewModel : VMDBaseViewModel {
    val selectedTabIndex: Int
    val tabs: List<GolferListTabViewModel>

    fun updateSelectedTabIndex(index: Int)

    val closeButton: VMDButtonViewModel<VMDImageContent>

    fun addOptionsItems(
        i18N: I18N,
        tabItemFactory: GolferListTabItemFactory,
        settingsUseCase: SettingsUseCase,
        viewModelScope: CoroutineScope,
    ): List<GolferListTabItem> {
        val suggestedGolfersOption = tabItemFactory.suggestedGolfersOption(
            label = i18N.get(KWordTranslation.GOLFER_SEARCH_SUGGESTED_GOLFERS_OPTION_TITLE),
            isOn = settingsUseCase.isSuggestedGolfersRowVisible().eagerlyStateIn(viewModelScope, false),
            onCheckedChange = { settingsUseCase.setSuggestedGolfersRowVisibility(it) }
        )

        return listOf(suggestedGolfersOption)
    }
}
