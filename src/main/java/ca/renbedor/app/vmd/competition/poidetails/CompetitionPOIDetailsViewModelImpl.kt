/*
 * Builds the point-of-interest details screen from one PinViewData.PointOfInterestViewData value.
 * Each component is created once at construction from that data and shares the given
 * CancellableManager. The close button only forwards taps to the caller-supplied closeAction.
 */
package ca.renbedor.app.vmd.competition.poidetails

import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.competition.PinViewData
import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

class CompetitionPOIDetailsViewModelImpl(
    viewData: PinViewData.PointOfInterestViewData,
    closeAction: () -> Unit,
    cancellableManager: CancellableManager
) : VMDScreenViewModelImpl(cancellableManager), CompetitionPOIDetailsViewModel {
    override val screenName = "tournamentPOIDetails"

    override val closeButton: VMDButtonViewModelImpl<VMDImageContent> =
        VMDComponents.Button.withImage(
            VMDGolfImageResource.CLOSE_BLACK_BG,
            cancellableManager
        ).apply {
            // Closing is left to the caller, and this class keeps no state about being closed.
            setAction(closeAction)
        }
    override val icon: VMDImageViewModelImpl =
        VMDComponents.Image.remote(
            url = viewData.iconUrl,
            cancellableManager = cancellableManager
        )
    /**
     * Built only when detailImageUrl is non-null; otherwise image stays null so the view can leave
     * it out.
     */
    override val image: VMDImageViewModelImpl? =
        viewData.detailImageUrl?.let { imageUrl ->
            VMDComponents.Image.remote(
                url = imageUrl,
                cancellableManager = cancellableManager
            )
        }
    override val title: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(viewData.name, cancellableManager)

    /**
     * Missing details become an empty string, so the text component always has content.
     */
    override val detailsHtml: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(viewData.details ?: "", cancellableManager)

    override val hexColor = viewData.hexColor
}
