package com.dranotix.tickets.event_tickets

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.util.Log
import java.io.Serializable

// Body of the event tickets response, parsed from JSON with Gson, and its nested holders.
data class TmxEventTicketsResponseBody(
    @SerializedName("tickets") var tickets: List<EventTicket>? = null,
    @SerializedName("host_voided_order") var mHostVoidedOrder: HostVoidedOrder? = null,
    @SerializedName("host_polling_order") var mHostPollingOrder: HostPollingOrder? = null,
    @SerializedName("host_order") var mHostOrder: HostOrder? = null,
    @SerializedName("failed_tickets") var mFailedTickets: List<FailedTicket?> = mutableListOf(),
) {

    companion object {
        @JvmStatic
        fun fromJson(response: String?): TmxEventTicketsResponseBody? {
            return try {
                // A null response makes Gson return null. Malformed JSON throws
                // JsonSyntaxException, a RuntimeException, so callers get null for both absent and
                // unparseable input and must handle null either way.
                GsonBuilder().create().fromJson(
                    response,
                    TmxEventTicketsResponseBody::class.java
                )
            } catch (ex: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: " + ex.message)
                // Failures are only logged here; the exception is not rethrown.
                null
            }
        }
    }

    /**
     * Every property has a default, so Kotlin generates a no-arg constructor and Gson keeps these
     * defaults for keys missing from the JSON. An explicit JSON null still overrides them.
     */
    data class PrefetchError(
        @SerializedName("fields") var fields: List<String>? = null,
        @SerializedName("error_code") var errorCode: Int = 0,
        @SerializedName("description") var description: String? = null
    ) : Serializable {
        companion object {
            /**
             * The fixed serialVersionUID keeps previously serialized instances readable after the
             * class changes. Keep it unless the stored form is meant to become incompatible.
             */
            private const val serialVersionUID = 954058946577234595L
        }
    }

     /**
      * The errors list defaults to empty when the key is missing.
      */
     data class ResponseBody(
        @SerializedName("errors") val errors: List<PrefetchError> = mutableListOf()
    ) : Serializable {
        companion object {
            const val TAG = "PrefetchNetworkManagerHttps"

            const val serialVersionUID = 5100390654733503431L
        }
    }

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
     * The order_id and param_ref keys map to separate fields and are never merged.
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
     * The wait value is 0 when the key is absent.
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
     * FanInfo is a plain class, not a data class, so equals and hashCode compare identity rather
     * than field values.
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
}
