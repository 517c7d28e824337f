/*
 * Builds the key-value map sent with ad requests for targeting. Domain and language are always
 * set. Member card id, gender, membership level and province come from the optional view data, and
 * province is added only when a region exists. Screen name is added only when one is passed.
 */
package ca.renbedor.app.viewmodels.ads

import ca.renbedor.app.localization.KWordTranslation
import ca.renbedor.app.usecase.ads.AdsTargetingPropertiesViewData
import com.dralanor.trikot.kword.I18N

object AdsCustomTargeting {
    private const val MEMBERSHIP_LEVEL: String = "membership_level"
    private const val DOMAIN: String = "domain"
    private const val LANG: String = "lang"
    private const val MEMBER_CARD_ID: String = "member_card_id"
    private const val GENDER: String = "gender"
    private const val PROVINCE: String = "province"
    private const val SCREEN_NAME = "screen_name"

    fun buildTargetingProperties(
        i18N: I18N,
        adsTargetingPropertiesViewData: AdsTargetingPropertiesViewData? = null,
        screenName: String? = null
    ): Map<String, String> {
        val targetingProperties = mutableMapOf<String, String>().apply {
            put(DOMAIN, "Golf Canada Mobile App")
            put(LANG, i18N.get(KWordTranslation.AD_LANGUAGE_TARGETING_PROPERTY))
        }
        // With null view data the map holds only domain, language and possibly the screen name.
        adsTargetingPropertiesViewData?.let { properties ->
            targetingProperties[MEMBER_CARD_ID] = properties.renbeDorCardId
            targetingProperties[GENDER] = properties.gender.value
            properties.region?.also { targetingProperties[PROVINCE] = it }
            targetingProperties[MEMBERSHIP_LEVEL] = properties.clubMembershipType.value
        }
        screenName?.also { targetingProperties[SCREEN_NAME] = it }
        return targetingProperties
    }
}
