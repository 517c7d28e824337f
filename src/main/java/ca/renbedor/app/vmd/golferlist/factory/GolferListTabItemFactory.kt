/*
 * Declares how each kind of row in a golfer list tab is built. View models can ask for section
 * titles, golfer rows, loading placeholders, empty cells, toggle cells and error cells without
 * building components themselves. Callers supply the text and callbacks, and the implementation
 * picks the images, translations and button wiring.
 */
package ca.renbedor.app.vmd.golferlist.factory

import ca.renbedor.app.usecase.search.GolferViewData
import ca.renbedor.app.vmd.golferlist.GolferListTabItem
import kotlinx.coroutines.flow.StateFlow

interface GolferListTabItemFactory {
    fun sectionTitle(title: String, isLoading: Boolean = false): GolferListTabItem
    fun golfer(
        viewData: GolferViewData,
        tapAction: (() -> Unit)?,
        primaryButtonAction: (() -> Unit)?,
        secondaryButtonAction: (() -> Unit)?
    ): GolferListTabItem
    fun golferSelect(
        viewData: GolferViewData,
        buttonLabel: String,
        isLoading: Boolean,
        primaryButtonAction: () -> Unit,
        tapAction: () -> Unit
    ): GolferListTabItem
    /**
     * Returns a whole block of placeholder rows rather than one row. A null title means no section
     * header is included.
     */
    fun golfersLoading(title: String? = null): List<GolferListTabItem>
    fun contactStartCell(isLoading: Boolean, action: () -> Unit): GolferListTabItem
    fun contactEmptyCell(): GolferListTabItem
    fun suggestedGolfersOption(label: String, isOn: StateFlow<Boolean>, onCheckedChange: (Boolean) -> Unit): GolferListTabItem
    fun addGolferEmptyCell(title: String, addManuallyAction: () -> Unit): GolferListTabItem
    fun noResultsEmptyCell(searchQuery: String, emptyPlaceholderTitle: String, isFollowings: Boolean = false): GolferListTabItem
    fun errorCell(errorMessage: String, retryAction: () -> Unit): GolferListTabItem
    fun errorOpenSettingsCell(errorMessage: String, retryAction: () -> Unit): GolferListTabItem
}
