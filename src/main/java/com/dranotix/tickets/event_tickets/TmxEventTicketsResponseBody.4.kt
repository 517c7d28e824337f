/*
 * Models a ticket-list response read with Gson: EventTicket holds one ticket's JSON fields, a
 * nested Delivery carries barcode, description, status and expected-date data, and BreakdownPrice
 * entries hold priced parts of the ticket. EventTicket's getters and helpers combine these into
 * display values such as entry-gate text, a seat id, a countdown to delivery, a VIP colour and a
 * PostingPolicyBody snapshot. The barcode setters create a Delivery when none was parsed, so they
 * work on tickets without delivery data. The only shared state is the companion date-format array
 * and the log tag; the outer class itself only groups the nested types.
 */
package com.dranotix.tickets.event_tickets

import android.graphics.Color
import androidx.core.graphics.toColorInt
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.EventTicketAssign
import com.dranotix.tickets.newarchitecture.util.text.compareNotNullAndEquals
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import com.dranotix.tickets.util.Log
import java.io.Serializable
import java.text.DateFormat
import java.text.ParseException
import java.util.Date
import java.util.Locale

class TmxEventTicketsResponseBody {

    /**
     * One ticket as deserialized from JSON; it also serves as an EventTicketAssign through the
     * assign, assignStatus and ticketId overrides, and it is Serializable so it can be passed
     * whole between components.
     */
    class EventTicket : Serializable , EventTicketAssign {


        @SerializedName("event_id")
        @JvmField
        var mEventId: String? = null

        @SerializedName("disco_event_id")
        @JvmField
        var mDiscoEventId: String? = null

        @SerializedName("ticket_id")
        @JvmField
        var mTicketId: String? = null

        @SerializedName("seat_label")
        @JvmField
        var mSeatLabel: String? = null

        @SerializedName("seat_type")
        @JvmField
        var mSeatType: String? = null

        @SerializedName("section_label")
        @JvmField
        var mSectionLabel: String? = null

        @SerializedName("row_label")
        @JvmField
        var mRowLabel: String? = null

        @SerializedName("ticket_type")
        @JvmField
        var mTicketType: String? = null

        @SerializedName("order_status")
        @JvmField
        var mOrderStatus: String? = null

        @SerializedName("transfer_status")
        @JvmField
        var mTransferStatus: String? = null

        @SerializedName("posting_status")
        @JvmField
        var mPostingStatus: String? = null

        @SerializedName("seat_transfer_id")
        @JvmField
        var mSeatTransferId: String? = null

        @SerializedName("seat_posting_id")
        @JvmField
        var mSeatPostingId: String? = null

        @SerializedName("posting_id")
        @JvmField
        var mPostingId: String? = null

        @SerializedName("print_status")
        var mPrintStatus: String? = null

        @SerializedName("print_eligibility")
        var mPrintEligibility: String? = null

        @SerializedName("order_source")
        var mOrderSource: String? = null

        @SerializedName("order_id")
        @JvmField
        var mOrderId: String? = null

        @SerializedName("encoded_order_id")
        var mEncodedOrderId: String? = null

        @SerializedName("terms_and_conditions")
        @JvmField
        var mTerms: String? = null

        @SerializedName("recipient")
        var recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient? = null

        @SerializedName("entry_gate")
        @JvmField
        var mEntryGate: String? = null

        @SerializedName("delivery")
        @JvmField
        var mDelivery: Delivery? = null

        /**
         * Defaults to 0 when the key is absent, and equals compares it with exact float
         * inequality.
         */
        @SerializedName("ticket_price")
        @JvmField
        var mTicketPrice = 0f

        @SerializedName("ticket_price_breakdown")
        var mTicketPriceBreakdown: List<BreakdownPrice>? = null

        @SerializedName("render_status")
        @JvmField
        var mRenderStatus: String? = null

        @SerializedName("event_code")
        var mEventCode: String? = null

        @SerializedName("ticket_description")
        var ticketDescription: String? = null

        @SerializedName("ticket_text_lines")
        var mTicketLines: List<String>? = null

        @SerializedName("orders_api")
        var mOrdersApi = false

        /**
         * getVipColor may rewrite this field in place by adding a leading "#", so later reads see
         * the prefixed value.
         */
        @SerializedName("vip_color")
        @JvmField
        var vipColor: String? = null

        @SerializedName("event_cpr_status")
        var eventCPRStatus: String? = null

        @SerializedName("mfa_on_view_barcode_enabled")
        var isMfaOnViewBarcodeEnabled = false

        @SerializedName("more_actions_status")
        var moreActionsStatus: String? = null

        @SerializedName("exchange_status")
        var exchangeStatus: String? = null

        @SerializedName("ticket_status")
        var ticketStatus: String? = null

        @SerializedName("display_order_id")
        var displayOrderId: String? = null

        @SerializedName("seat_index")
        var seatIndex: String? = null

        @SerializedName("product_type")
        var productType: String? = null

        /**
         * Decides which branch getSeatId takes.
         */
        @SerializedName("ticket_source")
        var source: EventSource? = null


        var mIsPastEvent = false
        var mMaxPrice = 0
        var mMinPrice = 0

        var isPresenceEnabledTicket = false

        @SerializedName("seat_id")
        var mSeatId: String? = null

        @SerializedName("price_codes")
        var priceCodes: List<String>? = null

        @SerializedName("order_token")
        val orderToken: String? = null


        @SerializedName("assign")
        override var assign : AssignSecureTicket? = null

        @SerializedName("assign_status")
        override var assignStatus: String? = null

        @SerializedName("identity_entry")
        val isIdentityEntry = false

        private var mPostingPolicyTickets: List<PostingPolicyBody>? = null

        /**
         * Exposes mTicketId under the name required by EventTicketAssign.
         */
        override val ticketId: String?
            get() = mTicketId

        /**
         * Null and non-EventTicket arguments are unequal before any field is compared.
         */
        override fun equals(other: Any?): Boolean {

            if (other == null) return false

            if (other !is EventTicket) return false

            val mCompareTicket = other
            // Equality holds only when every compareNotNullAndEquals call returns false, the
            // prices are exactly equal, and, when this ticket has an order id, the other's order
            // id matches it case-sensitively; a null mOrderId on this side skips that last check
            // whatever the other ticket holds.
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

        val eventId: String?
            get() = mEventId

        fun getDiscoEventId(): String? {
            return mDiscoEventId
        }

        /**
         * HOST tickets use their seat posting id; every other source, null included, gets section,
         * row and seat joined by dashes, so section "101", row "A", seat "5" gives "101-A-5", and
         * a null part is formatted as the text "null".
         */
        fun getSeatId(): String? {
            return if (source == EventSource.HOST) {
                mSeatPostingId
            } else String.format(
                Locale.getDefault(), "%s-%s-%s",
                mSectionLabel, mRowLabel, mSeatLabel
            )
        }

        /**
         * Prefers the delivery description lines over mEntryGate and never returns null.
         */
        val entryGate: String
            get() {
                // Null lines are dropped and the rest joined with the platform line separator, so
                // lines "Gate 3" and "Door B" become two lines; an empty string still counts as a
                // line.
                val descriptionLines = listOf(
                    delivery?.deliveryDescription,
                    delivery?.descriptionLine2,
                    delivery?.descriptionLine3
                ).filterNotNull().joinToString(System.lineSeparator())

                // Falls back only when the joined text is empty, that is no delivery or no usable
                // description, and then to "" when mEntryGate is also null.
                return descriptionLines.ifEmpty {
                    mEntryGate ?: ""
                }
            }

        /**
         * True only when all three hold: render status is "AVAILABLE" ignoring case, the delivery
         * segment type matches the ROTATING_SYMBOLOGY name ignoring case, and the delivery has a
         * non-empty OTP message; a null render status or missing delivery yields false.
         */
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

        /**
         * A missing delivery, a null token and an empty token all give false.
         */
        fun hasSecureToken(): Boolean {
            return delivery?.secureToken?.length?.let { it > 0 } == true
        }


        /**
         * The nullable Boolean from JSON counts as required only when it is exactly true.
         */
        fun isDeviceKeyBindingRequired(): Boolean {
            return delivery?.deviceKeyBindingRequired == true
        }

        /**
         * Barcode, display barcode and barcode URL are stored on the Delivery; reads return null
         * without one, while writes first create an empty Delivery so the value is not lost.
         */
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

        fun getTicketPrice(): Float {
            return mTicketPrice
        }

        var ticketPriceBreakdown: List<BreakdownPrice>?
            get() = mTicketPriceBreakdown
            set(value) {
                mTicketPriceBreakdown = value
            }

        val ticketLines: List<String>?
            get() = mTicketLines

        /**
         * Takes the first breakdown entry typed exactly "FACE_VALUE" and converts it; returns null
         * when there is no breakdown list or no such entry.
         */
        private fun getOriginalFaceValue(): Price? {
            mTicketPriceBreakdown?.firstOrNull { it.type == "FACE_VALUE" }?.let { faceValuePrice ->
                return faceValuePrice.toPrice()
            } ?: return null
        }

        /**
         * Milliseconds from now until the delivery's expected date, negative once that moment has
         * passed, and -1 when there is no date or no format could parse it.
         */
        val durationToDeliveryDate: Long
            get() {
                val deliveryDate = delivery?.deliveryDate
                if (deliveryDate.isNullOrEmpty()) return -1
                try {
                    val currentTime = System.currentTimeMillis()

                    // Try parsing with each format
                    var deliveryDateMillis: Date? = null
                    // Each format is tried in array order and the first successful parse wins; a
                    // ParseException just moves on to the next format.
                    for (format in Delivery.DELIVERY_DATE_FORMATS) {
                        try {
                            deliveryDateMillis = format.parse(deliveryDate)
                        } catch (ignored: ParseException) {
                            // If parsing fails, try the next format
                        }
                        if (deliveryDateMillis != null) break // If parsing succeeds, break the loop
                    }

                    // Return timestamp difference or -1 if parsing failed
                    return deliveryDateMillis?.time?.minus(currentTime) ?: -1

                } catch (e: Exception) {
                    // Any other exception is logged and also ends in -1.
                    Log.e(TAG, "getDurationToDeliveryDate: Error parsing time", e)
                }
                return -1
            }

        /**
         * Only a purely numeric seat label yields a number: "12" gives 12, while "A3", "", null or
         * an out-of-range value give 0.
         */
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

        /**
         * A null or empty value gives white; a value without "#" is prefixed and stored back, so
         * "FF0000" becomes "#FF0000" before parsing, and text the parser rejects gives red after
         * logging.
         */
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

        /**
         * Case-sensitive: only the exact value "GA" counts, and the result feeds
         * PostingPolicyBody.isGenAdmission.
         */
        fun isSeatTypeGA(): Boolean {
            return mSeatType == "GA"
        }

        /**
         * Builds a new wrapper on each access, with "" in place of missing terms.
         */
        val termsAndConditions: TermsAndConditions
            get() = TermsAndConditions(mTerms ?: "")

        /**
         * Case-sensitive match on the delivery type "WILLCALL"; a missing delivery gives false.
         */
        fun isSuperbowl(): Boolean {
            return delivery?.deliveryType == "WILLCALL"
        }

        /**
         * Delayed means either the delivery status is "DELAYED" or the render status is "NOT
         * AVAILABLE", both ignoring case, and in both cases there must also be no expected date;
         * once a date is present the ticket is not treated as delayed.
         */
        fun isInDelayedStatus(): Boolean {
            return (delivery?.deliveryStatus?.equals("DELAYED", ignoreCase = true) ?: false
                    || mRenderStatus.equals("NOT AVAILABLE", ignoreCase = true))
                    && delivery?.deliveryDate.isNullOrEmpty()
        }

        /**
         * Compares the delivery type with "THIRDPARTY" ignoring case, unlike the exact match in
         * isSuperbowl.
         */
        fun isThirdPartyType(): Boolean {
            return delivery?.deliveryType?.equals("THIRDPARTY", ignoreCase = true) ?: false
        }

        /**
         * True for exactly three EventSource values; a null source gives false.
         */
        fun isThirdPartySource(): Boolean {
            return source in listOf(EventSource.THIRD_PARTY, EventSource.THIRD_PARTY_AGENT, EventSource.THIRD_PARTY_PRIMARY)
        }

        /**
         * Returns a new empty list when nothing is stored, so callers never receive null.
         */
        fun getPostingPolicyTickets(): List<PostingPolicyBody> {
            return mPostingPolicyTickets ?: ArrayList()
        }

        /**
         * Copies the current seat labels, barcode, GA flag and face value into an independent
         * snapshot; later changes to this ticket do not reach the returned body.
         */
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
    }

    /**
     * Delivery data nested in a ticket; the fields with alternate names are filled from either
     * JSON key, so payloads using "description" or "description_line1" both reach
     * deliveryDescription.
     */
    class Delivery : Serializable {
        @SerializedName("status")
        val deliveryStatus: String? = null

        @SerializedName("type")
        val deliveryType: String? = null

        @SerializedName(
            value = "description_line1",
            alternate = ["description"]
        )
        val deliveryDescription: String? = null

        @SerializedName("description_line2")
        @JvmField
        val descriptionLine2: String? = null

        @SerializedName("description_line3")
        val descriptionLine3: String? = null

        @SerializedName("expected_date")
        val deliveryDate: String? = null

        @SerializedName(
            value = "barcode",
            alternate = ["encoded_value"]
        )
        var mBarcode: String? = null

        @SerializedName(
            value = "display_barcode",
            alternate = ["code"]
        )
        var displayBarcode: String? = null

        /**
         * Filled from the "symbology" key and surfaced through EventTicket.barcodeUrl.
         */
        @SerializedName("symbology")
        var mBarcodeUrl: String? = null

        @SerializedName("device_key_binding")
        val deviceKeyBindingRequired: Boolean? = null

        /**
         * isRotatingBarcode requires this to be non-empty, whichever of the two keys supplied it.
         */
        @SerializedName(
            value = "otp_message",
            alternate = ["otp_instructions"]
        )
        @JvmField
        var otpMessage: String? = null

        @SerializedName("segment_type")
        @JvmField
        var segmentType: String? = null

        @SerializedName("secure_token")
        @JvmField
        var secureToken: String? = null

        @SerializedName(
            value = "barcode_url",
            alternate = ["barcodeUrl"]
        )
        private var mBarcodeUrlNew: String? = null

        /**
         * The first pattern takes offsets written with a colon, the second and third take offsets
         * without one, and the last has no milliseconds part; one shared array serves every
         * ticket.
         */
        companion object {
            // Formats tried in order when parsing the delivery date
            val DELIVERY_DATE_FORMATS: Array<DateFormat> = arrayOf(
                SafeSimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"),
                SafeSimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ"),
                SafeSimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXX"),
                SafeSimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            )
        }
    }

    /**
     * One priced component of a ticket, identified by its type string such as "FACE_VALUE".
     */
    class BreakdownPrice : Serializable {
        @SerializedName("type")
        val type: String? = null

        @SerializedName("currency")
        val currency: TmxPrice.Currency? = null

        /**
         * Stays 0 when the key is absent; toPrice passes it on unchanged with a currency that may
         * be null.
         */
        @SerializedName("value")
        val value: Long = 0

        fun toPrice(): Price {
            return Price(value, currency)
        }
    }

    /**
     * Wraps the terms text; EventTicket supplies "" when the JSON had none.
     */
    class TermsAndConditions(val mTerms: String)

    /**
     * Serializable snapshot built only by EventTicket.toPostingPolicyBody, where originalFacePrice
     * is null if the ticket had no face-value entry.
     */
    class PostingPolicyBody(
        val seatPostingId: String?,
        val sectionLabel: String?,
        val rowLabel: String?,
        val seatLabel: String?,
        val barcode: String?,
        val isGenAdmission: Boolean,
        val originalFacePrice: Price?
    ) : Serializable

    companion object {
        /**
         * Tag shared by the log calls in EventTicket.
         */
        private val TAG = TmxEventTicketsResponseBody::class.java.simpleName
    }
}
