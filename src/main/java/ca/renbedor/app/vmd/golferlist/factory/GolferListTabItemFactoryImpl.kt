/*
 * Builds the GolferListTabItem rows a golfer list tab shows and turns caller data and callbacks
 * into view models for images, buttons and toggles. Text comes from the injected i18N, either
 * through fixed translation keys or by filling in a search query. Every image and button built
 * here gets the cancellableManager passed in at construction. Caller callbacks are set as button
 * actions through setAction. The class keeps only its two constructor values and changes neither,
 * so its methods can be called in any order and each call returns fresh items.
 */
package ca.renbedor.app.vmd.golferlist.factory

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.model.Setting
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.search.GolferFriendshipAction
import ca.renbedor.app.usecase.search.GolferViewData
import ca.renbedor.app.vmd.common.VMDLoadingButtonViewModelImpl
import ca.renbedor.app.vmd.components.VMDErrorViewModelImpl
import ca.renbedor.app.vmd.extensions.withGolferFriendship
import ca.renbedor.app.vmd.golferlist.GolferFriendshipButtonStyle
import ca.renbedor.app.vmd.golferlist.GolferFriendshipTextContent
import ca.renbedor.app.vmd.golferlist.GolferListEmptyCellStyle
import ca.renbedor.app.vmd.golferlist.GolferListTabItem
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import kotlinx.coroutines.flow.StateFlow

@Suppress("LongParameterList")
class GolferListTabItemFactoryImpl(
    private val i18N: I18N,
    private val cancellableManager: CancellableManager
) : GolferListTabItemFactory {

    override fun sectionTitle(title: String, isLoading: Boolean): GolferListTabItem.SectionTitle {
        return GolferListTabItem.SectionTitle(title, isLoading)
    }

    /**
     * Which buttons appear depends on the callbacks and on the loading state. A null
     * primaryButtonAction drops the friendship button. While viewData.isLoading is true, both the
     * friendship button and the image buttons are dropped, but isLoading is still passed on to the
     * row.
     */
    override fun golfer(
        viewData: GolferViewData,
        tapAction: (() -> Unit)?,
        primaryButtonAction: (() -> Unit)?,
        secondaryButtonAction: (() -> Unit)?
    ): GolferListTabItem.Golfer {
        return GolferListTabItem.Golfer(
            identifier = viewData.uniqueId,
            initial = viewData.initial.uppercase(),
            photoUrl = VMDComponents.Image.remote(viewData.photoUrl, cancellableManager = cancellableManager),
            name = viewData.name,
            location = viewData.location,
            clubName = viewData.clubName,
            icons = listOfNotNull(
                VMDGolfImageResource.INVITE_EMAIL_ICON.takeIf { viewData.emails.isNotEmpty() },
                VMDGolfImageResource.INVITE_SMS_ICON.takeIf { viewData.phoneNumbers.isNotEmpty() }
            ),
            actionButton = if (primaryButtonAction != null) {
                VMDComponents.Button.withGolferFriendship(i18N, viewData.action, cancellableManager) {
                    setAction(primaryButtonAction)
                }.takeUnless {
                    viewData.isLoading
                }
            } else null,
            secondaryActionButtons = viewData.action.secondaryActionImages?.mapIndexed { index, icon ->
                VMDComponents.Button.withImage(icon, cancellableManager = cancellableManager) {
                    // The first image triggers the primary action, the second one the secondary action
                    when (index) {
                        0 -> primaryButtonAction?.let { setAction(it) }
                        1 -> secondaryButtonAction?.let { setAction(it) }
                    }
                }
            }.takeUnless {
                viewData.isLoading
            },
            isLoading = viewData.isLoading,
            showLoadingIndicator = false,
            tapAction = tapAction,
        )
    }

    /**
     * Unlike golfer, the button here is always a red text button showing buttonLabel, and contact
     * icons and image buttons are left out. The caller's isLoading decides whether the button is
     * hidden, not viewData.isLoading.
     */
    override fun golferSelect(
        viewData: GolferViewData,
        buttonLabel: String,
        isLoading: Boolean,
        primaryButtonAction: () -> Unit,
        tapAction: () -> Unit
    ): GolferListTabItem.Golfer {
        return GolferListTabItem.Golfer(
            identifier = viewData.uniqueId,
            initial = viewData.initial.uppercase(),
            photoUrl = VMDComponents.Image.remote(viewData.photoUrl, cancellableManager = cancellableManager),
            name = viewData.name,
            location = viewData.location,
            clubName = viewData.clubName,
            icons = emptyList(),
            actionButton = VMDButtonViewModelImpl(
                cancellableManager = cancellableManager,
                content = GolferFriendshipTextContent(text = buttonLabel, style = GolferFriendshipButtonStyle.RED)
            ).apply { setAction(primaryButtonAction) }.takeUnless { isLoading },
            secondaryActionButtons = null,
            isLoading = isLoading,
            showLoadingIndicator = false,
            tapAction = tapAction
        )
    }

    /**
     * With a title the list has 11 items: a loading section title and then ten placeholder rows.
     * With a null title it has only the ten placeholder rows. Their identifiers run from
     * GOLFER_LOADING_1 to GOLFER_LOADING_10.
     */
    override fun golfersLoading(title: String?): List<GolferListTabItem> {
        return listOfNotNull(
            title?.let { sectionTitle(it, isLoading = true) },
            golferLoading("GOLFER_LOADING_1"),
            golferLoading("GOLFER_LOADING_2"),
            golferLoading("GOLFER_LOADING_3"),
            golferLoading("GOLFER_LOADING_4"),
            golferLoading("GOLFER_LOADING_5"),
            golferLoading("GOLFER_LOADING_6"),
            golferLoading("GOLFER_LOADING_7"),
            golferLoading("GOLFER_LOADING_8"),
            golferLoading("GOLFER_LOADING_9"),
            golferLoading("GOLFER_LOADING_10")
        )
    }

    // Placeholder golfer row displayed while the list is loading
    private fun golferLoading(identifier: String): GolferListTabItem.Golfer {
        // Uses fixed sample text and a null photo. isLoading stays false while
        // showLoadingIndicator is true, which is the reverse of the golfer and golferSelect rows.
        // No action is set on the FOLLOW button here, and the row has no tap action.
        return GolferListTabItem.Golfer(
            identifier = identifier,
            initial = "MW",
            photoUrl = VMDComponents.Image.remote(null, cancellableManager = cancellableManager),
            name = "Mike Weir",
            location = "Toronto, ON",
            clubName = "My golf club",
            icons = listOf(),
            actionButton = VMDComponents.Button.withGolferFriendship(i18N, GolferFriendshipAction.FOLLOW, cancellableManager),
            secondaryActionButtons = null,
            isLoading = false,
            tapAction = null,
            showLoadingIndicator = true
        )
    }

    override fun contactStartCell(
        isLoading: Boolean,
        action: () -> Unit
    ): GolferListTabItem.EmptyCell {
        // The button label is upper-cased, while the title and message are used as translated.
        return GolferListTabItem.EmptyCell(
            "START_CONTACT_CELL",
            image = VMDGolfImageResource.SEARCH_GOLFER_CONTACTS_ICON,
            title = i18N.get(KWordTranslation.GOLFER_SEARCH_CONNECT_TITLE),
            message = i18N.get(KWordTranslation.GOLFER_SEARCH_CONNECT_MESSAGE_CONTACT),
            actionButton = VMDLoadingButtonViewModelImpl(cancellableManager, defaultContent = VMDTextContent(text = i18N.get(KWordTranslation.GOLFER_SEARCH_CONNECT_BUTTON_CONTACT).uppercase())).apply {
                // The same flag shows the button's loading state and disables it, so a false
                // isLoading leaves the button enabled.
                this.isLoading = isLoading
                isEnabled = !isLoading
                setAction(action)
            }
        )
    }

    override fun contactEmptyCell(): GolferListTabItem.EmptyCell {
        return GolferListTabItem.EmptyCell(
            "CONTACT_EMPTY_CELL",
            image = VMDGolfImageResource.SEARCH_GOLFER_CONTACTS_ICON,
            title = i18N.get(KWordTranslation.GOLFER_SEARCH_CONTACT_NO_RESULT),
            message = null,
            actionButton = null
        )
    }

    /**
     * The toggle reads its state from the caller's isOn flow and reports changes through
     * onCheckedChange. This factory neither stores nor updates that state.
     */
    override fun suggestedGolfersOption(label: String, isOn: StateFlow<Boolean>, onCheckedChange: (Boolean) -> Unit): GolferListTabItem.ShowSuggestionsHomeOption {
        return GolferListTabItem.ShowSuggestionsHomeOption(
            identifier = "SUGGESTED_GOLFERS_OPTION",
            data = Setting.Toggle(isOn, label, onCheckedChange)
        )
    }

    override fun addGolferEmptyCell(title: String, addManuallyAction: () -> Unit): GolferListTabItem.EmptyCell {
        // The title comes from the caller, while the message is translated and upper-cased. The
        // button label is used as translated, and no loading state is set on the button.
        return GolferListTabItem.EmptyCell(
            "CONTACT_EMPTY_CELL",
            image = VMDGolfImageResource.SEARCH_GOLFER_NO_RESULTS,
            title = title,
            message = i18N.get(KWordTranslation.START_ROUND_SEARCH_MEMBERS_EMPTY_MESSAGE).uppercase(),
            actionButton = VMDLoadingButtonViewModelImpl(cancellableManager, defaultContent = VMDTextContent(text = i18N.get(KWordTranslation.START_ROUND_SEARCH_MEMBERS_EMPTY_BUTTON_TITLE))).apply {
                setAction(addManuallyAction)
            },
            style = GolferListEmptyCellStyle.ADD_GOLFER
        )
    }

    override fun noResultsEmptyCell(searchQuery: String, emptyPlaceholderTitle: String, isFollowings: Boolean): GolferListTabItem.EmptyCell {
        return GolferListTabItem.EmptyCell(
            "NO_RESULT_EMPTY_CELL",
            image = VMDGolfImageResource.SEARCH_GOLFER_NO_RESULTS,
            title = if (searchQuery.isNotEmpty()) {
                i18N.t(
                    if (isFollowings) KWordTranslation.FOLLOWINGS_SEARCH_NO_RESULT
                    else KWordTranslation.GOLFER_SEARCH_SEARCH_NO_RESULT,
                    "searchQuery" to searchQuery
                )
            } else {
                emptyPlaceholderTitle
            },
            message = null,
            actionButton = null
        )
    }

    override fun errorCell(errorMessage: String, retryAction: () -> Unit): GolferListTabItem.ErrorCell {
        // The error message becomes the title, and the button gets the generic retry label.
        // retryAction is attached to the built view model's button after build returns.
        return GolferListTabItem.ErrorCell(
            "ERROR_CELL",
            VMDErrorViewModelImpl.build(
                title = errorMessage,
                buttonLabel = i18N.get(KWordTranslation.GENERIC_RETRY),
                cancellableManager = cancellableManager
            ).apply {
                this.button.setAction(retryAction)
            }
        )
    }

    /**
     * Works like errorCell, including the ERROR_CELL identifier and retryAction on the button.
     * Only the button label differs, using the open-settings translation; what the action does is
     * left to the caller.
     */
    override fun errorOpenSettingsCell(errorMessage: String, retryAction: () -> Unit): GolferListTabItem.ErrorCell {
        return GolferListTabItem.ErrorCell(
            "ERROR_CELL",
            VMDErrorViewModelImpl.build(
                title = errorMessage,
                buttonLabel = i18N.get(KWordTranslation.OPEN_APPLICATION_SETTINGS),
                cancellableManager = cancellableManager
            ).apply {
                this.button.setAction(retryAction)
            }
        )
    }
}
