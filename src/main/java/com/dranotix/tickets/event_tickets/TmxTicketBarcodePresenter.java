/*
 * Presents one ticket's barcode page. It asks the model for display-ready values and decides which
 * kind of ticket view to show: an assign preview, a deliverable-ticket notice, a delayed notice,
 * or a secured-entry barcode with wallet buttons. start draws the whole page once, updateTickets
 * swaps the ticket and redraws only the ticket area, and the remaining methods serve clicks,
 * colorization and id lookups. Seat suppression views come from a manager that is built once in
 * the constructor from the model's ticket at that moment.
 */
package com.dranotix.tickets.event_tickets;

import android.content.res.Resources;
import android.text.TextUtils;

import com.dranotix.tickets.R;
import com.dranotix.tickets.base.BasePresenter;
import com.dranotix.tickets.login.ConfigManager;
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.CurrentUser;
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntityKt;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model.AssignSecureTicket;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUI;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.ui.TicketPreviewUIKt;

import java.util.Locale;

class TmxTicketBarcodePresenter extends BasePresenter<TmxTicketBarcodeContract.View> implements TmxTicketBarcodeContract.Presenter {
    private final String CLIPPERS_PREFIX = "clippers";
    private TmxTicketBarcodeModel model;
    private ConfigManager configManager;
    private SeatSupressionManager mSeatSupressionManager;

    TmxTicketBarcodePresenter(TmxTicketBarcodeModel model,
                              ConfigManager configManager,
                              SeatSupressionLabels seatSupressionLabels
    ) {
        this.model = model;
        this.configManager = configManager;
        // The manager receives the ticket the model holds at construction time, not one passed to
        // later updateTickets calls.
        this.mSeatSupressionManager = new SeatSupressionManager(configManager, model.getEventTicket(), seatSupressionLabels);
    }

    @Override
    public void start(boolean isInternetConnected, Resources resources) {
        // Everything between showing and hiding the progress indicator runs synchronously, so the
        // indicator only covers this pass.
        getView().showProgress(true);
        // "WILLCALL" tickets show only section, row, seat and delivery; they get no heading,
        // barcode, seat restrictions or customer data.
        if (model.isForTheSuperbowl()) {
            getView().displaySuperBowlTicket(model.getSectionInfo(), model.getRowInfo(), model.getSeatInfo(), model.getDelivery());
        } else {
            getView().displayTicketHeading(model.getTicketHeading());
            displayTicket(isInternetConnected);
            displaySeatData(model.getSeatData(resources));
            displayCustomerData(model.getCustomerData());
        }
        getView().showProgress(false);
        // The entry gate is shown only when it is non-empty. Seat suppression views are shown in
        // both branches.
        if (!TextUtils.isEmpty(model.getEntryGate())) {
            getView().displayEntryGate(model.getEntryGate());
        }
        getView().displaySeatSupressionViews(mSeatSupressionManager.invoke());
    }

    private void displayCustomerData(TMXCustomerData tmxCustomerData) {
        if (tmxCustomerData != null) {
            if (tmxCustomerData.getCustomerReferenceNumber() != null) {
                getView().displayCustomerReferenceNumber(tmxCustomerData.getCustomerReferenceNumber());
            }
            if (tmxCustomerData.getCustomerDisplayName() != null) {
                getView().displayCustomerName(tmxCustomerData.getCustomerDisplayName().getDisplayName());
            }
        }
    }

    private void displaySeatData(TMXSeatData seatData) {
        if (seatData != null && seatData.getSeatRestrictions() != null) {
            getView().displaySeatRestrictions(seatData.getSeatRestrictions());
        }
    }

    /**
     * Branches are checked in priority order, and the first match wins. Identity entry or a
     * complete assign comes first, then a real delivery service type (not NONE or UNKNOWN), then
     * the delayed state, then render status. When nothing matches, no ticket view is drawn.
     */
    private void displayTicket(boolean isInternetConnected) {
        TmxEventTicketsResponseBody.EventTicket singleEventTicket = model.getEventTicket();
        AssignSecureTicket assign = model.getAssign();

        if (isIdentityEntry(singleEventTicket) || hasValidAssign(assign, singleEventTicket)) {
            TicketPreviewUI assignPreviewUI = createTicketPreview(assign, singleEventTicket);
            getView().displayAssignTicket(assignPreviewUI, getBarcodeUrl());
        } else if (model.getDeliveryServiceType() != null && !"NONE".equalsIgnoreCase(model.getDeliveryServiceType()) && !"UNKNOWN".equalsIgnoreCase(model.getDeliveryServiceType())) {
            getView().displayDeliverableTicket(model.getDeliveryServiceType(), false);
        } else if (model.isTicketDelayed()) {
            getView().displayDelayedTicket();
        } else if (model.getRenderStatus() != null && (model.getRenderStatus().equalsIgnoreCase("AVAILABLE")
                || model.getRenderStatus().equalsIgnoreCase("NOT AVAILABLE")
                && !isInternetConnected && (!TextUtils.isEmpty(model.getAppropiateBarcodeNumber())
                || !TextUtils.isEmpty(model.getBarcodeUrl())))) {
            handleTicketDisplay();
        }
    }

    private boolean isIdentityEntry(TmxEventTicketsResponseBody.EventTicket singleEventTicket) {
        return singleEventTicket.isIdentityEntry();
    }

    private boolean hasValidAssign(AssignSecureTicket assign, TmxEventTicketsResponseBody.EventTicket singleEventTicket) {
        // An assign counts only when the ticket id and event id are also present, since both are
        // needed to map it.
        return assign != null && singleEventTicket.mTicketId != null && singleEventTicket.mEventId != null;
    }

    private TicketPreviewUI createTicketPreview(AssignSecureTicket assign, TmxEventTicketsResponseBody.EventTicket singleEventTicket) {
        TicketPreviewUI assignPreviewUI;
        // Reached for identity-entry tickets that lack a complete assign; the view then gets a
        // preview with empty fields.
        if (!hasValidAssign(assign, singleEventTicket)) {
            assignPreviewUI = new TicketPreviewUI(null, "", null, null, null, null);
        }
        else {
            CurrentUser currentUser = AssignInjector.INSTANCE.getPsdkBridge().getCurrentUser();
            assignPreviewUI = TicketPreviewUIKt.mapToUI(AssignEntityKt.mapToData(assign,
                    singleEventTicket.mTicketId,
                    singleEventTicket.mEventId,
                    currentUser), currentUser, null);
        }
        return assignPreviewUI;
    }

    private void handleTicketDisplay() {
        // The barcode is shown when the raw barcode is non-empty, when there is no wallet JWT, or
        // when the segment type is not one of the four names. Here the names are matched
        // case-sensitively, unlike in the model.
        if ((model.getBarcode() != null && !model.getBarcode().isEmpty()) || (model.getAndroidWalletJwt() == null)
                || (!(TmxTicketBarcodeModel.SegmentType.NFC_ROTATING_SYMBOLOGY.name().equals(model.getSegmentType())
                || TmxTicketBarcodeModel.SegmentType.NFC.name().equals(model.getSegmentType())
                || TmxTicketBarcodeModel.SegmentType.ROTATING_SYMBOLOGY.name().equals(model.getSegmentType())
                || TmxTicketBarcodeModel.SegmentType.BARCODE.name().equals(model.getSegmentType())))) {
            final String appropiateBarcodeNumber = model.getAppropiateBarcodeNumber();
            getView().displaySecuredEntryView(appropiateBarcodeNumber, model.isThirdParty());
        } else {
            // A wallet-only ticket, with an empty barcode, a JWT and a known segment type, gets
            // the entry view with no code.
            getView().displaySecuredEntryView(null, false);
        }

        // The two wallet buttons are mutually exclusive, chosen by whether binding is required,
        // and neither appears without a JWT.
        getView().displaySaveToPhoneButton(model.getAndroidWalletJwt() != null && !model.getBindingRequired());
        getView().displayGoogleWalletButton(model.getAndroidWalletJwt() != null && model.getBindingRequired());

        // Screen capture stays allowed only for the "BARCODE" segment type. Every other type,
        // including an empty one, disables it.
        if (!TmxTicketBarcodeModel.SegmentType.BARCODE.name().equalsIgnoreCase(model.getSegmentType()))
            getView().disableScreenCapture();
    }

    @Override
    public void updateTickets(TmxEventTicketsResponseBody.EventTicket singleEventTicket) {
        model.updateEventTicket(singleEventTicket);
        // Connectivity is passed as true, so after an update a "NOT AVAILABLE" ticket no longer
        // qualifies for the barcode branch.
        displayTicket(true);
    }

    @Override
    public void saveToAndroidPayClicked() {
        getView().displayAndroidPay(model.getSaveToAndroidPayUrl(), model.getEventTicket().mEventId);
    }

    @Override
    public void saveToGoogleWalletClicked() {
        getView().displayGoogleWallet(model.getSaveToAndroidPayUrl(), model.getEventTicket());
    }

    @Override
    public String getTicketId() {
        return model.getEventTicket().mTicketId;
    }

    @Override
    public String getEventId() {
        return model.getEventTicket().getEventId();
    }

    @Override
    public void handleLiveNationColorization() {
        // Colors are applied only when the view supports colorization and the branding,
        // way-finding and color objects are all present; only the active variants are used.
        if (getView().isAppSupportingColorization()) {
            if (model.getHostV3Branding() != null) {
                if (model.getHostV3Branding().wayFinding != null) {
                    TmxEventTicketsResponseBody.EventTicket.HostV3Branding.WayFinding.Colors colors = model.getHostV3Branding().wayFinding.colors;
                    if (colors != null) {
                        getView().applyLiveNationColorization(colors.background.active, colors.label.active,
                                colors.foreground.active);
                    }
                }
            }
        }
    }

    /**
     * Returns a string resource id rather than a URL, choosing the alternate resource when the
     * consumer key contains the prefix in any case.
     */
    private int getBarcodeUrl() {
        String teamConsumerKey = configManager.getTeamConsumerKey();
        if (teamConsumerKey != null && teamConsumerKey.toLowerCase(Locale.ROOT).contains(CLIPPERS_PREFIX)) {
            return R.string.tickets_assign_barcode_url_clippers;
        } else {
            return R.string.tickets_assign_barcode_url;
        }
    }
}
