/*
 * Defines the golf clubs the app models, each with a fixed string value, and turns any club into
 * localized text. displayValue and shortDisplayValue each map every constant to its own
 * KWordTranslation key. They look that key up in the I18N instance the caller passes, so the enum
 * holds no translation state of its own. Serialization goes through a custom serializer named on
 * the class.
 */
package ca.renbedor.app.model

import ca.renbedor.app.localization.KWordTranslation
import com.dralanor.trikot.kword.I18N
import kotlinx.serialization.Serializable

/**
 * The with argument replaces the generated enum serializer, so the encoded form of a club is
 * whatever GolfClubSerializer writes, which is not necessarily the constant name or the value
 * shown here.
 */
@Serializable(with = GolfClubSerializer::class)
enum class GolfClub(val value: String) {
    /**
     * Each value is the constant name rewritten in PascalCase with the underscores dropped, e.g.
     * SEVEN_IRON becomes "SevenIron". All values are distinct, so a value picks out exactly one
     * club.
     */
    DRIVER("Driver"),
    TWO_WOOD("TwoWood"),
    THREE_WOOD("ThreeWood"),
    FOUR_WOOD("FourWood"),
    FIVE_WOOD("FiveWood"),
    SIX_WOOD("SixWood"),
    SEVEN_WOOD("SevenWood"),
    EIGHT_WOOD("EightWood"),
    NINE_WOOD("NineWood"),
    /**
     * Hybrids and irons run from ONE to NINE, whereas the wood entries run from TWO to NINE with
     * DRIVER listed ahead of them.
     */
    ONE_HYBRID("OneHybrid"),
    TWO_HYBRID("TwoHybrid"),
    THREE_HYBRID("ThreeHybrid"),
    FOUR_HYBRID("FourHybrid"),
    FIVE_HYBRID("FiveHybrid"),
    SIX_HYBRID("SixHybrid"),
    SEVEN_HYBRID("SevenHybrid"),
    EIGHT_HYBRID("EightHybrid"),
    NINE_HYBRID("NineHybrid"),
    ONE_IRON("OneIron"),
    TWO_IRON("TwoIron"),
    THREE_IRON("ThreeIron"),
    FOUR_IRON("FourIron"),
    FIVE_IRON("FiveIron"),
    SIX_IRON("SixIron"),
    SEVEN_IRON("SevenIron"),
    EIGHT_IRON("EightIron"),
    NINE_IRON("NineIron"),
    /**
     * Wedges are named rather than numbered, and PUTTER stands alone after them.
     */
    PITCHING_WEDGE("PitchingWedge"),
    GAP_WEDGE("GapWedge"),
    SAND_WEDGE("SandWedge"),
    LOB_WEDGE("LobWedge"),
    PUTTER("Putter"),
    /**
     * These four entries name only a club family with no number, unlike every entry above. Each
     * has its own translation key below rather than reusing a numbered one.
     */
    WOOD("Wood"),
    HYBRID("Hybrid"),
    IRON("Iron"),
    WEDGE("Wedge");

    /**
     * Both lookups are exhaustive when expressions with no else branch, so adding a constant will
     * not compile until it gets a branch here and in shortDisplayValue. The return type is
     * whatever the get operator of I18N yields for a key.
     */
    fun displayValue(i18N: I18N) = when (this) {
        DRIVER -> i18N[KWordTranslation.GOLF_CLUB_DRIVER]
        TWO_WOOD -> i18N[KWordTranslation.GOLF_CLUB_2_WOOD]
        THREE_WOOD -> i18N[KWordTranslation.GOLF_CLUB_3_WOOD]
        FOUR_WOOD -> i18N[KWordTranslation.GOLF_CLUB_4_WOOD]
        FIVE_WOOD -> i18N[KWordTranslation.GOLF_CLUB_5_WOOD]
        SIX_WOOD -> i18N[KWordTranslation.GOLF_CLUB_6_WOOD]
        SEVEN_WOOD -> i18N[KWordTranslation.GOLF_CLUB_7_WOOD]
        EIGHT_WOOD -> i18N[KWordTranslation.GOLF_CLUB_8_WOOD]
        NINE_WOOD -> i18N[KWordTranslation.GOLF_CLUB_9_WOOD]
        ONE_HYBRID -> i18N[KWordTranslation.GOLF_CLUB_1_HYBRID]
        TWO_HYBRID -> i18N[KWordTranslation.GOLF_CLUB_2_HYBRID]
        THREE_HYBRID -> i18N[KWordTranslation.GOLF_CLUB_3_HYBRID]
        FOUR_HYBRID -> i18N[KWordTranslation.GOLF_CLUB_4_HYBRID]
        FIVE_HYBRID -> i18N[KWordTranslation.GOLF_CLUB_5_HYBRID]
        SIX_HYBRID -> i18N[KWordTranslation.GOLF_CLUB_6_HYBRID]
        SEVEN_HYBRID -> i18N[KWordTranslation.GOLF_CLUB_7_HYBRID]
        EIGHT_HYBRID -> i18N[KWordTranslation.GOLF_CLUB_8_HYBRID]
        NINE_HYBRID -> i18N[KWordTranslation.GOLF_CLUB_9_HYBRID]
        ONE_IRON -> i18N[KWordTranslation.GOLF_CLUB_1_IRON]
        TWO_IRON -> i18N[KWordTranslation.GOLF_CLUB_2_IRON]
        THREE_IRON -> i18N[KWordTranslation.GOLF_CLUB_3_IRON]
        FOUR_IRON -> i18N[KWordTranslation.GOLF_CLUB_4_IRON]
        FIVE_IRON -> i18N[KWordTranslation.GOLF_CLUB_5_IRON]
        SIX_IRON -> i18N[KWordTranslation.GOLF_CLUB_6_IRON]
        SEVEN_IRON -> i18N[KWordTranslation.GOLF_CLUB_7_IRON]
        EIGHT_IRON -> i18N[KWordTranslation.GOLF_CLUB_8_IRON]
        NINE_IRON -> i18N[KWordTranslation.GOLF_CLUB_9_IRON]
        PITCHING_WEDGE -> i18N[KWordTranslation.GOLF_CLUB_PITCHING_WEDGE]
        GAP_WEDGE -> i18N[KWordTranslation.GOLF_CLUB_GAP_WEDGE]
        SAND_WEDGE -> i18N[KWordTranslation.GOLF_CLUB_SAND_WEDGE]
        LOB_WEDGE -> i18N[KWordTranslation.GOLF_CLUB_LOB_WEDGE]
        PUTTER -> i18N[KWordTranslation.GOLF_CLUB_PUTTER]
        // Family entries read their own keys, e.g. IRON reads GOLF_CLUB_IRON, never a numbered
        // iron key.
        WOOD -> i18N[KWordTranslation.GOLF_CLUB_WOOD]
        HYBRID -> i18N[KWordTranslation.GOLF_CLUB_HYBRID]
        IRON -> i18N[KWordTranslation.GOLF_CLUB_IRON]
        WEDGE -> i18N[KWordTranslation.GOLF_CLUB_WEDGE]
    }

    /**
     * Mirrors displayValue with one branch per constant but reads the key with the _SHORT suffix,
     * e.g. FIVE_HYBRID reads GOLF_CLUB_5_HYBRID_SHORT instead of GOLF_CLUB_5_HYBRID.
     */
    fun shortDisplayValue(i18N: I18N) = when (this) {
        DRIVER -> i18N[KWordTranslation.GOLF_CLUB_DRIVER_SHORT]
        TWO_WOOD -> i18N[KWordTranslation.GOLF_CLUB_2_WOOD_SHORT]
        THREE_WOOD -> i18N[KWordTranslation.GOLF_CLUB_3_WOOD_SHORT]
        FOUR_WOOD -> i18N[KWordTranslation.GOLF_CLUB_4_WOOD_SHORT]
        FIVE_WOOD -> i18N[KWordTranslation.GOLF_CLUB_5_WOOD_SHORT]
        SIX_WOOD -> i18N[KWordTranslation.GOLF_CLUB_6_WOOD_SHORT]
        SEVEN_WOOD -> i18N[KWordTranslation.GOLF_CLUB_7_WOOD_SHORT]
        EIGHT_WOOD -> i18N[KWordTranslation.GOLF_CLUB_8_WOOD_SHORT]
        NINE_WOOD -> i18N[KWordTranslation.GOLF_CLUB_9_WOOD_SHORT]
        ONE_HYBRID -> i18N[KWordTranslation.GOLF_CLUB_1_HYBRID_SHORT]
        TWO_HYBRID -> i18N[KWordTranslation.GOLF_CLUB_2_HYBRID_SHORT]
        THREE_HYBRID -> i18N[KWordTranslation.GOLF_CLUB_3_HYBRID_SHORT]
        FOUR_HYBRID -> i18N[KWordTranslation.GOLF_CLUB_4_HYBRID_SHORT]
        FIVE_HYBRID -> i18N[KWordTranslation.GOLF_CLUB_5_HYBRID_SHORT]
        SIX_HYBRID -> i18N[KWordTranslation.GOLF_CLUB_6_HYBRID_SHORT]
        SEVEN_HYBRID -> i18N[KWordTranslation.GOLF_CLUB_7_HYBRID_SHORT]
        EIGHT_HYBRID -> i18N[KWordTranslation.GOLF_CLUB_8_HYBRID_SHORT]
        NINE_HYBRID -> i18N[KWordTranslation.GOLF_CLUB_9_HYBRID_SHORT]
        ONE_IRON -> i18N[KWordTranslation.GOLF_CLUB_1_IRON_SHORT]
        TWO_IRON -> i18N[KWordTranslation.GOLF_CLUB_2_IRON_SHORT]
        THREE_IRON -> i18N[KWordTranslation.GOLF_CLUB_3_IRON_SHORT]
        FOUR_IRON -> i18N[KWordTranslation.GOLF_CLUB_4_IRON_SHORT]
        FIVE_IRON -> i18N[KWordTranslation.GOLF_CLUB_5_IRON_SHORT]
        SIX_IRON -> i18N[KWordTranslation.GOLF_CLUB_6_IRON_SHORT]
        SEVEN_IRON -> i18N[KWordTranslation.GOLF_CLUB_7_IRON_SHORT]
        EIGHT_IRON -> i18N[KWordTranslation.GOLF_CLUB_8_IRON_SHORT]
        NINE_IRON -> i18N[KWordTranslation.GOLF_CLUB_9_IRON_SHORT]
        PITCHING_WEDGE -> i18N[KWordTranslation.GOLF_CLUB_PITCHING_WEDGE_SHORT]
        GAP_WEDGE -> i18N[KWordTranslation.GOLF_CLUB_GAP_WEDGE_SHORT]
        SAND_WEDGE -> i18N[KWordTranslation.GOLF_CLUB_SAND_WEDGE_SHORT]
        LOB_WEDGE -> i18N[KWordTranslation.GOLF_CLUB_LOB_WEDGE_SHORT]
        PUTTER -> i18N[KWordTranslation.GOLF_CLUB_PUTTER_SHORT]
        WOOD -> i18N[KWordTranslation.GOLF_CLUB_WOOD_SHORT]
        HYBRID -> i18N[KWordTranslation.GOLF_CLUB_HYBRID_SHORT]
        IRON -> i18N[KWordTranslation.GOLF_CLUB_IRON_SHORT]
        WEDGE -> i18N[KWordTranslation.GOLF_CLUB_WEDGE_SHORT]
    }
}
