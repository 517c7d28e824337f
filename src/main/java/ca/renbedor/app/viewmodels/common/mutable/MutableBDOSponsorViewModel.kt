/*
 * Sponsor view model that pairs an uppercased, localized presented-by label with a fixed logo
 * image. The label text is looked up from I18N once, at construction, and emitted as a single
 * fixed value.
 */
package ca.renbedor.app.viewmodels.common.mutable

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.viewmodels.common.SponsorViewModel
import ca.renbedor.app.viewmodels.common.label
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.mutable.simpleImageFlowProvider

class MutableBDOSponsorViewModel(i18N: I18N) : MutableViewModel(), SponsorViewModel {
    /**
     * Constant id, distinct from the other sponsor view model's id.
     */
    override var comparableId: String = "BDO Sponsor"
    override val label: MutableLabelViewModel = label {
        text = just(i18N[KWordTranslation.GENERIC_PRESENTED_BY].uppercase())
    }
    /**
     * The image provider always serves the same static logo resource.
     */
    override val image = MutableImageViewModel(simpleImageFlowProvider(imageResource = GolfImageResource.BDO_LOGO))
}
