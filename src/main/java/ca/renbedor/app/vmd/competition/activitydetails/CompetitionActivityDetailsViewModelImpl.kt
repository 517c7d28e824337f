/*
 * Builds the activity details screen once from a single ActivityHomeTileViewData snapshot, so
 * every component is fixed at construction and nothing here observes later changes. Taps are
 * forwarded to the closeAction and actionButtonAction lambdas, leaving navigation to the caller.
 * All components share the screen's cancellableManager.
 */
package ca.renbedor.app.vmd.competition.activitydetails

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.competition.ActivityHomeTileViewData
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

class CompetitionActivityDetailsViewModelImpl(
    viewData: ActivityHomeTileViewData,
    closeAction: () -> Unit,
    actionButtonAction: (String) -> Unit,
    i18N: I18N,
    cancellableManager: CancellableManager
) : VMDScreenViewModelImpl(cancellableManager), CompetitionActivityDetailsViewModel {
    /**
     * Constant name for this screen, the same whichever activity is shown.
     */
    override val screenName: String? = "tournamentActivityDetails"
    override val closeButton: VMDButtonViewModelImpl<VMDImageContent> =
        VMDComponents.Button.withImage(VMDGolfImageResource.CLOSE_BLACK_BG, cancellableManager).apply {
            setAction {
                closeAction()
            }
        }
    override val imageUrl: String? = viewData.imageUrl
    override val placeholder: VMDImageResource = viewData.placeHolderImage
    override val title: VMDTextViewModelImpl = VMDComponents.Text.withContent(viewData.title, cancellableManager)
    override val detailsHtml: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(viewData.htmlDescription ?: "", cancellableManager)
    /**
     * The button exists only when the activity has a pinId; for example pinId "12" yields a button
     * whose tap calls actionButtonAction("12"), while a null pinId leaves actionButton null.
     */
    override val actionButton: VMDButtonViewModelImpl<VMDTextContent>? = viewData.pinId?.let { locationId ->
        VMDComponents.Button.withText(i18N[KWordTranslation.COMPETITION_ACTIVITY_DETAILS_VIEW_ON_MAP].uppercase(), cancellableManager).apply {
            setAction {
                actionButtonAction(locationId)
            }
        }
    }
}
