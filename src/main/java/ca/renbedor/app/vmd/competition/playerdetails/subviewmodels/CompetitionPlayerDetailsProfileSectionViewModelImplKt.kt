/*
 * Turns an optional value into a labelled text pair, or returns null when the value is absent. The
 * identifier joins the value and the translated label.
 */
package ca.renbedor.app.vmd.competition.playerdetails.subviewmodels

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.vmd.components.VMDTextPairContentIdentifiable

import com.dralanor.trikot.kword.I18N

internal fun buildTextPairIfPresent(value: String?, kword: KWordTranslation, i18N: I18N) = value?.let {
   VMDTextPairContentIdentifiable(
        first = i18N.get(kword),
        second = value,
        identifier = "${value}${i18N.get(kword)}",
    )
}
