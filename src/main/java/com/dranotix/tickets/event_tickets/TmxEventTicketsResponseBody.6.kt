package com.dranotix.tickets.event_tickets

import com.google.gson.annotations.SerializedName
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.EventTicketAssign
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import com.dranotix.tickets.transfer.TmxTransferDetailsResponseBody
import java.io.Serializable

/**
 * Container type; the ticket model is its nested EventTicket class.
 */
class TmxEventTicketsResponseBody {

    data class EventTicket(
        @SerializedName("disco_event_id")
        @JvmField
        var mDiscoEventId: String?,

        @SerializedName("ticket_id")
        @JvmField
        var mTicketId: String?,

        @SerializedName("seat_label")
        @JvmField
        var mSeatLabel: String?,

        @SerializedName("more_actions")
        @JvmField
        var mTicketActions: List<TicketAction>?,

        @SerializedName("added_values")
        @JvmField
        var addedValues: List<AddedValue>?,

        @SerializedName("seat_type")
        @JvmField
        var mSeatType: String?,

        @SerializedName("general_admission")
        @JvmField
        var mGeneralAdmission: Boolean,

        @SerializedName("purchase_date")
        @JvmField
        var mPurchaseDate: String?,

        @SerializedName("order_purchase_date")
        private var mOrderPurchaseDate: String?,

        @SerializedName("print_status")
        private var mPrintStatus: String?,

        @SerializedName("print_eligibility")
        private var mPrintEligibility: String?,

        @SerializedName("order_source")
        private var mOrderSource: String?,

        /**
         * Flag value from the API, indicating that this is a HOST ticket.
         */
        @SerializedName("is_host_ticket")
        @JvmField
        var mIsHostTicket: Boolean,

        @SerializedName("order_id")
        @JvmField
        var mOrderId: String?,

        @SerializedName("encoded_order_id")
        private var mEncodedOrderId: String?,

        @SerializedName("param_ref")
        @JvmField
        var mRefOrderId: String?,

        @SerializedName("terms_and_conditions")
        @JvmField
        var mTerms: String?,

        @SerializedName("host_branding")
        @JvmField
        var mHostBranding: HostBranding?,

        @SerializedName("delivery_service_type")
        @JvmField
        var mDeliveryServiceType: String?,

        @SerializedName("third_party_resale")
        @JvmField
        var mThirdPartyResale: Boolean,

        @SerializedName("posting")
        @JvmField
        var mPosting: TmxPostingDetailsResponseBody.TmxPostingItem?,

        @SerializedName("transfer")
        @JvmField
        var mTransfer: TmxTransferDetailsResponseBody.TmxTransferDetailItem?,

        @SerializedName("transfer_id")
        @JvmField
        var mTransferId: String?,

        @SerializedName("recipient")
        private var recipient: TmxTransferDetailsResponseBody.TmxTransferDetailItem.Recipient?,

        @SerializedName("seat_attributes")
        @JvmField
        var mSeatAttributes: List<SeatAttributes>?,

        @SerializedName("fan_info")
        @JvmField
        var mFanInfo: FanInfo?,

        @SerializedName("entry_gate")
        @JvmField
        var mEntryGate: String?,

        @SerializedName("delivery")
        @JvmField
        var mDelivery: Delivery?,

        @SerializedName("ticket_price")
        @JvmField
        var mTicketPrice: Float,

        @SerializedName("ticket_price_breakdown")
        private var mTicketPriceBreakdown: List<BreakdownPrice>?,

        @SerializedName("render_status")
        @JvmField
        var mRenderStatus: String?,

        @SerializedName("event_code")
        private var mEventCode: String?,
        @SerializedName("ticket_description")
        private var ticketDescription: String?,

        @SerializedName("ticket_text_lines")
        private var mTicketLines: List<String>?,

        @SerializedName("seat_from")
        @JvmField
        var mThirdPartySeatFrom: String?,

        @SerializedName("seat_thru")
        @JvmField
        var mThirdPartySeatThru: String?,

        @SerializedName("seat_qty")
        @JvmField
        var mThirdPartySeatQty: Int,

        @SerializedName("orders_api")
        private var mOrdersApi: Boolean,

        @SerializedName("vip_color")
        @JvmField
        var vipColor: String?,

        @SerializedName("vip_text")
        @JvmField
        var vipText: String?,

        @SerializedName("event_cpr_status")
        private var eventCPRStatus: String?,

        /**
         * This attribute enable a flag which is used to indicate whether the barcode on a ticket is rendered
         * only when MFA is completed or not.
         */
        @SerializedName("mfa_on_view_barcode_enabled")
        private var isMfaOnViewBarcodeEnabled: Boolean,

        @SerializedName("host_v3_branding")
        @JvmField
        var hostv3Branding: HostV3Branding?,

        @SerializedName("more_actions_status")
        private var moreActionsStatus: String?,

        @SerializedName("exchange_status")
        private var exchangeStatus: String?,

        @SerializedName("ticket_status")
        private var ticketStatus: String?,

        @SerializedName("display_order_id")
        private var displayOrderId: String?,

        @SerializedName("seat_index")
        private var seatIndex: String?,

        @SerializedName("product_type")
        private var productType: String?,

        @SerializedName("ticket_source")
        private var source: EventSource?,

        private var mIsPastEvent: Boolean,
        @JvmField
        var mEventImageLink: String?,
        @JvmField
        var mEventDescription: String?,
        @JvmField
        var mArtistId: String?,
        @JvmField
        var mArtistName: String?,

        @JvmField
        var mTransferSentCount: Int,

        @JvmField
        var mTransferClaimedCount: Int,

        @JvmField
        var mTransferDate: String?,

        @JvmField
        var mResaleListedCount: Int,

        @JvmField
        var mResaleSoldCount: Int,

        private var mMaxPrice: Int,

        private var mMinPrice: Int,

        @JvmField
        var mBundledSeatLabelList: List<String>,

        @JvmField
        var mCurrency: String?,

        private var isPresenceEnabledTicket: Boolean,
        @JvmField
        var isVoidedOrder: Boolean,
        @JvmField
        var isFakeTicket: Boolean,
        @JvmField
        var voidedOrderIds: List<String>,
        @JvmField
        var mEventDate: TmxEventListResponseBody.EventDate?,
        @JvmField
        var refEventId: String?,
        @JvmField
        var mVenue: String?,
        @JvmField
        var mVenueDetails: String?,

        @SerializedName("member_id_filter")
        @JvmField
        var memberIdFilter: String?,

        @SerializedName("seat_id")
        private var mSeatId: String?,

        @JvmField
        var mIsF2FExchangeEnabled: Boolean,

        @SerializedName("price_codes")
        private var priceCodes: List<String>?,

        @JvmField
        var mStreamingEvent: Boolean,
        @JvmField
        var mPromoterBranding: TmxEventListResponseBody.PromoterBranding?,

        @JvmField
        var mUseTmtt: Boolean,

        @SerializedName("order_token")
        private val orderToken: String?

        ) : Serializable, EventTicketAssign {
        // Overrides the data-class toString so the text also lists members declared outside this
        // constructor, such as mEventId, mUniqueId, the label overrides, the statuses and the
        // assign fields. The generated version would show only constructor parameters. Every field
        // is written out by name, including orderToken, mEncodedOrderId, fan info and the
        // recipient. Anything that logs or prints a ticket therefore carries all of these values.
        // A field added to the constructor or the body is missing from this text until it is added
        // here by hand.
        override fun toString(): String {
            return "EventTicket(mEventId=$mEventId, mUniqueId=$mUniqueId, mDiscoEventId=$mDiscoEventId, mTicketId=$mTicketId, mSeatLabel=$mSeatLabel, mTicketActions=$mTicketActions, addedValues=$addedValues, mSeatType=$mSeatType, mGeneralAdmission=$mGeneralAdmission, mSectionLabelOverride=$mSectionLabelOverride, mRowLabelOverride=$mRowLabelOverride, mSeatLabelOverride=$mSeatLabelOverride, mSeatIncrement=$mSeatIncrement, mSectionLabel=$mSectionLabel, mRowLabel=$mRowLabel, mTicketType=$mTicketType, mTicketTypeDescription=$mTicketTypeDescription, mOrderStatus=$mOrderStatus, mTransferStatus=$mTransferStatus, mPostingStatus=$mPostingStatus, sellButtonOverrideURL=$sellButtonOverrideURL, mEventName=$mEventName, mSeatTransferId=$mSeatTransferId, mSeatPostingId=$mSeatPostingId, mPostingId=$mPostingId, mPurchaseDate=$mPurchaseDate, mOrderPurchaseDate=$mOrderPurchaseDate, mPrintStatus=$mPrintStatus, mPrintEligibility=$mPrintEligibility, mOrderSource=$mOrderSource, mIsHostTicket=$mIsHostTicket, mOrderId=$mOrderId, mEncodedOrderId=$mEncodedOrderId, mRefOrderId=$mRefOrderId, mTerms=$mTerms, mHostBranding=$mHostBranding, mDeliveryServiceType=$mDeliveryServiceType, mThirdPartyResale=$mThirdPartyResale, mPosting=$mPosting, mTransfer=$mTransfer, mTransferId=$mTransferId, recipient=$recipient, mSeatAttributes=$mSeatAttributes, mFanInfo=$mFanInfo, mEntryGate=$mEntryGate, mDelivery=$mDelivery, mTicketPrice=$mTicketPrice, mTicketPriceBreakdown=$mTicketPriceBreakdown, mRenderStatus=$mRenderStatus, mEventCode=$mEventCode, ticketDescription=$ticketDescription, mTicketLines=$mTicketLines, mThirdPartySeatFrom=$mThirdPartySeatFrom, mThirdPartySeatThru=$mThirdPartySeatThru, mThirdPartySeatQty=$mThirdPartySeatQty, mOrdersApi=$mOrdersApi, vipColor=$vipColor, vipText=$vipText, eventCPRStatus=$eventCPRStatus, isMfaOnViewBarcodeEnabled=$isMfaOnViewBarcodeEnabled, hostv3Branding=$hostv3Branding, moreActionsStatus=$moreActionsStatus, exchangeStatus=$exchangeStatus, ticketStatus=$ticketStatus, displayOrderId=$displayOrderId, seatIndex=$seatIndex, productType=$productType, source=$source, mIsPastEvent=$mIsPastEvent, mEventImageLink=$mEventImageLink, mEventDescription=$mEventDescription, mArtistId=$mArtistId, mArtistName=$mArtistName, mTransferSentCount=$mTransferSentCount, mTransferClaimedCount=$mTransferClaimedCount, mTransferDate=$mTransferDate, mResaleListedCount=$mResaleListedCount, mResaleSoldCount=$mResaleSoldCount, mMaxPrice=$mMaxPrice, mMinPrice=$mMinPrice, mBundledSeatLabelList=$mBundledSeatLabelList, mCurrency=$mCurrency, isPresenceEnabledTicket=$isPresenceEnabledTicket, isVoidedOrder=$isVoidedOrder, isFakeTicket=$isFakeTicket, voidedOrderIds=$voidedOrderIds, mEventDate=$mEventDate, refEventId=$refEventId, mVenue=$mVenue, mVenueDetails=$mVenueDetails, memberIdFilter=$memberIdFilter, mSeatId=$mSeatId, mIsF2FExchangeEnabled=$mIsF2FExchangeEnabled, priceCodes=$priceCodes, mStreamingEvent=$mStreamingEvent, mPromoterBranding=$mPromoterBranding, mUseTmtt=$mUseTmtt, orderToken=$orderToken, assign=$assign, assignStatus=$assignStatus, isIdentityEntry=$isIdentityEntry)"
        }

    }
}
