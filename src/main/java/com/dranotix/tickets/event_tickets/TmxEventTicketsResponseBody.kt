/*
 * Models the JSON body of an event-tickets response: a mutable ticket list, host polling and
 * voided orders, alert messages and two failure lists, with the ticket, delivery, price and
 * failure records nested inside. fromJson and toJson move the whole tree through a default Gson.
 * Each EventTicket keeps raw server fields and derives display and status values from them,
 * reaching barcode and delivery facts through its Delivery. The response-level checks
 * hasRotatingEntryTicket, isDeviceKeyBindingRequired and getFailed scan those lists. Most nested
 * records are Serializable with fixed serialVersionUIDs, so they can pass through Java
 * serialization.
 */
package com.dranotix.tickets.event_tickets

import android.content.res.Resources
import android.graphics.Color
import androidx.core.graphics.toColorInt
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.dranotix.tickets.R
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.TmxEventListResponseBody.HostOrder
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.EventTicketAssign
import com.dranotix.tickets.newarchitecture.util.text.compareNotNullAndEquals
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import com.dranotix.tickets.util.Log
import java.io.Serializable
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import org.json.JSONException
import org.json.JSONObject
import kotlin.math.roundToInt

data class TmxEventTicketsResponseBody(
        @SerializedName("tickets")
        var tickets : MutableList<EventTicket>? = arrayListOf(),
        @SerializedName("host_polling_order_ids")
        val pollingOrders : List<HostPollingOrder>? = arrayListOf(),
        @SerializedName("voided_orders")
        val voidedOrders : List<HostVoidedOrder>? = arrayListOf(),
        @SerializedName("alert_messages")
        val alertMessages : List<TmxAlertMessageResponseObject>? = null,
        @SerializedName("failed")
        private val mFailed : List<FailedTicket>? = null,
        @SerializedName("host_voided_order")
        var mHostVoidedOrder: HostVoidedOrder? = null,
        @SerializedName("host_polling_order")
        var mHostPollingOrder: HostPollingOrder? = null,
        @SerializedName("host_order")
        var mHostOrder: HostOrder? = null,
        @SerializedName("failed_tickets")
        var mFailedTickets: List<FailedTicket?> = mutableListOf(),
        val errorCode: Int = -1,
        val message: String? = null) {


    /**
     * Is one line of a ticket's price breakdown. It is Serializable so it can travel inside
     * EventTicket, and as a data class its equality covers all four properties, including the
     * private descriptionString.
     */
    data class BreakdownPrice(
            @SerializedName("currency")
            var currency: String,
            @SerializedName("amount")
            var amount: Double,
            @SerializedName("description")
            private val descriptionString: String,
            @SerializedName("type")
            var type: String? = null
    ): Serializable {

        /**
         * Maps the raw description to a typed value on every read. Only the exact, case-sensitive
         * text "Ticket Face Value" becomes TicketFaceValue, which carries a string resource. Any
         * other text, such as "ticket face value", is wrapped as Unspecified so it can be shown as
         * sent.
         */
        val description: Description
            get() {
                return if (descriptionString == "Ticket Face Value") {
                    Description.TicketFaceValue
                } else {
                    Description.Unspecified(descriptionString)
                }
            }

        /**
         * Converts the double amount into a Price that holds both a text amount and whole cents.
         * roundToInt is used rather than truncation because doubles are inexact: 19.99 * 100
         * evaluates to 1998.9999999999998, which rounds to 1999 cents, while toInt would give
         * 1998. The text keeps Double.toString form, so 20.0 becomes "20.0" with 2000 cents.
         */
        fun toPrice(): Price {
            return Price(currency, amount.toString(), (amount * 100).roundToInt())
        }

        /**
         * Is sealed, so a when over Description is exhaustive: a value is either a Specified
         * subtype holding a string resource id or Unspecified holding server text. A new Specified
         * object is only ever produced once the description getter above gets a branch for it.
         */
        sealed class Description {
            sealed class Specified(val stringRes: Int) : Description()
            object TicketFaceValue: Specified(R.string.tickets_event_ticket_price_breakdown_description_face_value)
            data class Unspecified(val text: String): Description()
        }

        companion object {
            /**
             * Fixes the Java serialization version of this class. Objects written under one value
             * cannot be read back after it changes, because deserialization then fails with
             * InvalidClassException. The same holds for each serialVersionUID below.
             */
            private const val serialVersionUID : Long = 2660466059486646343
        }
    }

    /**
     * Holds how a ticket is delivered and presented: barcode values, wallet pass data, third-party
     * status and tracking, and up to three description lines. On parse, Gson fills a field from
     * any of its listed names. On write, it uses only the first name, so a value read from
     * "encoded_value" is written back as "barcode". The class defines no equals or toString, so
     * instances compare by identity and print as class name and hash.
     */
    class Delivery(
            @SerializedName("pass_data")
            @JvmField
            var mPassData : PassData? = null,
            @SerializedName(value = "delivery_date", alternate = ["expected_date"])
            @JvmField
            var mDeliveryDate : String? = null,
            @SerializedName("status")
            @JvmField
            var mThirdPartyStatus : String? = null,
            @SerializedName("type")
            @JvmField
            var mType : String? = null,
            @SerializedName("third_party_url")
            @JvmField
            var mThirdPartyUrl : String? = null,
            @SerializedName("tracking_number")
            @JvmField
            var mUPSTrackingNumber : String? = null,
            @SerializedName("segment_type")
            @JvmField
            var segmentType : String? = null,
            @SerializedName(value = "otp_message", alternate = ["otp_instructions"])
            @JvmField
            var otpMessage : String? = null,
            @SerializedName("secure_token")
            @JvmField
            var secureToken : String? = null,
            @SerializedName(value = "barcode", alternate = ["encoded_value"])
            var mBarcode : String? = null,
            @SerializedName(value = "display_barcode", alternate = ["code"])
            var displayBarcode : String? = null,
            @SerializedName(value = "barcode_url", alternate = ["barcodeUrl", "symbology"])
            var mBarcodeUrl : String? = null,
            @SerializedName(value = "description_line1", alternate = ["description"])
            @JvmField
            var descriptionLine1 : String? = null,
            @SerializedName("description_line2")
            @JvmField
            var descriptionLine2 : String? = null,
            @SerializedName("description_line3")
            var descriptionLine3 : String? = null,
            @SerializedName("display_message")
            @JvmField
            var displayMessage : String? = null,
            @SerializedName("stream_url")
            @JvmField
            var mStreamUrl : String? = null,
            @SerializedName("methods")
            var methods : List<String?>? = null,
            @SerializedName("ret_version")
            val retVersionString : String? = null,
            @SerializedName(value = "device_key_binding_required", alternate = ["device_key_binding"])
            val deviceKeyBindingRequired : Boolean? = null) : Serializable {

        // Walks from pass data to the Android platform entry and returns null when either level is
        // absent, so callers must treat null as no wallet pass.
        fun getAndroidWalletJwt() : String? {
            return mPassData?.mPlatform?.androidWalletJwt
        }

        // Defaults to false when pass data or its platform entry is missing, so only an explicit
        // true in the nested binding_required key counts. This flag is separate from
        // deviceKeyBindingRequired on Delivery itself.
        fun getBindingRequired(): Boolean {
            return mPassData?.mPlatform?.bindingRequired ?: false
        }

        // These read-only aliases expose raw fields under the names EventTicket uses.
        // deliveryStatus is the status key and deliveryType the type key. deliveryDescription is
        // the first description line, and deliveryDate is whichever of delivery_date or
        // expected_date was parsed.
        val deliveryStatus: String?
            get() = mThirdPartyStatus

        val deliveryType: String?
            get() = mType

        val deliveryDescription: String?
            get() = descriptionLine1

        val deliveryDate: String?
            get() = mDeliveryDate

        companion object {
            private const val serialVersionUID : Long = -530356504545235651

            /**
             * Builds a SimpleDateFormat in the default locale with its zone set to UTC. When the
             * parsed text carries an offset, that offset decides the instant; the UTC zone governs
             * what the format prints.
             */
            private fun makeDateFormat(pattern: String): DateFormat = SimpleDateFormat(pattern).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }

            /**
             * These are tried in order by getDurationToDeliveryDate. The first reads an RFC 822
             * offset such as -0500. The second uses the ISO 8601 X form, which also accepts a
             * literal Z for UTC. When the first throws ParseException, the second gets its turn.
             * Both need seconds and the literal T between date and time.
             */
            val DELIVERY_DATE_FORMATS = arrayOf(
                makeDateFormat("yyyy-MM-dd'T'HH:mm:ssZ"),
                makeDateFormat("yyyy-MM-dd'T'HH:mm:ssX")
            )
        }

        // Holds wallet pass data. mPlatform is the Android entry read by getAndroidWalletJwt and
        // getBindingRequired. Both booleans here and in Platform stay false when their keys are
        // absent, because every parameter has a default and Gson uses the no-argument constructor.
        data class PassData(
            @SerializedName("android")
            @JvmField var mPlatform: Platform? = null,
            @SerializedName("presenceEnabled")
            var mPresenceEnabled: Boolean = false
        ) : Serializable {
            companion object {
                private const val serialVersionUID = -9022550452895435611L
            }

            data class Platform(
                @SerializedName("jwt")
                @JvmField var androidWalletJwt: String? = null,
                @SerializedName("addedToWallet")
                var addedToWallet: Boolean = false,
                @SerializedName("binding_required")
                var bindingRequired: Boolean = false
            ) : Serializable {
                companion object {
                    private const val serialVersionUID = -530356503961235651L
                }
            }
        }

        enum class DeliveryStatus {
            DISABLED
            , PENDING
            , DELAYED
            , FULFILLED
        }
    }

    class EventTicket(
        @SerializedName("event_id")
        @JvmField var mEventId: String? = null,

        @SerializedName("unique_id")
        @JvmField var mUniqueId: String? = null,

        @SerializedName("disco_event_id")
        @JvmField var mDiscoEventId: String? = null,

        @SerializedName("ticket_id")
        @JvmField var mTicketId: String? = null,

        @SerializedName("seat_label")
        @JvmField var mSeatLabel: String? = null,

        @SerializedName("more_actions")
        @JvmField var mTicketActions: List<TicketAction>? = null,

        @SerializedName("added_values")
        @JvmField var addedValues: List<AddedValue>? = null,

        @SerializedName("seat_type")
        @JvmField var mSeatType: String? = null,

        @SerializedName("general_admission")
        @JvmField var mGeneralAdmission: Boolean = false,

        @SerializedName("section_label_override")
        @JvmField var mSectionLabelOverride: SuppressedLabel? = null,

        @SerializedName("row_label_override")
        @JvmField var mRowLabelOverride: SuppressedLabel? = null,

        @SerializedName("seat_label_override")
        @JvmField var mSeatLabelOverride: SuppressedLabel? = null,

        @SerializedName("seat_increment")
        @JvmField var mSeatIncrement: Int = 0,

        @SerializedName("section_label")
        @JvmField var mSectionLabel: String? = null,

        @SerializedName("row_label")
        @JvmField var mRowLabel: String? = null,

        @SerializedName("ticket_type")
        @JvmField var mTicketType: String? = null,

        @SerializedName("ticket_type_description")
        @JvmField var mTicketTypeDescription: String? = null,

        @SerializedName("order_status")
        @JvmField var mOrderStatus: String? = null,

        @SerializedName("transfer_status")
        @JvmField var mTransferStatus: String? = null,

        @SerializedName("posting_status")
        @JvmField var mPostingStatus: String? = null,

        @SerializedName("sell_button_override_url")
        @JvmField var sellButtonOverrideURL: String? = null,

        @SerializedName("event_name")
        @JvmField var mEventName: String? = null,

        @SerializedName("seat_transfer_id")
        @JvmField var mSeatTransferId: String? = null,

        @SerializedName("seat_posting_id")
        @JvmField var mSeatPostingId: String? = null,

        @SerializedName("posting_id")
        @JvmField var mPostingId: String? = null,

        @SerializedName("purchase_date")
        @JvmField var mPurchaseDate: String? = null,

        @SerializedName("order_purchase_date")
        var mOrderPurchaseDate: String? = null,

        @SerializedName("print_status")
        var mPrintStatus: String? = null,

        @SerializedName("print_eligibility")
        var mPrintEligibility: String? = null,

        @SerializedName("order_source")
        var mOrderSource: String? = null,

        @SerializedName("is_host_ticket")
        @JvmField var mIsHostTicket: Boolean = false,

        @SerializedName("order_id")
        @JvmField var mOrderId: String? = null,

        @SerializedName("encoded_order_id")
        var mEncodedOrderId: String? = null,

        @SerializedName("param_ref")
        @JvmField var mRefOrderId: String? = null,

        @SerializedName("terms_and_conditions")
        @JvmField var mTerms: String? = null,

        @SerializedName("host_branding")
        @JvmField var mHostBranding: HostBranding? = null,

        @SerializedName("delivery_service_type")
        @JvmField var mDeliveryServiceType: String? = null,

        @SerializedName("third_party_resale")
        @JvmField var mThirdPartyResale: Boolean = false,

        @SerializedName("posting")
        @JvmField var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem? = null,

        @SerializedName("transfer")
        @JvmField var mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem? = null,

        @SerializedName("transfer_id")
        @JvmField var mTransferId: String? = null,

        @SerializedName("recipient")
        var recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient? = null,

        @SerializedName("seat_attributes")
        @JvmField var mSeatAttributes: List<SeatAttributes>? = null,

        @SerializedName("fan_info")
        @JvmField var mFanInfo: FanInfo? = null,

        @SerializedName("entry_gate")
        @JvmField var mEntryGate: String? = null,

        @SerializedName("delivery")
        @JvmField var mDelivery: Delivery? = null,

        @SerializedName("ticket_price")
        @JvmField var mTicketPrice: Float = 0.toFloat(),

        @SerializedName("ticket_price_breakdown")
        private var mTicketPriceBreakdown: List<BreakdownPrice>? = null,

        @SerializedName("render_status")
        @JvmField var mRenderStatus: String? = null,

        @SerializedName("event_code")
        var mEventCode: String? = null,

        @SerializedName("ticket_description")
        var ticketDescription: String? = null,

        @SerializedName("ticket_text_lines")
        private var mTicketLines: List<String>? = null,

        @SerializedName("seat_from")
        @JvmField var mThirdPartySeatFrom: String? = null,

        @SerializedName("seat_thru")
        @JvmField var mThirdPartySeatThru: String? = null,

        @SerializedName("seat_qty")
        @JvmField var mThirdPartySeatQty: Int = 0,

        @SerializedName("orders_api")
        var mOrdersApi: Boolean = false,

        //VIPFAN
        @SerializedName("vip_color")
        @JvmField var vipColor: String? = null,

        @SerializedName("vip_text")
        @JvmField var vipText: String? = null,

        @SerializedName("event_cpr_status")
        var eventCPRStatus: String? = null,

        @SerializedName("mfa_on_view_barcode_enabled")
        var isMfaOnViewBarcodeEnabled: Boolean = false,

        // Host V3 Branding
        @SerializedName("host_v3_branding")
        @JvmField var hostv3Branding: HostV3Branding? = null,

        @SerializedName("more_actions_status")
        var moreActionsStatus: String? = null,

        @SerializedName("exchange_status")
        var exchangeStatus: String? = null,

        @SerializedName("ticket_status")
        var ticketStatus: String? = null,

        @SerializedName("display_order_id")
        var displayOrderId: String? = null,

        @SerializedName("seat_index")
        var seatIndex: String? = null,

        @SerializedName("product_type")
        var productType: String? = null,

        @SerializedName("ticket_source")
        @get:JvmName("sourceValue")
        @set:JvmName("sourceValue")
        var source: EventSource? = null,

        var mIsPastEvent: Boolean = false,

        // Event related params

        @JvmField var mEventImageLink: String? = null,
        @JvmField var mEventDescription: String? = null,
        @JvmField var mArtistId: String? = null,
        @JvmField var mArtistName: String? = null,
        @JvmField var mTransferSentCount: Int = 0,
        @JvmField var mTransferClaimedCount: Int = 0,
        @JvmField var mTransferDate: String? = null,
        @JvmField var mResaleListedCount: Int = 0,
        @JvmField var mResaleSoldCount: Int = 0,
        var mMaxPrice: Int = 0,
        var mMinPrice: Int = 0,
        @JvmField var mBundledSeatLabelList: List<String> = ArrayList(),
        @JvmField var mCurrency: String? = null,
        var isPresenceEnabledTicket: Boolean = false,
        //Fake ticket support
        @JvmField var isVoidedOrder: Boolean = false,
        @JvmField var isFakeTicket: Boolean = false,
        @JvmField var voidedOrderIds: List<String> = ArrayList(),

        @JvmField var mEventDate: TmxEventListResponseBody.EventDate? = null,

        @JvmField var refEventId: String? = null,

        @JvmField var mVenue: String? = null,
        @JvmField var mVenueDetails: String? = null,

        // member-id-filter support
        @SerializedName("member_id_filter")
        @JvmField var memberIdFilter: String? = null,

        @SerializedName("seat_id")
        var mSeatId: String? = null,

        // F2F EXCHANGE
        @JvmField var mIsF2FExchangeEnabled: Boolean = false,

        @SerializedName("price_codes")
        private var priceCodes: List<String>? = null,

        @JvmField var mStreamingEvent: Boolean = false,

        @JvmField var mPromoterBranding: TmxEventListResponseBody.PromoterBranding? = null,

        // ORDERS TMTT Support
        @JvmField var mUseTmtt: Boolean = false,

        // Event Order Token
        @SerializedName("order_token")
        val orderToken: String? = null,

        @SerializedName("assign")
        override var assign: AssignSecureTicket? = null,

        @SerializedName("assign_status")
        override var assignStatus: String? = null,

        @SerializedName("identity_entry")
        val isIdentityEntry: Boolean = false
    ) : Serializable, EventTicketAssign {

        // Is private and not a constructor parameter, yet Gson still maps it by its field name and
        // can store null in it. That is why getPostingPolicyTickets falls back to an empty list.
        // It is left out of equals, hashCode and toString.
        private var mPostingPolicyTickets: List<PostingPolicyBody>? = ArrayList()

        /**
         * voided
         */
        @SerializedName("voided")
        var mVoided: Boolean = false

        /**
         * Acceptable Posting Policy
         */
        @SerializedName("acceptable_posting_policy")
        var mAcceptablePostingPolicy: String? = null

        // Describes one extra item on a ticket, each with its own label, type and optional
        // barcode.
        data class AddedValue(
            @JvmField
            @SerializedName("label")
            var label: String? = null,
            @JvmField
            @SerializedName("type")
            var type: String? = null,
            @JvmField
            @SerializedName("barcode")
            var barcode: String? = null
        ) : Serializable {
            companion object {
                private const val serialVersionUID = -6265672225543930209L
            }
        }

        // Wraps the host v3 wayfinding colors as nested nullable objects. A reader must null-check
        // wayFinding, then colors, then background, foreground or label before reaching a color
        // string.
        data class HostV3Branding(
                @JvmField
                @SerializedName("wayFinding")
                var wayFinding: WayFinding? = null
        ) : Serializable {
            companion object {
                private const val serialVersionUID = -6265672225543930216L
            }

            data class WayFinding(
                    @JvmField
                    @SerializedName("colors")
                    var colors: Colors? = null
            ) : Serializable {
                companion object {
                    private const val serialVersionUID = -6265672225543930215L
                }

                /**
                 * Inside Colors, the type Color names the nested data class below, which holds an
                 * active and a voided color string. It is not android.graphics.Color, which
                 * getVipColor uses.
                 */
                data class Colors(
                        @JvmField
                        @SerializedName("background")
                        var background: Color? = null,
                        @JvmField
                        @SerializedName("foreground")
                        var foreground: Color? = null,
                        @JvmField
                        @SerializedName("label")
                        var label: Color? = null
                ) : Serializable {
                    companion object {
                        private const val serialVersionUID = -6265672225543930214L
                    }

                    /**
                     * Keeps two color strings as sent, one for active and one for voided display;
                     * nothing here parses them.
                     */
                    data class Color(
                            @JvmField
                            @SerializedName("active")
                            var active: String? = null,
                            @JvmField
                            @SerializedName("voided")
                            var voided: String? = null
                    ) : Serializable {
                        companion object {
                            private const val serialVersionUID = -6265672225543930213L
                        }
                    }
                }
            }
        }

        /**
         * Suppressed label
         */

        data class SuppressedLabel(
            @JvmField
            @SerializedName("suppressed")
            var mSuppressed: Boolean = false,
            @JvmField
            @SerializedName("locale")
            var mLocale: String? = null,
            @JvmField
            @SerializedName("value")
            var mValue: String? = null
        ) : Serializable {
            companion object {
                private const val serialVersionUID = 5974669624377900212L
            }
        }

        /**
         * Posting policy body.
         * @param seatPostingId The seatPostingId.
         * @param sectionLabel The section label.
         * @param rowLabel The row label.
         * @param seatLabel The seat label.
         * @param barcode The barcode.
         * @param isGeneralAdmission Is general admission.
         * @param originalFaceValue Original face value.
         */
        data class PostingPolicyBody(
            val seatPostingId: String?,
            val sectionLabel: String?,
            val rowLabel: String?,
            val seatLabel: String?,
            val barcode: String?,
            val isGeneralAdmission: Boolean,
            val originalFaceValue: Price?
        ) : Serializable {
            companion object {
                private const val serialVersionUID = -6265672225543930212L
            }
        }

        /**
         * Gets ticket id's that belong to the same event.
         * @param tickets EventTicket items from the parsed EventTickets response.
         * @param eventId eventId that tickets must belong to.
         * @return Will return the ticketIds list or an empty list if tickets is null.
         */

        companion object {

            /**
             * Keeps input order and duplicates and compares event ids ignoring case, so "ABC"
             * matches "abc". Tickets whose mTicketId is null are dropped. Because String?.equals
             * treats two nulls as equal, a null eventId selects exactly the tickets whose event id
             * is also null.
             */
            fun getTicketIdsWithSameEventId(eventId: String?, tickets: List<EventTicket>?): List<String> {
                return tickets?.filter{ it.eventId.equals(eventId, true) }
                    ?.mapNotNull { it.mTicketId } ?: emptyList()
            }
        }

        // Implements EventTicketAssign by exposing mTicketId.
        override val ticketId: String?
            get() = mTicketId

        // Returns false for null and for any object that is not an EventTicket before comparing
        // fields. The hashCode below hashes the same seventeen values this method compares.
        override fun equals(other: Any?): Boolean {

            if (other == null) return false

            if (other !is EventTicket) return false

            val mCompareTicket = other
            // Returns true only when every term inside the negated chain is false. The chain holds
            // fifteen compareNotNullAndEquals checks and an exact float comparison of
            // mTicketPrice. It ends with a case-sensitive mOrderId check that runs only when this
            // ticket's mOrderId is non-null. Any field added here must also go into hashCode, or
            // equal tickets could land in different hash buckets.
            return !(
                    compareNotNullAndEquals(eventId, mCompareTicket.mEventId) || compareNotNullAndEquals(mTicketId, mCompareTicket.mTicketId)
                            || compareNotNullAndEquals(mSeatLabel, mCompareTicket.mSeatLabel)
                            || compareNotNullAndEquals(mSeatId, mCompareTicket.mSeatId)
                            || compareNotNullAndEquals(mSeatType, mCompareTicket.mSeatType)
                            || compareNotNullAndEquals(mSectionLabel, mCompareTicket.mSectionLabel)
                            || compareNotNullAndEquals(mRowLabel, mCompareTicket.mRowLabel)
                            || compareNotNullAndEquals(mTicketType, mCompareTicket.mTicketType)
                            || mTicketPrice != mCompareTicket.mTicketPrice
                            || compareNotNullAndEquals(mOrderStatus, mCompareTicket.mOrderStatus)
                            || compareNotNullAndEquals(mTransferStatus, mCompareTicket.mTransferStatus)
                            || compareNotNullAndEquals(mPostingStatus, mCompareTicket.mPostingStatus)
                            || compareNotNullAndEquals(mEventCode, mCompareTicket.mEventCode)
                            || compareNotNullAndEquals(mSeatTransferId, mCompareTicket.mSeatTransferId)
                            || compareNotNullAndEquals(mSeatPostingId, mCompareTicket.mSeatPostingId)
                            || compareNotNullAndEquals(mPostingId, mCompareTicket.mPostingId)
                            ||
                            mOrderId != null && !mOrderId!!.equals(mCompareTicket.mOrderId, ignoreCase = false)
                    )
        }

        // Is the getter equals uses for its first comparison; it returns mEventId, the field
        // hashCode hashes.
        val eventId: String?
            get() = mEventId

        fun getDiscoEventId(): String? {
            return mDiscoEventId
        }

        // Derives a seat id, distinct from the mSeatId field that equals uses. For a HOST source
        // it is the seat posting id, which may be null. Otherwise the section, row and seat labels
        // are joined with hyphens, so section 101, row F and seat 12 give "101-F-12". A null label
        // prints as the text "null", giving "null-F-12" when the section is missing.
        val seatId: String?
            get() = if (source == EventSource.HOST) {
                mSeatPostingId
            } else String.format(
                Locale.getDefault(), "%s-%s-%s",
                mSectionLabel, mRowLabel, mSeatLabel
            )

        // Prefers the delivery description lines over the entry_gate value. Non-null lines are
        // joined with the platform line separator, so "Gate A", null, "Door 3" give "Gate A" and
        // "Door 3" on two lines. Only an empty join falls back to mEntryGate, then to "". Three
        // empty but non-null lines still join into two separators and are returned instead of
        // mEntryGate.
        fun getEntryGate(): String {
            val descriptionLines = listOf(
                delivery?.deliveryDescription,
                delivery?.descriptionLine2,
                delivery?.descriptionLine3
            ).filterNotNull().joinToString(System.lineSeparator())

            return descriptionLines.ifEmpty {
                mEntryGate ?: ""
            }
        }

        // Needs three things in turn: render status "AVAILABLE" ignoring case, a delivery segment
        // type equal to the ROTATING_SYMBOLOGY constant's name ignoring case, and a non-empty OTP
        // message. A null render status, a missing delivery or an empty otpMessage each give
        // false. This test is separate from hasSecureToken, which the response's
        // hasRotatingEntryTicket uses.
        fun isRotatingBarcode(): Boolean {
            return if (mRenderStatus
                    .equals("AVAILABLE", ignoreCase = true)
            ) {
                val deliverySegmentType = delivery?.segmentType
                if (deliverySegmentType != null && deliverySegmentType.equals(
                        TmxTicketBarcodeModel.SegmentType.ROTATING_SYMBOLOGY.name, true
                    )
                ) {
                    if (!delivery?.otpMessage.isNullOrEmpty()) {
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            } else false
        }

        // Is true only for a non-empty secure token; a null delivery, a null token and "" all give
        // false.
        fun hasSecureToken(): Boolean {
            return delivery?.secureToken?.length?.let { it > 0 } == true
        }


        // Treats a missing delivery or a null flag as false; only an explicit true counts.
        fun isDeviceKeyBindingRequired(): Boolean {
            return delivery?.deviceKeyBindingRequired == true
        }

        // Reads through to the delivery without creating one, so the getter returns null when
        // there is none. The setter first creates an empty Delivery when none exists, so even
        // setting null leaves the ticket with a non-null delivery whose other fields are all null.
        // displayBarcode and barcodeUrl below follow the same pattern.
        var barcode: String?
            get() = delivery?.mBarcode
            set(barcode) {
                if (delivery == null) mDelivery = Delivery()
                mDelivery?.mBarcode = barcode
            }

        var displayBarcode: String?
            get() = delivery?.displayBarcode
            set(displayBarcode) {
                if (delivery == null) mDelivery = Delivery()
                mDelivery?.displayBarcode = displayBarcode
            }

        var barcodeUrl: String?
            get() = delivery?.mBarcodeUrl
            set(barcodeUrl) {
                if (delivery == null) mDelivery = Delivery()
                mDelivery?.mBarcodeUrl = barcodeUrl
            }

        val delivery: Delivery?
            get() = mDelivery

        val ticketPrice: Float
            get() = mTicketPrice

        // Returns the stored breakdown list itself. The setter replaces it wholesale, and
        // getOriginalFaceValue reads whatever is set at call time.
        fun getTicketPriceBreakdown(): List<BreakdownPrice>? = mTicketPriceBreakdown

        fun setTicketPriceBreakdown(value: List<BreakdownPrice>?) {
            mTicketPriceBreakdown = value
        }

        // Returns the price_codes list as parsed, null when the key was absent or null.
        fun getPriceCodes(): List<String>? = priceCodes

        /** The source of the ticket: host, Archtics, Microflex or a third party. */
        fun getSource(): EventSource? = source

        val ticketLines: List<String>?
            get() = mTicketLines

        // Picks the first breakdown entry whose type is exactly "FACE_VALUE" and converts it with
        // toPrice, so an entry with amount 45.5 gives amount "45.5" and 4550 cents. It keys off
        // type, not the description text that BreakdownPrice.description checks. A null list or no
        // match returns null.
        private fun getOriginalFaceValue(): Price? {
            mTicketPriceBreakdown?.firstOrNull { it.type == "FACE_VALUE" }?.let { faceValuePrice ->
                return faceValuePrice.toPrice()
            } ?: return null
        }

        // Returns the milliseconds from now until the delivery date: positive for a future date,
        // negative for a past one. A date two hours ahead gives about 7,200,000. A null or empty
        // date, or text neither format can parse, gives -1. The TAG in the catch is the outer
        // companion's, visible here because EventTicket is nested.
        fun getDurationToDeliveryDate(): Long {
            val deliveryDate = delivery?.deliveryDate
            // Null and "" both return -1 before any parsing is tried.
            if (deliveryDate.isNullOrEmpty()) return -1
            try {
                val currentTime = System.currentTimeMillis()

                // Try parsing with each format
                var deliveryDateMillis: Date? = null
                for (format in Delivery.DELIVERY_DATE_FORMATS) {
                    try {
                        // DateFormat.parse(String) reads from the start of the text and throws
                        // ParseException if that fails; text after a successful match is ignored.
                        deliveryDateMillis = format.parse(deliveryDate)
                    } catch (ignored: ParseException) {
                        // If parsing fails, try the next format
                    }
                    if (deliveryDateMillis != null) break // If parsing succeeds, break the loop
                }

                // Return timestamp difference or -1 if parsing failed
                return deliveryDateMillis?.time?.minus(currentTime) ?: -1

            } catch (e: Exception) {
                // Is reached only by exceptions other than the ParseException handled inside the
                // loop; after logging, control falls through to the -1 below.
                Log.e(TAG, "getDurationToDeliveryDate: Error parsing time", e)
            }
            return -1
        }

        // Parses the seat label as a whole number and returns 0 when it is null, empty or not an
        // integer. "12" gives 12, "12A" and " 12" give 0, and "-3" gives -3.
        val ticketSeatNumber: Int
            get() {
                var seatNumber = 0
                if (!mSeatLabel.isNullOrEmpty()) {
                    try {
                        seatNumber = mSeatLabel!!.toInt()
                    } catch (ignored: NumberFormatException) {
                        //This condition will be true if the seat label is of Alphabetic type or mixed type
                    }
                }
                return seatNumber
            }

        // Returns an ARGB color int from vipColor, or white when it is null or empty. A missing
        // "#" is added by writing back into vipColor, so the field changes on the first call:
        // "FF0000" becomes "#FF0000" and yields opaque red. toColorInt accepts #RRGGBB and
        // #AARRGGBB. Anything else, such as "12345" becoming "#12345", throws and is logged, and
        // the method returns Color.RED.
        fun getVipColor(): Int {
            if (vipColor.isNullOrEmpty()) return Color.WHITE

            if (!vipColor!!.startsWith("#")) {
                vipColor = "#$vipColor"
            }
            return try {
                vipColor!!.toColorInt()
            } catch (e: Exception) {
                Log.e(TAG, "Error parsing VIP color from server")
                Color.RED
            }
        }

        // Compares exactly, so "ga" gives false. It does not consult mGeneralAdmission.
        // toPostingPolicyBody uses it for isGeneralAdmission.
        fun isSeatTypeGA(): Boolean {
            return mSeatType == "GA"
        }

        // Builds a new wrapper on each read, holding "" when mTerms is null so callers get a
        // non-null string.
        val termsAndConditions: TermsAndConditions
            get() = TermsAndConditions(mTerms ?: "")

        // Is true only when the delivery type is exactly "WILLCALL", case-sensitive, unlike
        // isThirdPartyType, which ignores case.
        fun isSuperbowl(): Boolean {
            return delivery?.deliveryType == "WILLCALL"
        }

        // Elvis binds tighter than ||, so the test reads: the delivery status is "DELAYED" or the
        // render status is "NOT AVAILABLE", both ignoring case, and the delivery date is null or
        // empty. A delayed ticket with a known delivery date is therefore not reported as delayed.
        // A missing delivery meets the date part, but it fails the status part unless the render
        // status matches.
        fun isInDelayedStatus(): Boolean {
            return (delivery?.deliveryStatus?.equals("DELAYED", ignoreCase = true) ?: false
                    || mRenderStatus.equals("NOT AVAILABLE", ignoreCase = true))
                    && delivery?.deliveryDate.isNullOrEmpty()
        }

        fun isThirdPartyType(): Boolean {
            return delivery?.deliveryType?.equals("THIRDPARTY", ignoreCase = true) ?: false
        }

        // Checks membership in the three third-party sources; a null source is not in the list and
        // gives false.
        fun isThirdPartySource(): Boolean {
            return source in listOf(EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_AGENT, EventSource.THIRD_PARTY_PRIMARY)
        }

        fun getPostingPolicyTickets(): List<PostingPolicyBody> {
            return mPostingPolicyTickets ?: ArrayList()
        }

        // Snapshots the seat into a PostingPolicyBody. The barcode comes through the barcode
        // getter, so a ticket without delivery gives null and no Delivery is created. General
        // admission follows isSeatTypeGA. The face value follows getOriginalFaceValue and is null
        // without a FACE_VALUE entry.
        fun toPostingPolicyBody(): PostingPolicyBody {
            return PostingPolicyBody(
                mSeatPostingId,
                mSectionLabel,
                mRowLabel,
                mSeatLabel,
                barcode,
                isSeatTypeGA(),
                getOriginalFaceValue()
            )
        }

        override fun hashCode(): Int {

            // Only the fields that equals compares are hashed, so equal tickets hash alike. A null
            // field adds a fixed value of 0 rather than throwing.
            return Objects.hash(
                mEventId, mTicketId, mSeatLabel, mSeatId, mSeatType, mSectionLabel, mRowLabel,
                mTicketType, mTicketPrice, mOrderStatus, mTransferStatus, mPostingStatus,
                mEventCode, mSeatTransferId, mSeatPostingId, mPostingId, mOrderId
            )
        }

        // These hand-written componentN operators return single fields. Destructuring is
        // positional, so val (eventId, uniqueId) = ticket yields mEventId and mUniqueId; the
        // higher-numbered ones are reached by calling them directly.
        operator fun component1(): String? = mEventId

        operator fun component2(): String? = mUniqueId

        operator fun component10(): SuppressedLabel? = mSectionLabelOverride

        operator fun component11(): SuppressedLabel? = mRowLabelOverride

        operator fun component12(): SuppressedLabel? = mSeatLabelOverride

        operator fun component13(): Int = mSeatIncrement

        operator fun component14(): String? = mSectionLabel

        operator fun component15(): String? = mRowLabel

        operator fun component16(): String? = mTicketType

        operator fun component17(): String? = mTicketTypeDescription

        operator fun component18(): String? = mOrderStatus

        operator fun component19(): String? = mTransferStatus

        operator fun component20(): String? = mPostingStatus

        operator fun component21(): String? = sellButtonOverrideURL

        operator fun component22(): String? = mEventName

        operator fun component23(): String? = mSeatTransferId

        operator fun component24(): String? = mSeatPostingId

        operator fun component25(): String? = mPostingId

        operator fun component100(): String? = assignStatus

        operator fun component101(): Boolean = isIdentityEntry

        // Lists the constructor properties, leaving out the body properties mPostingPolicyTickets,
        // mVoided and mAcceptablePostingPolicy. mDelivery and mFanInfo print as class name and
        // hash, since neither class is a data class nor defines toString.
        override fun toString(): String {
            return "EventTicket(mEventId=$mEventId, mUniqueId=$mUniqueId, mDiscoEventId=$mDiscoEventId, mTicketId=$mTicketId, mSeatLabel=$mSeatLabel, mTicketActions=$mTicketActions, addedValues=$addedValues, mSeatType=$mSeatType, mGeneralAdmission=$mGeneralAdmission, mSectionLabelOverride=$mSectionLabelOverride, mRowLabelOverride=$mRowLabelOverride, mSeatLabelOverride=$mSeatLabelOverride, mSeatIncrement=$mSeatIncrement, mSectionLabel=$mSectionLabel, mRowLabel=$mRowLabel, mTicketType=$mTicketType, mTicketTypeDescription=$mTicketTypeDescription, mOrderStatus=$mOrderStatus, mTransferStatus=$mTransferStatus, mPostingStatus=$mPostingStatus, sellButtonOverrideURL=$sellButtonOverrideURL, mEventName=$mEventName, mSeatTransferId=$mSeatTransferId, mSeatPostingId=$mSeatPostingId, mPostingId=$mPostingId, mPurchaseDate=$mPurchaseDate, mOrderPurchaseDate=$mOrderPurchaseDate, mPrintStatus=$mPrintStatus, mPrintEligibility=$mPrintEligibility, mOrderSource=$mOrderSource, mIsHostTicket=$mIsHostTicket, mOrderId=$mOrderId, mEncodedOrderId=$mEncodedOrderId, mRefOrderId=$mRefOrderId, mTerms=$mTerms, mHostBranding=$mHostBranding, mDeliveryServiceType=$mDeliveryServiceType, mThirdPartyResale=$mThirdPartyResale, mPosting=$mPosting, mTransfer=$mTransfer, mTransferId=$mTransferId, recipient=$recipient, mSeatAttributes=$mSeatAttributes, mFanInfo=$mFanInfo, mEntryGate=$mEntryGate, mDelivery=$mDelivery, mTicketPrice=$mTicketPrice, mTicketPriceBreakdown=$mTicketPriceBreakdown, mRenderStatus=$mRenderStatus, mEventCode=$mEventCode, ticketDescription=$ticketDescription, mTicketLines=$mTicketLines, mThirdPartySeatFrom=$mThirdPartySeatFrom, mThirdPartySeatThru=$mThirdPartySeatThru, mThirdPartySeatQty=$mThirdPartySeatQty, mOrdersApi=$mOrdersApi, vipColor=$vipColor, vipText=$vipText, eventCPRStatus=$eventCPRStatus, isMfaOnViewBarcodeEnabled=$isMfaOnViewBarcodeEnabled, hostv3Branding=$hostv3Branding, moreActionsStatus=$moreActionsStatus, exchangeStatus=$exchangeStatus, ticketStatus=$ticketStatus, displayOrderId=$displayOrderId, seatIndex=$seatIndex, productType=$productType, source=$source, mIsPastEvent=$mIsPastEvent, mEventImageLink=$mEventImageLink, mEventDescription=$mEventDescription, mArtistId=$mArtistId, mArtistName=$mArtistName, mTransferSentCount=$mTransferSentCount, mTransferClaimedCount=$mTransferClaimedCount, mTransferDate=$mTransferDate, mResaleListedCount=$mResaleListedCount, mResaleSoldCount=$mResaleSoldCount, mMaxPrice=$mMaxPrice, mMinPrice=$mMinPrice, mBundledSeatLabelList=$mBundledSeatLabelList, mCurrency=$mCurrency, isPresenceEnabledTicket=$isPresenceEnabledTicket, isVoidedOrder=$isVoidedOrder, isFakeTicket=$isFakeTicket, voidedOrderIds=$voidedOrderIds, mEventDate=$mEventDate, refEventId=$refEventId, mVenue=$mVenue, mVenueDetails=$mVenueDetails, memberIdFilter=$memberIdFilter, mSeatId=$mSeatId, mIsF2FExchangeEnabled=$mIsF2FExchangeEnabled, priceCodes=$priceCodes, mStreamingEvent=$mStreamingEvent, mPromoterBranding=$mPromoterBranding, mUseTmtt=$mUseTmtt, orderToken=$orderToken, assign=$assign, assignStatus=$assignStatus, isIdentityEntry=$isIdentityEntry)"
        }
    }

    /**
     * Is one error inside a failed call's response body; getFailed reads the description of the
     * first one.
     */
    data class PrefetchError(
        @SerializedName("fields") var fields: List<String>? = null,
        @SerializedName("error_code") var errorCode: Int = 0,
        @SerializedName("description") var description: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 954058946577234595L
        }
    }

     /**
      * Describes one failed backend call; getFailed keeps or drops it according to the first error
      * in responseBody.
      */
     data class FailedTicket(
        @SerializedName("param_ref") @JvmField var refId: String? = null,
        @SerializedName("service") @JvmField var service: String? = null,
        @SerializedName("operation") @JvmField var operation: String? = null,
        @SerializedName("response_body") @JvmField var responseBody: ResponseBody? = null,
        @SerializedName("message") @JvmField var errorMessage: String? = null,
        @SerializedName("exception") @JvmField var exception: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 954579708525642395L
        }
    }

    /**
     * Identifies a voided host order by its ids and status. It appears both in the voided_orders
     * list and as the single host_voided_order field of the response.
     */
    data class HostVoidedOrder(
        @SerializedName("order_id") @JvmField var mOrderId: String? = null,
        @SerializedName("param_ref") @JvmField var refOrderId: String? = null,
        @SerializedName("display_order_id") var mDisplayOrderId: String? = null,
        @SerializedName("order_status") var orderStatus: String? = null,
        @SerializedName("encoded_order_id") var mEncodedOrderId: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1352682080087740168L
        }
    }

    /**
     * Carries a polling url, a wait value and an order id for a host order. It appears both in the
     * host_polling_order_ids list and as the single host_polling_order field.
     */
    data class HostPollingOrder(
        @SerializedName("wait") var mWait: Int = 0,
        @SerializedName("polling_url") var mPollingUrl: String? = null,
        @SerializedName("order_id") var mOrderId: String? = null,
    ) : Serializable {
        companion object {
            private const val serialVersionUID = -8845797085256353972L
        }
    }

    data class HostBranding(
        @SerializedName("header_image") @JvmField var headerImage: String? = null,
        @SerializedName("terms_title") var termsTitle: String? = null,
        @SerializedName("sponsor_image") @JvmField var sponsorImage: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = -7317713682288914976L
        }
    }

    /**
     * Is a plain class, not a data class, so two FanInfo values compare by identity.
     */
    class FanInfo(
        @SerializedName("firstName") @JvmField var firstName: String? = null,
        @SerializedName("id") @JvmField var id: String? = null,
        @SerializedName("title") @JvmField var title: String? = null,
        @SerializedName("lastName") @JvmField var lastName: String? = null,
        @SerializedName("email") @JvmField var email: String? = null,
    ) : Serializable {

        companion object {
            private const val serialVersionUID = 798245196308038108L
        }
    }

    /**
     * Keeps a price both as text and as whole cents. BreakdownPrice.toPrice fills both from one
     * double, while Gson fills them separately from JSON, so parsed values need not agree.
     */
    data class Price(
        @SerializedName("currency")
        var currency: String? = null,

        @SerializedName("amount")
        var amount: String? = null,

        @SerializedName("amountInCents")
        var amountInCents: Int = 0

    ) : Serializable {

        companion object {
            private const val serialVersionUID = 5600796456422503742L
        }

        /**
         * Builds an org.json object, so a Price with currency "USD", amount "19.99" and 1999 cents
         * gives those three keys with those values. org.json's put removes the key when the value
         * is null, so a null amount or currency is left out rather than written as null. A
         * JSONException is logged, and the partly filled object is still returned.
         */
        fun toJSON(): JSONObject {
            val priceJson = JSONObject()
            try {
                priceJson.put("amount", amount)
                priceJson.put("currency", currency)
                priceJson.put("amountInCents", amountInCents)
            } catch (error: JSONException) {
                Log.e(TAG, "JSON Error exporting Price to JSON " + error.message)
            }

            return priceJson
        }
    }

    /**
     * Is the body of a failed call; errors is the list getFailed inspects. Its companion's TAG is
     * in scope only inside this class and does not change the outer TAG that Price and EventTicket
     * log with.
     */
    data class ResponseBody(
            @JvmField
            @SerializedName("status_code")
            var statusCode: Int = 0,

            @JvmField
            @SerializedName("description")
            var description: String? = null,

            @JvmField
            @SerializedName("errors")
            var errors: List<PrefetchError>? = mutableListOf()
    ) : Serializable {

        companion object {
            const val TAG = "PrefetchNetworkManagerHttps"

            private const val serialVersionUID = 954058649675642395L
        }
    }

    /**
     * Is one labelled seat attribute; the raw label stays private and is exposed only as a typed
     * Label.
     */
    data class SeatAttributes(
            @SerializedName("label")
            private val labelString: String? = null,

            @JvmField
            @SerializedName("value")
            var value: String? = null,

            @JvmField
            @SerializedName("type")
            var type: String? = null
    ) : Serializable {

        companion object {
            private const val serialVersionUID = 1677909676110849939L
        }

        /**
         * Maps the raw label on every read. The six listed texts match exactly and
         * case-sensitively, and null stays null. Anything else, such as "entrance" or "GATE",
         * becomes Unspecified with the raw text so it can be shown as sent.
         */
        val label: Label? get() = when (labelString) {
            null -> null
            "ENTRANCE" -> Label.Entrance
            "INFORMATION" -> Label.Information
            "SEAT_MESSAGE" -> Label.SeatMessage
            "ATTENDEE" -> Label.Attendee
            "LEAD_BOOKER" -> Label.LeadBooker
            "ROW_MESSAGE" -> Label.RowMessage
            else -> Label.Unspecified(labelString)
        }

        /**
         * Is sealed, so the when in toText is exhaustive without an else: every value is a
         * Specified object with a string resource or an Unspecified with server text. A new label
         * needs a Specified object here and a branch in the label getter above.
         */
        sealed class Label {
            sealed class Specified(val stringRes: Int) : Label()

            data class Unspecified(val text: String) : Label()

            object Entrance : Specified(R.string.tickets_event_ticket_seat_attribute_label_entrance)

            object Information : Specified(R.string.tickets_event_ticket_seat_attribute_label_information)

            object SeatMessage : Specified(R.string.tickets_event_ticket_seat_attribute_label_seat_message)

            object Attendee : Specified(R.string.tickets_event_ticket_seat_attribute_label_attendee)

            object LeadBooker : Specified(R.string.tickets_event_ticket_seat_attribute_label_lead_booker)

            object RowMessage : Specified(R.string.tickets_event_ticket_seat_attribute_label_row_message)

            /**
             * Resolves Specified labels through the given Resources, which picks the string for
             * the current configuration, and returns Unspecified text unchanged.
             */
            fun toText(resources: Resources): String = when (this) {
                is Specified -> resources.getString(stringRes)
                is Unspecified -> text
            }
        }
    }

    /**
     * Is not Serializable and is not stored on EventTicket; the termsAndConditions getter builds
     * one from mTerms on each read, and mTerms here returns the same string as terms.
     */
    data class TermsAndConditions(
        val terms: String
    ) {
        val mTerms: String get() = terms
    }

    /**
     * Describes one entry of a ticket's more_actions list: a type, a target url and a button
     * label.
     */
    data class TicketAction(
            @SerializedName("type")
            var type: String? = null,
            @JvmField
            @SerializedName("url")
            var url: String? = null,
            @SerializedName("button_label")
            var buttonLabel: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = -5096201854976989216L
        }
    }

    companion object {
        /**
         * Is the log tag for this class and, because nested classes can reach the outer
         * companion's members, also for the Log calls in EventTicket and Price.
         */
        private val TAG = TmxEventTicketsResponseBody::class.java.simpleName

        /**
         * Parses with a fresh default Gson on each call. Gson returns null for null or empty
         * input, so both give null without an error. Malformed JSON throws JsonSyntaxException, a
         * RuntimeException, which is logged and turned into null, so callers must handle null
         * either way. An unrecognized value for an enum such as ticket_source becomes null instead
         * of failing.
         */
        @JvmStatic
        fun fromJson(response: String?): TmxEventTicketsResponseBody? = 
                try {
                    GsonBuilder().create().fromJson(response, TmxEventTicketsResponseBody::class.java)
                } catch(error: RuntimeException) {
                    Log.e(TAG, "Error parsing JSON: ${error.message}")
                    null
                }
    }

    fun toJson(): String? =
            try {
                val type = object : TypeToken<TmxEventTicketsResponseBody>() {}.type
                GsonBuilder().create().toJson(this, type)
            } catch (error: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: ${error.message}")
                null
            }

    /**
     * Is true when at least one ticket has a non-empty secure token; a null or empty ticket list
     * gives false. It does not use isRotatingBarcode.
     */
    fun hasRotatingEntryTicket(): Boolean = tickets?.any(EventTicket::hasSecureToken) ?: false

    /**
     * Is true when any ticket's delivery explicitly requires device key binding; a null or empty
     * list gives false.
     */
    fun isDeviceKeyBindingRequired(): Boolean = tickets?.any(EventTicket::isDeviceKeyBindingRequired) ?: false

    // Only the failures whose first error asks the customer to link an account
    fun getFailed(): List<FailedTicket>? =
            mFailed?.filter {
                // Each response body is judged by its first error alone, with the description
                // compared ignoring case, so an entry whose second error matches is dropped. A
                // failure with no response body or no errors is dropped too. When mFailed is null
                // the result is null, not an empty list, and mFailedTickets is not filtered here.
                it.responseBody?.errors?.firstOrNull()?.description?.equals("customer need to link account", true) == true
            }

}
