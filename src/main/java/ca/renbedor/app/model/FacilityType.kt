/*
 * Defines the three facility categories, each holding the string used in serialized data, and maps
 * each one to a localized label fetched from the I18N instance passed in.
 */
package ca.renbedor.app.model

import ca.renbedor.app.localization.KWordTranslation

import com.dralanor.trikot.kword.I18N

import kotlinx.serialization.Serializable

@Serializable(with = FacilityTypeSerializer::class)
enum class FacilityType(val value: String) {
    PUBLIC("Public"),
    SEMI_PUBLIC("SemiPublic"),
    PRIVATE("Private");

    fun displayName(i18N: I18N): String = when (this) {
        PUBLIC -> i18N.get(KWordTranslation.COURSE_TYPE_PUBLIC)
        SEMI_PUBLIC -> i18N.get(KWordTranslation.COURSE_TYPE_SEMI_PUBLIC)
        PRIVATE -> i18N.get(KWordTranslation.COURSE_TYPE_PRIVATE)
    }
}
