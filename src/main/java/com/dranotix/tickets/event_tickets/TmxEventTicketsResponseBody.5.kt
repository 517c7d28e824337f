package com.dranotix.tickets.event_tickets

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.EventTicketAssign
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import java.io.Serializable
import java.util.Objects

data class TmxEventTicketsResponseBody @JvmOverloads constructor(val errorCode: Int = -1, val message: String? = null) {

    class EventTicket : Serializable, EventTicketAssign {

        @SerializedName("event_id")
        @JvmField var mEventId: String? = null

        @SerializedName("unique_id")
        @JvmField var mUniqueId: String? = null

        @SerializedName("disco_event_id")
        @JvmField var mDiscoEventId: String? = null

        @SerializedName("ticket_id")
        @JvmField var mTicketId: String? = null

        @SerializedName("seat_label")
        @JvmField var mSeatLabel: String? = null

        @SerializedName("more_actions")
        @JvmField var mTicketActions: List<TicketAction>? = null

        @SerializedName("added_values")
        @JvmField var addedValues: List<AddedValue>? = null

        @SerializedName("seat_type")
        @JvmField var mSeatType: String? = null

        @SerializedName("general_admission")
        @JvmField var mGeneralAdmission: Boolean = false

        @SerializedName("section_label_override")
        @JvmField var mSectionLabelOverride: SuppressedLabel? = null

        @SerializedName("row_label_override")
        @JvmField var mRowLabelOverride: SuppressedLabel? = null

        @SerializedName("seat_label_override")
        @JvmField var mSeatLabelOverride: SuppressedLabel? = null

        @SerializedName("seat_increment")
        @JvmField var mSeatIncrement: Int = 0

        @SerializedName("section_label")
        @JvmField var mSectionLabel: String? = null

        @SerializedName("row_label")
        @JvmField var mRowLabel: String? = null

        @SerializedName("ticket_type")
        @JvmField var mTicketType: String? = null

        @SerializedName("ticket_type_description")
        @JvmField var mTicketTypeDescription: String? = null

        @SerializedName("order_status")
        @JvmField var mOrderStatus: String? = null

        @SerializedName("transfer_status")
        @JvmField var mTransferStatus: String? = null

        @SerializedName("posting_status")
        @JvmField var mPostingStatus: String? = null

        @SerializedName("sell_button_override_url")
        @JvmField var sellButtonOverrideURL: String? = null

        @SerializedName("event_name")
        @JvmField var mEventName: String? = null

        @SerializedName("seat_transfer_id")
        @JvmField var mSeatTransferId: String? = null

        @SerializedName("seat_posting_id")
        @JvmField var mSeatPostingId: String? = null

        @SerializedName("posting_id")
        @JvmField var mPostingId: String? = null

        @SerializedName("purchase_date")
        @JvmField var mPurchaseDate: String? = null

        @SerializedName("order_purchase_date")
        private var mOrderPurchaseDate: String? = null

        @SerializedName("print_status")
        private var mPrintStatus: String? = null

        @SerializedName("print_eligibility")
        private var mPrintEligibility: String? = null

        @SerializedName("is_host_ticket")
        @JvmField var mIsHostTicket: Boolean = false

        @SerializedName("order_id")
        @JvmField var mOrderId: String? = null

        @SerializedName("param_ref")
        @JvmField var mRefOrderId: String? = null

        @SerializedName("terms_and_conditions")
        @JvmField var mTerms: String? = null

        @SerializedName("host_branding")
        @JvmField var mHostBranding: HostBranding? = null

        @SerializedName("delivery_service_type")
        @JvmField var mDeliveryServiceType: String? = null

        @SerializedName("third_party_resale")
        @JvmField var mThirdPartyResale: Boolean = false

        @SerializedName("posting")
        @JvmField var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem? = null

        @SerializedName("transfer")
        @JvmField var mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem? = null

        @SerializedName("transfer_id")
        @JvmField var mTransferId: String? = null

        @SerializedName("recipient")
        private var recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient? = null

        @SerializedName("entry_gate")
        @JvmField var mEntryGate: String? = null

        @SerializedName("delivery")
        @JvmField var mDelivery: Delivery? = null

        /**
         * If the JSON omits ticket_price, the value stays 0, so a price of 0 here cannot tell a
         * free ticket from one with no price given.
         */
        @SerializedName("ticket_price")
        @JvmField var mTicketPrice: Float = 0f

        @SerializedName("ticket_price_breakdown")
        private var mTicketPriceBreakdown: List<BreakdownPrice>? = null

        @SerializedName("render_status")
        @JvmField var mRenderStatus: String? = null

        @SerializedName("event_code")
        private var mEventCode: String? = null

        @SerializedName("ticket_description")
        private var ticketDescription: String? = null

        @SerializedName("ticket_text_lines")
        private var mTicketLines: List<String>? = null

        @SerializedName("seat_from")
        @JvmField var mThirdPartySeatFrom: String? = null

        @SerializedName("seat_thru")
        @JvmField var mThirdPartySeatThru: String? = null

        /**
         * This also stays 0 when seat_qty is absent from the JSON.
         */
        @SerializedName("seat_qty")
        @JvmField var mThirdPartySeatQty: Int = 0

        @SerializedName("orders_api")
        private var mOrdersApi: Boolean = false

        @SerializedName("vip_color")
        @JvmField var vipColor: String? = null

        @SerializedName("vip_text")
        @JvmField var vipText: String? = null

        @SerializedName("product_type")
        private var productType: String? = null

        private var mIsPastEvent: Boolean = false

        @JvmField var mEventImageLink: String? = null
        @JvmField var mEventDescription: String? = null
        @JvmField var mArtistId: String? = null
        @JvmField var mArtistName: String? = null
        @JvmField var mTransferSentCount: Int = 0
        @JvmField var mTransferClaimedCount: Int = 0
        @JvmField var mTransferDate: String? = null
        @JvmField var mResaleListedCount: Int = 0
        @JvmField var mResaleSoldCount: Int = 0

        private var mMaxPrice: Int = 0
        private var mMinPrice: Int = 0

        /**
         * This starts as an empty list rather than null, so a ticket built in code begins with no
         * bundled labels. Gson can still replace it with null when the JSON carries a null value
         * for this name.
         */
        @JvmField var mBundledSeatLabelList: List<String>? = arrayListOf()

        @JvmField var mCurrency: String? = null

        private var isPresenceEnabledTicket: Boolean = false
        @JvmField var isVoidedOrder: Boolean = false
        @JvmField var isFakeTicket: Boolean = false

        @JvmField var voidedOrderIds: List<String>? = null

        @JvmField var mEventDate: TmxEventListResponseBody.EventDate? = null
        @JvmField var refEventId: String? = null
        @JvmField var mVenue: String? = null
        @JvmField var mVenueDetails: String? = null

        @SerializedName("member_id_filter")
        @JvmField var memberIdFilter: String? = null

        @SerializedName("seat_id")
        private var mSeatId: String? = null
        @JvmField var mStreamingEvent: Boolean = false
        @JvmField var mUseTmtt = false

        /**
         * Hashes a fixed subset of fields. mUniqueId, addedValues, mTicketActions, the three label
         * overrides, mSeatIncrement, sellButtonOverrideURL, the purchase and print fields,
         * mGeneralAdmission, productType and mThirdPartySeatFrom-adjacent extras like mTicketPrice
         * order still count only as listed. A field left out of this list never changes the hash,
         * so adding a field to the class does not affect hashing unless it is also added here.
         */
        override fun hashCode(): Int {

            // Objects.hash hashes a List field by its elements, so two tickets whose lists hold
            // equal items in the same order hash alike. Reordering mTicketLines or
            // mBundledSeatLabelList changes the hash. A null field adds a fixed value of 0 rather
            // than throwing.
            return Objects.hash(
                mEventId, mDiscoEventId, mTicketId, mSeatLabel, mSeatId, mStreamingEvent, mSeatType, mSectionLabel, mRowLabel,
                mEntryGate, mDelivery, mTicketType, mTicketPrice, mTicketPriceBreakdown, mOrderStatus, mTransferStatus, mPostingStatus,
                mRenderStatus, mEventCode, mEventName, ticketDescription, mTicketLines, mSeatTransferId, mSeatPostingId, mPostingId,
                mIsHostTicket, mOrderId, mRefOrderId, mTerms, mHostBranding, mDeliveryServiceType, mThirdPartySeatFrom, mThirdPartySeatThru,
                mThirdPartySeatQty, mThirdPartyResale, mOrdersApi, mPosting, mTransfer, vipColor, vipText, mIsPastEvent, mEventImageLink, mEventDescription,
                mArtistId, mArtistName, mTransferId, mTransferSentCount, mTransferClaimedCount, mTransferDate, mResaleListedCount, mResaleSoldCount,
                mMaxPrice, mMinPrice, mBundledSeatLabelList, mCurrency, recipient, isPresenceEnabledTicket, isVoidedOrder, isFakeTicket, voidedOrderIds,
                mEventDate, refEventId, mVenue, mVenueDetails, memberIdFilter, mUseTmtt
            )
        }

        /**
         * These component functions let a ticket be destructured, but only positions 1, 2, 10
         * through 25, 100 and 101 exist. A destructuring declaration with more than two names
         * would need component3 and fails to compile, so positions 10 and up can only be called by
         * name.
         */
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

        /**
         * assignStatus and isIdentityEntry are not declared in this class, so they must come from
         * EventTicketAssign. These two component functions return whatever that interface
         * supplies.
         */
        operator fun component100(): String? = assignStatus

        operator fun component101(): Boolean = isIdentityEntry

    }
}
