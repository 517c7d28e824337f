/*
 * Sponsor banner content made of a translated label, an image and a layout style. Companion
 * factories each fix one sponsor's image and style and take only the label from I18N, so callers
 * need just an I18N instance.
 */
package ca.renbedor.app.viewmodels.common

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.resource.GolfPilotImageResource
import com.dralanor.trikot.kword.I18N

data class SponsorContent(
    val label: String,
    val image: GolfPilotImageResource,
    val style: Style
) {
    enum class Style { HORIZONTAL, VERTICAL }

    companion object {
        /**
         * Uses a different translation key than theScoreBet, though the layout is the same
         * horizontal one.
         */
        fun bdo(i18N: I18N): SponsorContent {
            return SponsorContent(
                label = i18N.get(KWordTranslation.GENERIC_PRESENTED_BY),
                image = GolfPilotImageResource.SPONSOR_BDO,
                style = Style.HORIZONTAL
            )
        }

        fun theScoreBet(i18N: I18N): SponsorContent {
            return SponsorContent(
                label = i18N.get(KWordTranslation.PRESENTED_BY),
                image = GolfPilotImageResource.SPONSOR_THE_SCORE_BET,
                style = Style.HORIZONTAL
            )
        }
        /**
         * The only factory here that picks the vertical style.
         */
        fun audi(i18N: I18N): SponsorContent {
            return SponsorContent(
                label = i18N.get(KWordTranslation.POWERED_BY),
                image = GolfPilotImageResource.SPONSOR_AUDI_WITH_NAME,
                style = Style.VERTICAL
            )
        }
    }
}
