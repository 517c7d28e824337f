package com.dranotix.tickets.event_tickets

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.dranotix.tickets.R
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.util.Log
import java.io.Serializable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * Gson builds instances without running these defaults, so any list absent from the JSON is null,
 * not empty, and callers must handle null.
 */
data class TmxEventTicketsResponseBody(
        @SerializedName("tickets")
        var tickets : List<EventTicket>? = arrayListOf(),
        @SerializedName("host_polling_order_ids")
        val pollingOrders : List<HostPollingOrder>? = arrayListOf(),
        @SerializedName("voided_orders")
        val voidedOrders : List<HostVoidedOrder>? = arrayListOf(),
        @SerializedName("alert_messages")
        val alertMessages : List<TmxAlertMessageResponseObject>? = null,
        @SerializedName("failed")
        private val mFailed : List<FailedTicket>? = null) {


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

        fun getDescription(): Description {
            // Only this exact, case-sensitive text maps to a string resource; any other
            // description is kept as raw text for display.
            return if (descriptionString == "Ticket Face Value") {
                Description.TicketFaceValue
            } else {
                Description.Unspecified(descriptionString)
            }
        }

        fun toPrice(): Price {
            // The cent value rounds rather than truncates, so 19.99 gives 1999 even though 19.99 *
            // 100 is 1998.9999 in floating point; the string keeps Double's own text, such as
            // "19.99" or "20.0".
            return Price(currency, amount.toString(), (amount * 100).roundToInt())
        }

        sealed class Description {
            sealed class Specified(val stringRes: Int) : Description()
            object TicketFaceValue: Specified(R.string.tickets_event_ticket_price_breakdown_description_face_value)
            data class Unspecified(val text: String): Description()
        }

        companion object {
            /**
             * A fixed serial version keeps earlier serialized objects readable; change it only
             * when old data should be rejected.
             */
            private const val serialVersionUID : Long = 2660466059486646343
        }
    }

    class Delivery(
            @SerializedName("pass_data")
            @JvmField
            var mPassData : PassData? = null,
            @SerializedName("delivery_date")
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
            @SerializedName("otp_message")
            @JvmField
            var otpMessage : String? = null,
            @SerializedName("secure_token")
            @JvmField
            var secureToken : String? = null,
            @SerializedName("barcode")
            var mBarcode : String? = null,
            @SerializedName("display_barcode")
            var displayBarcode : String? = null,
            @SerializedName("barcode_url")
            var mBarcodeUrl : String? = null,
            @SerializedName("description_line1")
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
            @SerializedName("device_key_binding_required")
            val deviceKeyBindingRequired : Boolean? = null) : Serializable {

        fun getAndroidWalletJwt() : String? {
            return mPassData?.mPlatform?.androidWalletJwt
        }

        fun getBindingRequired(): Boolean {
            // Missing pass data or platform counts as not required.
            return mPassData?.mPlatform?.bindingRequired ?: false
        }

        fun getDeliveryStatus() : String? {
            return mThirdPartyStatus
        }

        fun getDeliveryType() : String? {
            return mType
        }

        fun getDeliveryDescription() : String? {
            return descriptionLine1
        }

        fun getDeliveryDate() : String? {
            return mDeliveryDate
        }

        companion object {
            /**
             * A fixed serial version keeps earlier serialized objects readable; change it only
             * when old data should be rejected.
             */
            private const val serialVersionUID : Long = -530356504545235651

            /**
             * SimpleDateFormat is not thread-safe, so these shared instances must not be used by
             * several threads at once.
             */
            private fun makeDateFormat(pattern: String): DateFormat = SimpleDateFormat(pattern).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }

            /**
             * Both patterns are meant to be tried in turn: Z accepts offsets like +0000 and X
             * accepts ISO forms like Z or +00:00, so a date in either style can be parsed.
             */
            val DELIVERY_DATE_FORMATS = arrayOf(
                makeDateFormat("yyyy-MM-dd'T'HH:mm:ssZ"),
                makeDateFormat("yyyy-MM-dd'T'HH:mm:ssX")
            )
        }
    }

    companion object {
        private val TAG = TmxEventTicketsResponseBody::class.java.simpleName

        @JvmStatic
        fun fromJson(response: String?): TmxEventTicketsResponseBody? = 
                try {
                    // A null or blank response yields null from Gson rather than an exception, so
                    // callers get null both for empty input and for malformed JSON.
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
     * A null ticket list counts as having no rotating entry ticket.
     */
    fun hasRotatingEntryTicket(): Boolean = tickets?.any(EventTicket::hasSecureToken) ?: false

    /**
     * A null ticket list counts as not requiring device key binding.
     */
    fun isDeviceKeyBindingRequired(): Boolean = tickets?.any(EventTicket::isDeviceKeyBindingRequired) ?: false

    // Only the failures whose first error asks the customer to link an account
    fun getFailed(): List<FailedTicket>? =
            mFailed?.filter {
                // Only the first error of each failure is checked, and the match ignores case; a
                // failure with no response body or no errors is dropped, and a null list stays
                // null rather than becoming empty.
                it.responseBody?.errors?.firstOrNull()?.description?.equals("customer need to link account", true) == true
            }

}
