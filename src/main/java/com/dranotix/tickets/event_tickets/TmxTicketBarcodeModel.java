/*
 * Wraps a single event ticket and turns its raw response fields into display-ready values for the
 * barcode screen: heading, seat, row and section labels, customer and seat-restriction data,
 * barcode or secure token, and wallet save data. Most string getters normalize blank input,
 * returning null, "-" or "" depending on how the view treats absence. The wrapped ticket can be
 * replaced through updateEventTicket, and every getter reads whichever ticket is current at call
 * time.
 */
package com.dranotix.tickets.event_tickets;

import android.content.res.Resources;
import android.text.TextUtils;

import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class TmxTicketBarcodeModel {

    private TmxEventTicketsResponseBody.EventTicket mEventTicket;
    private boolean mIsBarcodeV2Enabled;

    TmxTicketBarcodeModel(TmxEventTicketsResponseBody.EventTicket eventTicket, boolean isBarcodeV2Enabled) {
        this.mEventTicket = eventTicket;
        mIsBarcodeV2Enabled = isBarcodeV2Enabled;
    }

    void updateEventTicket(TmxEventTicketsResponseBody.EventTicket eventTicket) {
        mEventTicket = eventTicket;
    }

    boolean isBarcodeV2Enabled() {
        return mIsBarcodeV2Enabled;
    }

    boolean isForTheSuperbowl() {
        // True only when the ticket has a delivery whose type is exactly "WILLCALL"; the presenter
        // then uses the reduced section, row and seat display.
        return mEventTicket.getDelivery() != null && "WILLCALL".equals(mEventTicket.getDelivery().mType);
    }

    AssignSecureTicket getAssign() {
        return mEventTicket.getAssign();
    }

    boolean isTicketDelayed() {
        return mEventTicket.isInDelayedStatus();
    }

    /**
     * Returns null when there is no delivery, so callers can treat a missing delivery and a
     * missing token the same way.
     */
    String getSecureToken() {
        return mEventTicket.mDelivery != null && mEventTicket.mDelivery.secureToken != null
                ? mEventTicket.mDelivery.secureToken : null;
    }

    String getSegmentType() {
        return mEventTicket.mDelivery != null && mEventTicket.mDelivery.segmentType != null
                && mEventTicket.mDelivery.segmentType.length() != 0
                ? mEventTicket.mDelivery.segmentType : "";
    }

    /**
     * Picks the code to encode from the segment type, compared case-insensitively. "nfc" or
     * "BARCODE" returns the raw ticket barcode. Either rotating type, or no segment type at all,
     * returns the secure token, falling back to the barcode. Any other non-empty type, such as
     * "QR", returns "".
     */
    String getAppropiateBarcodeNumber() {
        String defaultSegmentType = getSegmentType();
        if (!TextUtils.isEmpty(defaultSegmentType)) {
            if (SegmentType.BARCODE.name().equalsIgnoreCase(defaultSegmentType)
                    || SegmentType.NFC.name().equalsIgnoreCase(defaultSegmentType)) {
                // This reads the ticket's barcode directly rather than through getBarcode, so an
                // empty string is not turned into null here.
                return mEventTicket.getBarcode();
            } else if (SegmentType.ROTATING_SYMBOLOGY.name().equalsIgnoreCase(defaultSegmentType)
                    || SegmentType.NFC_ROTATING_SYMBOLOGY.name().equalsIgnoreCase(defaultSegmentType)) {
                return getSecureTokenOrBarcode();
            }
        } else {
            return getSecureTokenOrBarcode();
        }
        return "";
    }

    private String getSecureTokenOrBarcode() {
        final String token = getSecureToken();
        // An empty token counts as absent, so the normalized barcode is used, and that can itself
        // be null.
        return TextUtils.isEmpty(token) ? getBarcode() : token;
    }

    String getBarcode() {
        final String barcode = mEventTicket.getBarcode();
        // An empty barcode becomes null, so callers only need a null check.
        return barcode != null && barcode.length() != 0
                ? barcode : null;
    }

    String getBarcodeUrl() {
        String barcodeUrl = mEventTicket.getBarcodeUrl();
        return barcodeUrl != null && barcodeUrl.length() != 0
                ? barcodeUrl : null;
    }

    String getRenderStatus() {
        return mEventTicket.mRenderStatus != null && mEventTicket.mRenderStatus.length() != 0
                ? mEventTicket.mRenderStatus
                : null;
    }

    String getTicketHeading() {
        // The VIP text is used only when it is non-empty and both the posting and transfer
        // statuses are "AVAILABLE" or "NOT AVAILABLE", in any case. Otherwise the type description
        // is used, then the ticket type, then "". For example, VIP text with transfer status
        // "PENDING" falls through to the description.
        if (mEventTicket.vipText != null
                && mEventTicket.vipText.length() > 0
                && ("AVAILABLE".equalsIgnoreCase(mEventTicket.mPostingStatus) || "NOT AVAILABLE".equalsIgnoreCase
                (mEventTicket.mPostingStatus))
                && ("AVAILABLE".equalsIgnoreCase(mEventTicket.mTransferStatus) || "NOT AVAILABLE".equalsIgnoreCase
                (mEventTicket.mTransferStatus))) {
            return mEventTicket.vipText;
        } else if (mEventTicket.mTicketTypeDescription != null
                && mEventTicket.mTicketTypeDescription.length() > 0) {
            return mEventTicket.mTicketTypeDescription;
        } else if (mEventTicket.mTicketType != null && mEventTicket.mTicketType.length() > 0) {
            return mEventTicket.mTicketType;
        }
        return "";
    }

    TMXCustomerData getCustomerData() {
        // Stays null when the ticket carries no fan info, and the presenter then skips the
        // customer views.
        TMXCustomerData tmxCustomerData = null;
        TmxEventTicketsResponseBody.FanInfo fanInfo = mEventTicket.mFanInfo;
        if (fanInfo != null) {
            tmxCustomerData = new TMXCustomerData(fanInfo.id,
                    new TMXCustomerData.CustomerDisplayName(fanInfo.title, fanInfo.firstName, fanInfo.lastName));
        }
        return tmxCustomerData;
    }

    TMXSeatData getSeatData(Resources resources) {
        // A null attribute list gives null seat data, while an empty list gives seat data with an
        // empty restriction list.
        TMXSeatData tmxSeatData = null;
        List<TmxEventTicketsResponseBody.SeatAttributes> seatAttributes = mEventTicket.mSeatAttributes;
        if (seatAttributes != null) {
            tmxSeatData = new TMXSeatData(getSeatAttributesMappedToSeatRestrictions(seatAttributes, resources));
        }
        return tmxSeatData;
    }

    private List<TMXSeatData.SeatRestriction> getSeatAttributesMappedToSeatRestrictions(List<TmxEventTicketsResponseBody.SeatAttributes> seatAttributes, Resources resources) {
        List<TMXSeatData.SeatRestriction> seatRestrictions = new ArrayList<>();
        for (TmxEventTicketsResponseBody.SeatAttributes attribute : seatAttributes) {
            // A missing label or value becomes "", so each attribute still produces one
            // restriction and the list keeps the input order and size.
            String label = attribute.getLabel() != null ? attribute.getLabel().toText(resources) : "";
            String value = !TextUtils.isEmpty(attribute.value) ? attribute.value : "";
            seatRestrictions.add(new TMXSeatData.SeatRestriction(label, value));
        }
        return seatRestrictions;
    }

    String getEntryGate() {
        return mEventTicket.getEntryGate();
    }

    String getSectionInfo() {
        // "-" stands in for a missing section, as it does for row and seat below.
        return mEventTicket.mSectionLabel != null && mEventTicket.mSectionLabel.length() != 0
                ? mEventTicket.mSectionLabel : "-";
    }

    String getRowInfo() {
        return mEventTicket.mRowLabel != null && mEventTicket.mRowLabel.length() != 0
                ? mEventTicket.mRowLabel : "-";
    }

    String getSeatInfo() {
        // "RANGE" seats use the third-party fields. A quantity of 1 shows the from-seat, or "-"
        // when it is empty. A quantity of 3 with from "5" and thru "7" gives "5-7". A quantity of
        // 0 or less gives "-".
        if (mEventTicket.mSeatType != null
                && mEventTicket.mSeatType.equalsIgnoreCase("RANGE")) {

            if (mEventTicket.mThirdPartySeatQty == 1) {
                return ((TextUtils.isEmpty(mEventTicket.mThirdPartySeatFrom))
                        ? "-" : mEventTicket.mThirdPartySeatFrom);
            } else if (mEventTicket.mThirdPartySeatQty > 1) {
                return String.format(Locale.getDefault(), "%s-%s", mEventTicket.mThirdPartySeatFrom, mEventTicket.mThirdPartySeatThru);
            } else {
                return "-";
            }

        } else if (mEventTicket.mSeatLabel != null && mEventTicket.mSeatLabel.length() != 0
                && !"GA".equalsIgnoreCase(mEventTicket.mSeatType)) {
            return mEventTicket.mSeatLabel;
        } else {
            return "-";
        }
    }

    String getSeatType() {
        return mEventTicket.mSeatType;
    }

    String getDeliveryServiceType() {
        final String deliveryServiceType = mEventTicket.mDeliveryServiceType;
        return deliveryServiceType != null && deliveryServiceType.length() != 0
                ? deliveryServiceType : null;
    }

    TmxEventTicketsResponseBody.Delivery getDelivery() {
        return mEventTicket.getDelivery();
    }

    TmxEventTicketsResponseBody.EventTicket getEventTicket() {
        return mEventTicket;
    }

    TmxEventTicketsResponseBody.EventTicket.HostV3Branding getHostV3Branding() {
        return mEventTicket.hostv3Branding;
    }

    /**
     * Appends the wallet JWT to the fixed save address; without a JWT the bare base address is
     * returned.
     */
    String getSaveToAndroidPayUrl() {
        String googleWalletURL = "https://pay.google.com/gp/v/save/";
        StringBuilder completedURL = new StringBuilder(googleWalletURL);
        if (getAndroidWalletJwt() != null) {
            completedURL.append(getAndroidWalletJwt());
        }
        return completedURL.toString();
    }

    String getAndroidWalletJwt() {
        // An empty JWT is reported as null. The presenter relies on this null check to decide
        // whether either wallet button is shown.
        return mEventTicket.mDelivery != null
                && mEventTicket.mDelivery.getAndroidWalletJwt() != null
                && !mEventTicket.mDelivery.getAndroidWalletJwt().isEmpty()
                ? mEventTicket.mDelivery.getAndroidWalletJwt() : null;
    }

    boolean getBindingRequired() {
        // With no delivery, binding is treated as not required.
        if (mEventTicket.mDelivery != null) {
            return mEventTicket.mDelivery.getBindingRequired();
        }
        return false;
    }

    String getEventStartTime() {
        // Returns the raw UTC date-time string, or null when the date or its value is missing or
        // empty.
        return mEventTicket.mEventDate != null && mEventTicket.mEventDate.mDateTimeUtc != null && mEventTicket.mEventDate.mDateTimeUtc.length() != 0
                ? mEventTicket.mEventDate.mDateTimeUtc : null;
    }

    EventSource getTicketSource() {
        return mEventTicket.getSource();
    }

    boolean isThirdParty() {
        return mEventTicket.isThirdPartySource();
    }

    enum SegmentType {
        BARCODE,
        NFC,
        ROTATING_SYMBOLOGY,
        NFC_ROTATING_SYMBOLOGY
    }

    /**
     * Packs each pair of hex digits into one byte, high digit first, so "1A" becomes 26 and "FF"
     * becomes -1 after the byte cast. The input must have an even length, because the loop reads
     * the character at i + 1.
     */
    byte[] hexStringToByteArray(String s) {
        int len = s.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                    + Character.digit(s.charAt(i + 1), 16));
        }
        return data;
    }
}
