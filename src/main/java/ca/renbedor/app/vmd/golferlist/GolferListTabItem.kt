/*
 * Models every kind of row a golfer list tab can show: section headers, error rows, empty-state
 * rows, golfer rows and a settings toggle row. Each variant supplies an identifier through
 * VMDIdentifiableContent so rows can be told apart. Because the interface is sealed, a when over
 * an item can cover every variant without an else branch.
 */
package ca.renbedor.app.vmd.golferlist

import ca.renbedor.app.model.Setting
import ca.renbedor.app.vmd.common.VMDLoadingButtonViewModel
import ca.renbedor.app.vmd.components.VMDErrorViewModel

import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

sealed interface GolferListTabItem : VMDIdentifiableContent {
    data class SectionTitle(
        val title: String,
        val isLoading: Boolean
    ) : GolferListTabItem {
        /**
         * The title doubles as the identifier, so two sections with the same title in one list
         * share an identifier.
         */
        override val identifier = title
    }

    data class ErrorCell(
        override val identifier: String,
        val errorViewModel: VMDErrorViewModel
    ) : GolferListTabItem

    /**
     * Both message and actionButton are nullable, and style falls back to NORMAL when the caller
     * does not pass one.
     */
    data class EmptyCell(
        override val identifier: String,
        val image: VMDImageResource,
        val title: String,
        val message: String?,
        val actionButton: VMDLoadingButtonViewModel<VMDTextContent>?,
        val style: GolferListEmptyCellStyle = GolferListEmptyCellStyle.NORMAL
    ) : GolferListTabItem

    data class Golfer(
        override val identifier: String,
        val initial: String,
        val photoUrl: VMDImageViewModel,
        val name: String,
        val location: String?,
        val clubName: String?,
        val icons: List<VMDImageResource>,
        val actionButton: VMDButtonViewModel<GolferFriendshipTextContent>?,
        val secondaryActionButtons: List<VMDButtonViewModel<VMDImageContent>>?,
        val showLoadingIndicator: Boolean,
        val isLoading: Boolean,
        val tapAction: (() -> Unit)?
    ) : GolferListTabItem

    /**
     * Wraps a toggle setting with a String type argument; GolferListViewModel.addOptionsItems
     * creates this row through the tab item factory.
     */
    data class ShowSuggestionsHomeOption(
        override val identifier: String,
        val data: Setting.Toggle<String>,
    ) : GolferListTabItem
}
