package com.dranotix.tickets.event_tickets

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.EventTicketAssign
import com.dranotix.tickets.util.Log
import java.io.Serializable

class TmxEventTicketsResponseBody {

    /**
     * Stays null when the JSON has no "tickets" key, because Gson leaves unmatched fields at their
     * initializer.
     */
    @SerializedName("tickets")
    val tickets: MutableList<EventTicket>? = null

    companion object {
        private val TAG: String = TmxEventTicketsResponseBody::class.java.simpleName

        /**
         *
         * @param response The network response as a json.
         * @return an new instance of [TmxEventTicketsResponseBody] if parsed correctly,
         *         else null.
         */
        @JvmStatic
        fun fromJson(response: String): TmxEventTicketsResponseBody? {
            return try {
                // Gson can also return null without throwing, for an empty or "null" input, so
                // callers must handle null either way.
                GsonBuilder().create().fromJson(response, TmxEventTicketsResponseBody::class.java)
            } catch (error: RuntimeException) {
                Log.e(TAG, "Error parsing JSON: ${error.message}")
                null
            }
        }

    }

    /**
     * Serializable so tickets can be passed whole through Java serialization; every nested type
     * must also be Serializable, or writing a ticket fails at runtime.
     */
    class EventTicket : Serializable, EventTicketAssign {
        /**
         * Ticket ID
         */
        @JvmField
        @SerializedName("ticket_id")
        var mTicketId: String? = null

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
                /**
                 * Fixed serialVersionUID keeps previously serialized instances readable after the
                 * class changes; each nested class has its own value, and changing one breaks
                 * reading the old data.
                 */
                private const val serialVersionUID = -6265672225543930209L
            }
        }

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
             * Returns an empty list, not null, when tickets is null, so callers can iterate
             * without a null check.
             */
            fun getTicketIdsWithSameEventId(eventId: String?, tickets: MutableList<EventTicket>?): List<String> {
                // Matches event ids ignoring case; a null eventId matches only tickets whose
                // eventId is also null. Tickets with a null mTicketId are dropped rather than
                // added as null entries, so the result may be shorter than the matched tickets.
                return tickets?.filter{ it.eventId.equals(eventId, true) }
                    ?.mapNotNull { it.mTicketId } ?: emptyList()
            }
        }
    }
}
