/*
 * Builds the order-food menu screen from a translated title, a close button that calls the
 * caller's close callback, and a two-row list. The title and close button are ready as soon as the
 * object is constructed. The items list stays empty until bind pushes one fixed list into it.
 * Every component is created with the constructor's cancellable manager, so they share one
 * lifetime.
 */
package ca.renbedor.app.vmd.competition.orderfood

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import ca.renbedor.app.vmd.competition.root.CompetitionRootNavigationDelegate
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl

class CompetitionRootRootOrderFoodViewModelImpl(
    private val i18N: I18N,
    closeAction: () -> Unit,
    cancellableManager: CancellableManager,
) : CompetitionRootOrderFoodViewModel, VMDScreenViewModelImpl(cancellableManager) {
    /**
     * Overrides the supertype's screen name with a fixed string that is not translated.
     */
    override val screenName = "RootOrderFood"

    override val title = VMDComponents.Text.withContent(
        i18N[KWordTranslation.ROOT_ORDER_FOOD_TITLE],
        cancellableManager,
    )

    override val closeButton = VMDComponents.Button.withImage(
        VMDGolfImageResource.CLOSE_BLACK_BG,
        cancellableManager,
    ).apply {
        // Tapping the close button runs the constructor's closeAction directly.
        action = closeAction
    }

    override val items = VMDListViewModelImpl<CompetitionRootOrderFoodRowContent>(cancellableManager)

    /**
     * Fills items with the "order_food" and "order_history" rows, in that order, and keeps the
     * delegate passed here inside their callbacks. Each action calls the delegate through a safe
     * call. With a null delegate both rows still show, but tapping them does nothing.
     */
    fun bind(navigationDelegate: CompetitionRootNavigationDelegate?) {
        // just emits this single list, so the rows do not change after binding.
        items.bindElements(
            just(
                listOf(
                    CompetitionRootOrderFoodRowContent(
                        identifier = "order_food",
                        icon = VMDComponents.Image.local(
                            VMDGolfImageResource.ORDER_FOOD_ROW_ORDER_FOOD,
                            cancellableManager,
                        ),
                        title = i18N[KWordTranslation.ROOT_ORDER_FOOD_ITEM_ORDER_FOOD_TITLE],
                        action = { navigationDelegate?.navigateToOrderFood() },
                    ),
                    CompetitionRootOrderFoodRowContent(
                        identifier = "order_history",
                        icon = VMDComponents.Image.local(
                            VMDGolfImageResource.ORDER_FOOD_ROW_ORDER_HISTORY,
                            cancellableManager,
                        ),
                        title = i18N[KWordTranslation.ROOT_ORDER_FOOD_ITEM_ORDER_HISTORY_TITLE],
                        action = { navigationDelegate?.navigateToOrderHistory() },
                    ),
                ),
            ),
        )
    }
}
