package com.dranotix.tickets.event_tickets

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.EventTicketAssign
import com.dranotix.tickets.util.Log
import java.io.Serializable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * The body declares no fields of its own, so fromJson yields an empty instance for any JSON object
 * that parses, and null only when parsing throws.
 */
class TmxEventTicketsResponseBody {
    /**
     * Every field has a default so Gson can populate it from partial JSON; keys absent from the
     * response stay null, false or 0 rather than failing the parse.
     */
    data class EventTicket(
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
        private var mOrderPurchaseDate: String? = null,
        @SerializedName("print_status")
        private var mPrintStatus: String? = null,
        @SerializedName("print_eligibility")
        private var mPrintEligibility: String? = null,
        @SerializedName("order_source")
        private var mOrderSource: String? = null,
        @SerializedName("is_host_ticket")
        @JvmField var mIsHostTicket: Boolean = false,
        @SerializedName("order_id")
        @JvmField var mOrderId: String? = null,
        @SerializedName("encoded_order_id")
        private var mEncodedOrderId: String? = null,
        @SerializedName("param_ref")
        @JvmField var mRefOrderId: String? = null,
        @SerializedName("terms_and_conditions")
        @JvmField var mTerms: String? = null,
        @SerializedName("host_branding")
        @JvmField var mHostBranding: HostBranding? = null,
        @SerializedName("delivery_service_type")
        @JvmField var mDeliveryServiceType: String? = null,
        @SerializedName("third_party_resale")
        @JvmField var mThirdPartyResale: Boolean = false
    ) : Serializable, EventTicketAssign {
        companion object {
            /**
             * A fixed serialVersionUID keeps previously serialized EventTicket instances readable
             * after fields are added or reordered; changing it makes those stored objects fail to
             * deserialize.
             */
            private const val serialVersionUID = 48351284523426845L
        }
    }

    companion object {
        @JvmStatic
        fun fromJson(response: String): TmxEventTicketsResponseBody? =
            try {
                // A new Gson instance is built on every call, with default settings, so field
                // names come only from @SerializedName and no custom adapters apply.
                GsonBuilder().create().fromJson(response, TmxEventTicketsResponseBody::class.java)
            } catch (e: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: ${e.message}")
                null
            }
    }

    /**
     * Unlike EventTicket, Delivery and its companion declare no serialVersionUID, so its
     * serialized form depends on the computed value and shifts when its fields change.
     */
    data class Delivery(
        @SerializedName("pass_data")
        @JvmField var mPassData: PassData? = null,
        @SerializedName("delivery_date")
        @JvmField var mDeliveryDate: String? = null,
        @SerializedName("status")
        @JvmField var mThirdPartyStatus: String? = null,
        @SerializedName("type")
        @JvmField var mType: String? = null,
        @SerializedName("third_party_url")
        @JvmField var mThirdPartyUrl: String? = null,
        @SerializedName("tracking_number")
        @JvmField var mUPSTrackingNumber: String? = null,
        @SerializedName("segment_type")
        @JvmField var segmentType: String? = null,
        @SerializedName("otp_message")
        @JvmField var otpMessage: String? = null,
        @SerializedName("secure_token")
        @JvmField var secureToken: String? = null,
        @SerializedName("barcode")
        private var mBarcode: String? = null,
        @SerializedName("display_barcode")
        private var displayBarcode: String? = null,
        @SerializedName("barcode_url")
        private var mBarcodeUrl: String? = null,
        @SerializedName("description_line1")
        @JvmField var descriptionLine1: String? = null,
        @SerializedName("description_line2")
        @JvmField var descriptionLine2: String? = null,
        @SerializedName("description_line3")
        private var descriptionLine3: String? = null,
        @SerializedName("display_message")
        @JvmField var displayMessage: String? = null,
        @SerializedName("stream_url")
        @JvmField var mStreamUrl: String? = null,
        @SerializedName("methods")
        private var methods: List<String>? = null,
        @SerializedName("ret_version")
        private val retVersionString: String? = null,
        @SerializedName("device_key_binding_required")
        private val deviceKeyBindingRequired: Boolean? = null
    ) : Serializable {

        companion object {
            /**
             * This array is empty, so nothing that iterates it to parse mDeliveryDate ever
             * matches; a pattern only takes effect once it is added here through makeDateFormat.
             */
            val DELIVERY_DATE_FORMATS: Array<DateFormat> = arrayOf()

            private fun makeDateFormat(pattern: String): DateFormat {
                // SimpleDateFormat is not thread-safe, so a shared instance stored in
                // DELIVERY_DATE_FORMATS must not be used from several threads at once.
                val dateFormat = SimpleDateFormat(pattern)
                // Without this, SimpleDateFormat would use the device's default zone, so the same
                // delivery_date string would give different instants on different devices.
                dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                return dateFormat
            }
        }


        data class PassData(
            @SerializedName("android")
            @JvmField var mPlatform: Platform? = null,
            @SerializedName("presenceEnabled")
            var mPresenceEnabled: Boolean = false
        ) : Serializable {
            companion object {
                /**
                 * PassData is serialized on its own as part of Delivery, so it keeps its own fixed
                 * serialVersionUID rather than relying on a computed one.
                 */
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
                    /**
                     * Same rule as the enclosing classes: changing this value breaks
                     * deserialization of Platform instances written before the change.
                     */
                    private const val serialVersionUID = -530356503961235651L
                }
            }
        }

        // The four values are listed in a fixed order; reordering them changes their ordinals,
        // which matters to any code that compares or stores ordinals.
        enum class DeliveryStatus {
            DISABLED
            , PENDING
            , DELAYED
            , FULFILLED
        }
    }
}
