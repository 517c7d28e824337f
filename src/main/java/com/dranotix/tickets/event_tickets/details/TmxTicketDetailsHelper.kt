/*
 * Builds the ordered label/value rows shown on a ticket details screen from one EventTicket.
 * getTicketData runs a fixed sequence of private add helpers against one mutable list inside
 * buildList, so the screen order follows the call order. Each helper appends zero or more pairs
 * and skips fields that are null or empty. Values are not all strings: general-admission host
 * seating adds a TicketDetailsHostUSCAWithGA object and the price row can hold a list of breakdown
 * prices, which is why the pairs are star-projected. DataClient holds the account and order-number
 * lookups and can be swapped through getTicketData's default parameter.
 */
package com.dranotix.tickets.event_tickets.details

import android.content.Context
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.SeatSupressionManager
import com.dranotix.tickets.event_tickets.TicketDetailsHostUSCAWithGA
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.getFormattedSeatInfoLabel
import com.dranotix.tickets.event_tickets.isTicketHostUSCA
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.getCurrencyFromPriceBreakdown
import com.dranotix.tickets.util.getFormattedPriceWithCurrencyByLocale
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object TmxTicketDetailsHelper {

    /**
     * Returns a read-only list; callers must check the type of each second element before
     * rendering it. The default DataClient is a new instance on each call.
     */
    fun getTicketData(
        configManager: ConfigManager,
        context: Context,
        ticketDetails: EventTicket,
        userInfoFetcher: DataClient = DataClient()
    ): List<Pair<String, *>> = buildList<Pair<String, *>> {

        addSeatLocation(
            list = this,
            sectionLabel = ticketDetails.mSectionLabel,
            context = context,
            configManager = configManager,
            ticketDetails = ticketDetails
        )

        addEventNameAndDateTime(
            list = this,
            context = context,
            ticketDetails = ticketDetails
        )

        addEntryInfo(
            list = this,
            context = context,
            ticketDetails = ticketDetails
        )

        addTicketInfo(
            list = this,
            context = context,
            ticketDetails = ticketDetails
        )

        addBarcodeNumber(
            list = this,
            context = context,
            ticketDetails = ticketDetails
        )

        addVenueNameAndDetails(
            list = this,
            context = context,
            ticketDetails = ticketDetails,
            userInfoFetcher = userInfoFetcher
        )

        addTicketType(
            list = this,
            context = context,
            ticketDetails = ticketDetails
        )

        addTicketAttributes(
            list = this,
            context = context,
            ticketDetails = ticketDetails
        )

        addPurchaseDate(
            list = this,
            context = context,
            ticketDetails = ticketDetails
        )

        addTicketPrice(
            list = this,
            context = context,
            ticketDetails = ticketDetails
        )

        addTermsAndConditions(
            list = this,
            context = context,
            ticketDetails = ticketDetails
        )
    }

    /**
     * Uses the host seat layout only when the ticket is general admission, counts as host per
     * isTicketHostUSCA, and has a section label. Every other ticket falls back to the suppressed
     * seat text. The host check reads ConfigManager.getInstance(context), while the fallback
     * passes on the configManager argument.
     */
    private fun addSeatLocation(
        list: MutableList<Pair<String, *>>,
        sectionLabel: String?,
        context: Context,
        configManager: ConfigManager,
        ticketDetails: EventTicket
    ) {
        if (ticketDetails.mGeneralAdmission
            && ticketDetails.isTicketHostUSCA(ConfigManager.getInstance(context))
            && sectionLabel != null
        ) {
            addGAHostUSCASeatLocation(list, sectionLabel)
        } else {
            addDefaultSeatLocation(
                list = list,
                context = context,
                configManager = configManager,
                ticketDetails = ticketDetails
            )
        }
    }

    /**
     * Appends a pair whose value is an object wrapping the section label rather than a display
     * string.
     */
    private fun addGAHostUSCASeatLocation(list: MutableList<Pair<String, *>>, sectionLabel: String) =
        list.add("" to TicketDetailsHostUSCAWithGA(sectionLabel))

    /**
     * SeatSupressionManager decides which section, row and seat titles and values are shown. The
     * resulting seat info is flattened into one string under the seat-location label.
     */
    private fun addDefaultSeatLocation(
        list: MutableList<Pair<String, *>>,
        context: Context,
        configManager: ConfigManager,
        ticketDetails: EventTicket
    ) = SeatSupressionManager(
            configManager = configManager,
            ticket = ticketDetails,
            labels = SeatSuppressionDetailsLabels(ticketDetails, context)
        ).invoke().let { seatInfo ->

            val seatInfoLabel = StringBuilder()

            // When the general-admission banner flag is set, the GA label and a space go in front
            // of the section, row and seat text.
            if (seatInfo.specialCase.showGASideBanner) {
                seatInfoLabel.append(context.getString(R.string.tickets_general_admission_label))
                seatInfoLabel.append(" ")
            }

            seatInfoLabel.append(getFormattedSeatInfoLabel(
                getFormattedSeatItem(seatInfo.section.title, seatInfo.section.value),
                getFormattedSeatItem(seatInfo.row.title, seatInfo.row.value),
                getFormattedSeatItem(seatInfo.seat.title, seatInfo.seat.value)
            ))

            list.add(
                context.getString(R.string.tickets_ticket_details_page_seat_location) to
                        seatInfoLabel.toString()
            )
        }

    /**
     * Joins only the non-null parts, so ("Row", "12") gives "Row 12", (null, "12") gives "12" and
     * (null, null) gives an empty string.
     */
    private fun getFormattedSeatItem(title: String?, value: String?): String {
        return listOfNotNull(title, value)
            .joinToString(" ")
    }

    private fun addEventNameAndDateTime(
        list: MutableList<Pair<String, *>>,
        context: Context,
        ticketDetails: EventTicket
    ) {
        // An empty or null event name falls back to the default title. The description is added as
        // the value even when it is null.
        list.add(
            (ticketDetails.mEventName.takeIf { !it.isNullOrEmpty() }
                ?: context.getString(R.string.title_event_default)) to
                    ticketDetails.mEventDescription
        )
    }

    private fun addEntryInfo(
        list: MutableList<Pair<String, *>>,
        context: Context,
        ticketDetails: EventTicket
    ) = ticketDetails.getEntryGate().let {
        // The entry row appears only when getEntryGate returns something non-empty.
        if (it.isNotEmpty()) list.add(
            context.getString(R.string.tickets_entry_info) to
                    it
        )
    }

    private fun addTicketInfo(
        list: MutableList<Pair<String, *>>,
        context: Context,
        ticketDetails: EventTicket
    ) {
        val vipText = ticketDetails.vipText
        val ticketLines = ticketDetails.ticketLines
        val ticketDescription = ticketDetails.ticketDescription.takeIf { !it.isNullOrEmpty() }
        val mEventDescription =
            ticketDetails.mEventDescription.takeIf { !it.isNullOrEmpty() }

        // Picks the first available source in order: VIP text, then host ticket lines, then ticket
        // description, then event description. For example, an empty vipText on a HOST ticket with
        // lines ["A", "B"] renders "A\r\nB".
        val tktInfoToRender = vipText.takeIf { !it.isNullOrEmpty() } ?: when {
                ((ticketDetails.source == EventSource.HOST) && ticketLines != null) ->
                    ticketLines.joinToString("\r\n")

                ticketDescription != null -> ticketDescription

                mEventDescription != null -> mEventDescription

                else -> null
            }

        // A HOST ticket with an empty ticketLines list joins to an empty string, and that string
        // is dropped here instead of falling through to the descriptions.
        tktInfoToRender?.takeIf { it.isNotEmpty() }?.let {
            list.add(
                context.getString(R.string.tickets_ticket_info) to it
            )
        }
    }

    private fun addBarcodeNumber(
        list: MutableList<Pair<String, *>>,
        context: Context,
        ticketDetails: EventTicket
    ) {
        // The barcode is only shown once delivery is due and never for credit card entry
        (if ((ticketDetails.delivery?.deliveryDate.isNullOrEmpty() || ticketDetails.getDurationToDeliveryDate() <= 0) &&
            !ticketDetails.mDeliveryServiceType.equals("CREDITCARD", true)
        ) {
            // The equals check ignores case, so "creditcard" also hides the barcode. A null
            // service type does not match, so the barcode can still be shown.
            ticketDetails.displayBarcode
        } else {
            null
        })?.let {
            // A barcode that is present but empty adds no row.
            if(it.isNotEmpty()) {
                list.add(
                    context.getString(R.string.tickets_ticket_details_page_barcode_number) to it
                )

            }
        }
    }

    private fun addVenueNameAndDetails(
        list: MutableList<Pair<String, *>>,
        context: Context,
        ticketDetails: EventTicket,
        userInfoFetcher: DataClient
    ) {
        // With both venue and details, the venue itself becomes the label and the details become
        // the value. A venue alone sits under the generic venue-name label. Details without a
        // venue are dropped.
        ticketDetails.mVenue.takeIf { !it.isNullOrEmpty() }.let { venue ->
            val venueName = ticketDetails.mVenueDetails.takeIf {
                !it.isNullOrEmpty()
            }
            if (venue != null && venueName != null) {
                list.add(venue to venueName)
            } else if (venue != null) {
                list.add(
                    context.getString(R.string.tickets_ticket_details_page_venue_name) to
                            venue
                )
            }
        }

        // HOST and MICROFLEX tickets add the order number, ARCHTICS tickets add the account id,
        // and other sources add nothing here.
        when (ticketDetails.getSource()) {
            EventSource.HOST -> {
                userInfoFetcher.filterOrderId(ticketDetails)?.takeIf { it.isNotEmpty() }?.let {
                    list.add(
                        context.getString(R.string.tickets_ticket_details_page_order_number) to
                                it
                    )
                }
            }
            EventSource.MICROFLEX -> {
                userInfoFetcher.filterOrderId(ticketDetails)?.takeIf { it.isNotEmpty() }?.let {
                    list.add(
                        context.getString(R.string.tickets_ticket_details_page_order_number) to
                                it
                    )
                }
            }
            EventSource.ARCHTICS -> {
                userInfoFetcher.getArchticsAccountId(context)?.takeIf { it.isNotEmpty() }?.let {
                    list.add(
                        context.getString(R.string.tickets_ticket_details_page_account_number) to
                                it
                    )
                }
            }
            else -> Unit
        }
    }

    /**
     * The elvis only falls back on null, so an empty mTicketTypeDescription hides the row even
     * when mTicketType has text.
     */
    private fun addTicketType(
        list: MutableList<Pair<String, *>>,
        context: Context,
        ticketDetails: EventTicket
    ) = (ticketDetails.mTicketTypeDescription ?: ticketDetails.mTicketType)
        .takeIf { it?.isNotEmpty() == true }?.let {
            list.add(
                context.getString(R.string.tickets_ticket_details_page_ticket_type) to
                        it
            )
        }

    /**
     * Each attribute needs both a resolved label and a value. Its label is formatted into the
     * additional-information string, so every attribute becomes its own row.
     */
    private fun addTicketAttributes(
        list: MutableList<Pair<String, *>>,
        context: Context,
        ticketDetails: EventTicket
    ) = ticketDetails.mSeatAttributes?.forEach {
            val label = it.label?.toText(context.resources)
            val value = it.value
            if (label != null && value != null) {
                list.add(
                    context.resources.getString(
                        R.string.tickets_ticket_details_page_additional_information,
                        label
                    ) to value
                )
            }
        }

    private fun addPurchaseDate(
        list: MutableList<Pair<String, *>>,
        context: Context,
        ticketDetails: EventTicket
    ) = try {
        // A null purchase date adds no row, and an unparseable one throws ParseException, which is
        // swallowed so the row is simply skipped.
        ticketDetails.mPurchaseDate?.let {

            // DateFormat.parse(String) reads from the start and does not require the whole string
            // to match, so trailing seconds or a zone after the minutes are ignored.
            val dateFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm",
                Locale.getDefault()
            )
            val purchaseDate = dateFormat.parse(it)

            // The parsed Date is passed as a format argument to the tickets_date_format resource,
            // which controls how it is displayed.
            list.add(
                context.getString(
                    R.string.tickets_purchase_date_label
                ) to
                        context.getString(
                            R.string.tickets_date_format,
                            purchaseDate
                        )
            )
        }
    } catch (ignored: ParseException) {
    }

    private fun addTicketPrice(
        list: MutableList<Pair<String, *>>,
        context: Context,
        ticketDetails: EventTicket
    ) {
        // With a breakdown, the value becomes the breakdown list plus a synthetic total entry. For
        // example, amounts 40.0 and 5.5 append a total of 45.5 with the breakdown's currency and
        // the total label.
        val ticketPriceBreakdown = ticketDetails.getTicketPriceBreakdown()
        if (ticketPriceBreakdown != null && ticketPriceBreakdown.isNotEmpty()) {
            var amount = 0.0
            ticketPriceBreakdown.forEach {
                amount += it.amount
            }
            list.add(
                context.getString(R.string.tickets_ticket_details_page_ticket_price) to
                        ticketPriceBreakdown.plus(
                            TmxEventTicketsResponseBody.BreakdownPrice(
                                ticketPriceBreakdown.getCurrencyFromPriceBreakdown(),
                                amount,
                                context.getString(R.string.tickets_ticket_details_page_ticket_price_total),
                                null
                            )
                        )
            )
        } else if (ticketDetails.ticketPrice > 0) {
            // Without a breakdown, a positive plain ticketPrice is turned into a string and passed
            // twice to the currency formatter. A zero or negative price adds no price row.
            ticketDetails.ticketPrice.toString().let { price ->
                getFormattedPriceWithCurrencyByLocale(
                    ticketDetails.mCurrency,
                    price,
                    price
                ).also {
                    list.add(
                        context.getString(R.string.tickets_ticket_details_page_ticket_price) to
                                it
                    )
                }
            }
        }
        // Price codes are appended after either price branch, or alone, each as a label with an
        // empty value.
        ticketDetails.getPriceCodes()?.forEach {
            list.add(it to "")
        }
    }

    private fun addTermsAndConditions(
        list: MutableList<Pair<String, *>>,
        context: Context,
        ticketDetails: EventTicket
    ) = ticketDetails.mTerms?.let {
        // The row requires mTerms to be non-empty, but the value shown is termsAndConditions, a
        // separate property.
        if (it.isNotEmpty()) {
            list.add(
                context.getString(R.string.tickets_ticket_details_page_terms_and_conditions) to
                        ticketDetails.termsAndConditions
            )
        }
    }

    /**
     * Gathers the user-specific lookups so tests or callers can supply their own through
     * getTicketData.
     */
    class DataClient {
        /**
         * Looks up the current user's member id and converts it to an Archtics account id through
         * UserInfoManager.
         */
        fun getArchticsAccountId(context: Context): String? {
            val memberId = UserInfoManager.getInstance(context).memberId
            return UserInfoManager.getArchticsAccountId(memberId)
        }

        /**
         * Removes every occurrence of "cop-order-", so "cop-order-123" becomes "123". A null order
         * id stays null and adds no row.
         */
        fun filterOrderId(ticketDetails: EventTicket) = ticketDetails.mOrderId?.replace("cop-order-", "")
    }
}
