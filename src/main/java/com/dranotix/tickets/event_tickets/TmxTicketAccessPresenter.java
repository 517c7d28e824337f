/*
 * Presents the ticket access screen. It reads the event details, ticket and voucher lists and the
 * current page position from the model, then pushes them to the view. start builds the whole
 * screen once: title, page navigation, either a tabbed added-value layout or a plain ticket pager,
 * analytics and the one-time alert. The other methods react to paging, back presses, ticket swaps,
 * background changes and help requests. The page position is stored in the model, so
 * updateTicketPosition has to keep it current for checkSecureTicketAndVoucher to read the right
 * ticket.
 */
package com.dranotix.tickets.event_tickets;

import android.content.Context;
import android.text.TextUtils;

import com.dranotix.tickets.base.BasePresenter;
import com.dranotix.tickets.common.TmxAlertMessageResponseObject;
import com.dranotix.tickets.util.CommonUtils;
import com.dranotix.tickets.util.DateUtil;

import java.util.List;

final class TmxTicketAccessPresenter extends BasePresenter<TmxTicketAccessContract.View> implements TmxTicketAccessContract.Presenter {

    private final TmxTicketAccessModel model;

    TmxTicketAccessPresenter(TmxTicketAccessModel model) {
        this.model = model;
    }

    @Override
    public void start(Context context) {
        // A missing event date becomes an empty string, so the title still shows with only the
        // name and venue.
        String dateTime = model.getEventDate() != null
                ? DateUtil.getFormattedDate(context, model.getEventDate()) : "";
        getView().displayEventTitle(model.getEventName(), dateTime, model.getEventVenue());

        // Paging controls appear only when there is more than one available ticket or more than
        // one voucher; one of each is not enough.
        getView().displayPageNavigation(model.getAvailableTicketCount() > 1 || model.getVouchersCount() > 1);

        String[] tabTitles = model.getTabTitles();
        // The tabbed layout needs added value and at least two tab titles; added value with a
        // single title falls back to the plain ticket pager.
        boolean shouldDisplayTabLayout = model.hasAddedValue() && tabTitles.length > 1;
        if (shouldDisplayTabLayout) {
            getView().displayTicketsWithAddedValue(tabTitles, model.getAvailableTickets(), model.getVouchers(),
                    model.getTicketPosition());
        } else {
            getView().displayTickets(model.getAvailableTickets(), model.getTicketPosition());
        }
        getView().sendAnalytics(model.getFirstAvailableTicket());
        checkIfAlertMessageRequested(context);
    }

    @Override
    public void updateTicketPosition(int currentItem) {
        model.updateTicketPosition(currentItem);
    }

    @Override
    public void onBackPressed(int currentPosition) {
        // The view works with indexes into all tickets, while the pager index counts only
        // available tickets, so the index is converted before it is passed back.
        int convertedPosition = model.convertAvailableToAllTicketsPosition(currentPosition);
        getView().handleBackPressed(convertedPosition);
    }

    @Override
    public void swapTickets(List<TmxEventTicketsResponseBody.EventTicket> eventTickets) {
        model.swapTickets(eventTickets);
        getView().refreshTickets(model.getAvailableTickets());
    }

    @Override
    public void backgroundChanged(String imageUrl, int color) {
        // A color of -1 means no VIP color. A real color takes priority over the image URL, and
        // when neither is usable nothing on screen changes.
        if (color != -1) {
            model.updateVipColor(color);
            getView().displayVipColor(model.getVipColor());
        } else if (!TextUtils.isEmpty(imageUrl)) {
            model.updateImageUrl(imageUrl);
            getView().displayBackgroundImage(model.getImageUrl());
        }
    }

    @Override
    public void checkIfAlertMessageRequested(Context context) {
        TmxAlertMessageResponseObject alertMessageResponseObject = model.getAlertMessages();
        // The flag is saved before the alert is shown, so the alert appears at most once for this
        // preference store, even across later start calls.
        boolean barcodeIsShownBefore = CommonUtils.getPreferenceValue(context, "alert_message_barcode_shown_before", false);
        if (alertMessageResponseObject != null && !barcodeIsShownBefore) {
            CommonUtils.savePreference(context, "alert_message_barcode_shown_before", true);
            getView().displayAlertMessage(alertMessageResponseObject);
        }
    }

    @Override
    public void onHelpPressed() {
        getView().openHelp(model.getFirstAvailableTicket());
    }

    @Override
    public void onPageChanged() {
        getView().updateEventTitle(model.getEventName());
    }

    @Override
    public void checkSecureTicketAndVoucher() {
        // Reads the ticket at the position last stored by updateTicketPosition, not the ticket on
        // screen when the view was built.
        final TmxEventTicketsResponseBody.EventTicket singleEventTicket = model.getAvailableTicket(model.getTicketPosition());
        getView().displayVoucherTab(model.isSafetix(singleEventTicket) && model.hasAddValue(singleEventTicket));
    }


}
