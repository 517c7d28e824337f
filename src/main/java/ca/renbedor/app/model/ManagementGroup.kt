/*
 * Lists the golf management bodies the app knows, each with the string code used for it in
 * serialized data, and picks the logo image shown for each. Encoding and decoding go through
 * ManagementGroupSerializer, which writes value but reads codes from its own table, so a new entry
 * must be added there too or it will decode as GOLF_CANADA.
 */
package ca.renbedor.app.model

import ca.renbedor.app.resource.GolfImageResource
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import kotlinx.serialization.Serializable

@Serializable(with = ManagementGroupSerializer::class)
enum class ManagementGroup(val value: String) {
    /**
     * value is what serialize writes; deserialize has no case for this code and returns
     * GOLF_CANADA through its fallback, so round-trips still hold.
     */
    GOLF_CANADA("RenbeDor"),
    ALBERTA("AlbertaGolf"),
    BRITISH_COLUMBIA("BritishColumbiaGolf"),
    MANITOBA("GolfManitoba"),
    NEW_BRUNSWICK("NewBrunswickGolf"),
    NEWFOUNDLAND_LABRADOR("GolfNewfoundlandLabrador"),
    NOVA_SCOTIA("NovaScotiaGolf"),
    ONTARIO("GolfOntario"),
    PEI("PEIGolf"),
    QUEBEC("GolfQuebec"),
    SASKATCHEWAN("GolfSaskatchewan"),
    MARYLAND("Maryland"),
    MONTANA("Montana");

    fun logo(): TrikotImageResource {
        return when (this) {
            GOLF_CANADA -> GolfImageResource.GOLF_CANADA_LOGO_MEMBERSHIP_CARD
            ALBERTA -> GolfImageResource.GOLF_CANADA_ALBERTA_LOGO
            BRITISH_COLUMBIA -> GolfImageResource.GOLF_CANADA_BRITISH_COLUMBIA_LOGO
            MANITOBA -> GolfImageResource.GOLF_CANADA_MANITOBA_LOGO
            NEW_BRUNSWICK -> GolfImageResource.GOLF_CANADA_NEW_BRUNSWICK_LOGO
            NEWFOUNDLAND_LABRADOR -> GolfImageResource.GOLF_CANADA_NEWFOUNDLAND_LABRADOR_LOGO
            NOVA_SCOTIA -> GolfImageResource.GOLF_CANADA_NOVA_SCOTIA_LOGO
            ONTARIO -> GolfImageResource.GOLF_CANADA_ONTARIO_LOGO
            PEI -> GolfImageResource.GOLF_CANADA_PEI_LOGO
            QUEBEC -> GolfImageResource.GOLF_CANADA_QUEBEC_LOGO
            SASKATCHEWAN -> GolfImageResource.GOLF_CANADA_SASKATCHEWAN_LOGO
            MARYLAND -> GolfImageResource.GOLF_CANADA_MARYLAND_LOGO
            MONTANA -> GolfImageResource.GOLF_CANADA_MONTANA_LOGO
        }
    }
}
