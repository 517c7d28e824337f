/*
 * Contract between the tickets pager of one event and its presenter. The view forwards every tap,
 * page change and connectivity reading to the presenter. The presenter decides what is shown and
 * enabled, and calls back through View for web pages, dialogs, the assign screens and text
 * messages. Pager positions on both sides follow the sorted order that populateEventList shows,
 * not necessarily the order of the list passed to it.
 */
package com.dranotix.tickets.event_tickets;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.dranotix.authenticationsdk.MFAErrorType;
import com.dranotix.tickets.EventOrders;
import com.dranotix.tickets.eventlist.EventSource;
import com.dranotix.tickets.eventlist.TmxEventListModel;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody;
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface;
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.model.EventUI;

import java.util.List;

/**
 * The tickets screen of one event: the pager of ticket cards with the send, sell, experience and
 * more-actions buttons under it.
 */
public interface TmxTicketsPagerContract {

    interface View {
        /**
         * The row shows only when hasHealthCheck is true; a null healthCheck then shows the
         * generic more-info text.
         */
        void displayHealthCheckRow(boolean hasHealthCheck, TmxEventListResponseBody.HealthCheck healthCheck);

        void displayVenueBanner(boolean isAssignFlowEnabled);

        /** The tickets in the order of {@code sort} (EventTicketsSorter.kt), one page each. */
        void populateEventList(List<TmxEventTicketsResponseBody.EventTicket> eventTickets);

        void navigateTo(int position);

        void setCurrentPageItem(int position);

        /**
         * The label shows only when isF2FTicketOnTheList is true and the tickets cannot be both
         * transferred and sold.
         */
        void showCannotTransferResaleLabel(boolean isF2FTicketOnTheList, boolean hasTransferableTickets, boolean hasSaleableTickets);

        void hideSendButton();

        void hideSellButton();

        void setTransferButtonState(boolean isEnabled);

        /**
         * While in progress the send button is disabled, and ending progress enables it again.
         */
        void setTransferButtonProgress(boolean isInProgress);

        /**
         * Gives the sell button a new tap action that opens the given address instead of calling
         * handleSell; a null or empty address leaves it disabled.
         */
        void setupSeekgeekSellButton(String sellButtonOverrideUrl);

        void setSellButtonState(boolean isEnabled);

        void setExperienceButtonState(boolean isEnabled);

        void setMoreOptionsButtonState(boolean isEnabled);

        void displayMoreOptionsButton(boolean isDisplayed);

        void displaySellActionButton(boolean isDisplayed);

        void showExperienceButtonBar();

        void hideExperienceButtonBar();

        void showMoreOptionsButtonBar();

        void hideMoreOptionsButtonBar();

        void displayTicketActionActivity(String url);

        /**
         * Replaces any earlier action buttons; showing the bar is left to
         * showMoreOptionsButtonBar.
         */
        void showTicketActions(List<TmxEventTicketsResponseBody.TicketAction> ticketActions);

        void hideTicketActions();

        void showHealthCheckDialog(TmxEventListResponseBody.HealthCheck healthCheck);

        void displayTransferResaleDisabledPopup(boolean hasTransferableTickets, boolean hasSaleableTickets);

        /**
         * The view answers at once with onMfaForTransferError(FAILED).
         */
        void displayMfaForTransfer();

        /**
         * Continue leads to onTransferForSeriesOkay and cancel to onTransferDismissed; closing the
         * dialog any other way calls neither.
         */
        void displaySeriesDialog();

        void sendTickets();

        void startAssign(EventUI event);

        void editAssign(EventUI event, List<TmxEventTicketsResponseBody.EventTicket> eventTickets);

        void launchResaleWebView(String eventId, EventSource eventSource, List<TmxEventTicketsResponseBody.EventTicket> eventTickets);

        void startNAMResale(String eventId, EventSource eventSource);

        void startSendTextSMS(MoreTicketActionsJSInterface.SmsData smsData);

        void refreshTicketsView();

        void setTicketCardHeight(float heightDp);
    }

    interface Presenter {
        /**
         * Called from onViewCreated with the view's lifecycle scope, after every widget is bound;
         * calculateTicketCardHeight and then updateActionButtonsState follow it.
         */
        void start(LifecycleCoroutineScope lifecycleScope);

        void setTicketsLoading(boolean isLoading);

        void updateAdapter(List<TmxEventTicketsResponseBody.EventTicket> eventTickets, int currentSelectedPosition,
                           TmxEventTicketsResponseBody.EventTicket ticketToSelect);

        List<TmxEventTicketsResponseBody.EventTicket> getAllTickets();

        List<TmxEventTicketsResponseBody.EventTicket> getTransferableTickets();

        TmxEventListModel.EventInfo getEventInfo();

        void setSaleableTickets(List<TmxEventTicketsResponseBody.EventTicket> saleableTickets);

        void setTransferableTickets(List<TmxEventTicketsResponseBody.EventTicket> transferableTickets);

        void onDynamicActionTapped(TmxEventTicketsResponseBody.TicketAction ticketAction);

        void onTransferDismissed();

        void startTransfer();

        void onTransferForSeriesOkay();

        void onMfaForTransferSuccess();

        void onMfaForTransferError(MFAErrorType multiFactorAuthError);

        void onMfaTransferInvalidDvtError();

        void startResale();

        /**
         * Called once after start, with the device's connectivity at that moment.
         */
        void updateActionButtonsState(boolean isConnected);

        String getEventName();

        void doUpgradeTickets();

        void doSitWithFriendsTickets();

        void doNotGoingTickets();

        void experienceBtnClick();

        void onMoreOptionsTapped();

        void onHealthCheckMoreInfoTapped();

        /**
         * Receives the pager position of the ticket now on screen, whether it was reached by a
         * swipe or set in code.
         */
        void onPageChanged(int position);

        void onTransferResaleDisabledLabelClicked();

        String getVenueId();

        String getEventId();

        boolean hasSaleableTickets();

        boolean hasHealthCheck();

        boolean isManageTicketsLabelEnabled();

        boolean isManageTicketsEnabled();

        boolean isSportsXR();

        EventSource getEventSource();

        /**
         * Opened by sendTickets, launchResaleWebView and startNAMResale; a null or empty address
         * opens nothing.
         */
        String getManageTicketsUrl();

        List<OrderData> getOrderDataList();

        EventOrders getPresenceEventOrder();

        boolean isTransferEnabledForTickets();

        boolean isSellEnabledForTickets();

        boolean hasThirdParty();

        void handleTransfer();

        void handleSell();

        boolean isMoreTicketActionsModuleDisabled();

        boolean isSeatUpgradesModuleDisabled();

        void startSendTextSMS(MoreTicketActionsJSInterface.SmsData smsData);

        void enableRefreshTicketsView();

        void disableRefreshTicketsView();

        void handleRefreshTicketsView();

        void calculateTicketCardHeight();
    }
}
