/*
 * Fills the scorecard header from a stream of header data. Each emission updates the course name
 * and the upper-cased date. When the sponsor flag is set, it also supplies a translated "presented
 * by" label and a local sponsor logo. The two sponsor fields are published properties that start
 * at null and are registered in propertyMapping so observers see them change. bind must be called
 * to connect the stream; until then the texts stay empty and the sponsor fields stay null.
 */
package ca.renbedor.app.vmd.scorecard.subviewmodels

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.score.card.ScorecardHeaderViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDPublishedProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published
import org.reactivestreams.Publisher

class ScorecardHeaderViewModelImpl(
    private val i18N: I18N,
    cancellableManager: CancellableManager,
) :
    ScorecardHeaderViewModel, VMDViewModelImpl(cancellableManager) {

    override val name = VMDComponents.Text.empty(cancellableManager)
    override val dateTime = VMDComponents.Text.empty(cancellableManager)

    /**
     * Starts at null, so the header shows no sponsor until the stream passed to bind emits with
     * showSponsor set.
     */
    private val sponsorLabelDelegate: VMDPublishedProperty<VMDTextViewModel?> = published(null, this)
    override val sponsorLabel: VMDTextViewModel? by sponsorLabelDelegate

    private val sponsorImageDelegate: VMDPublishedProperty<VMDImageViewModel?> = published(null, this)
    override val sponsorImage: VMDImageViewModel? by sponsorImageDelegate

    /**
     * Lazy, so the map is built on first access, after the delegates above are initialized; it
     * copies the parent's map and adds the two sponsor entries under their property names.
     */
    override val propertyMapping: Map<String, VMDPublishedProperty<*>> by lazy {
        super.propertyMapping.toMutableMap().also {
            it["sponsorLabel"] = sponsorLabelDelegate
            it["sponsorImage"] = sponsorImageDelegate
        }
    }

    fun bind(headerData: Publisher<ScorecardHeaderViewData>) {
        name.bindText(headerData.map { it.courseName })
        dateTime.bindText(headerData.map { it.date.uppercase() })

        // Each emission builds a fresh label view model, or null when showSponsor is false, and
        // that replaces the previous value.
        updatePropertyPublisher(this::sponsorLabel, cancellableManager, headerData.map {
            if (it.showSponsor) {
                VMDComponents.Text.withContent(i18N.get(KWordTranslation.GENERIC_PRESENTED_BY), cancellableManager)
            } else null
        })

        updatePropertyPublisher(this::sponsorImage, cancellableManager, headerData.map {
            if (it.showSponsor) {
                VMDComponents.Image.local(VMDGolfImageResource.THE_SCORE_SPONSOR_LOGO, cancellableManager)
            } else null
        })
    }
}
