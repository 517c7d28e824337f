/*
 * Builds the no-results state for the competition map search: a local image and a translated
 * message, each created once at construction and registered with the same cancellableManager given
 * to the base class.
 */
package ca.renbedor.app.vmd.competition.map.subviewmodels

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl

class CompetitionMapSearchNoResultViewModelImpl(
    i18N: I18N,
    cancellableManager: CancellableManager
) : VMDViewModelImpl(cancellableManager), CompetitionMapSearchNoResultViewModel {
    /**
     * Neither field is reassigned, so the image and text keep their built content for the view
     * model's lifetime.
     */
    override val image: VMDImageViewModelImpl =
        VMDComponents.Image.local(
            VMDGolfImageResource.MAP_SEARCH_NO_RESULT,
            cancellableManager
        )

    /**
     * The message is looked up through i18N once, when this field is initialised.
     */
    override val text: VMDTextViewModelImpl =
        VMDComponents.Text.withContent(
            i18N[KWordTranslation.COMPETITION_MAP_SEARCH_NO_RESULTS],
            cancellableManager
        )
}
