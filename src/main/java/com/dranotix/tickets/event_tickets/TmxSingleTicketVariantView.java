/*
 * Renders the per-ticket state panel of a ticket screen. Each state method inflates a layout,
 * swaps it into the shared container mflTicketState, fills its texts from the arguments or the
 * presenter's model, and points its buttons at the shared ButtonListener. Some methods also set
 * entryType to record how the ticket is entered. Three state roots (pending transfer, posted
 * resale, completed resale) are kept in fields because follow-up calls, often made after the
 * presenter is notified, look up buttons and texts inside them, so the matching setup method must
 * run first. The helpers near the end work on the host's whole root view and do nothing when that
 * root is absent. Server dates are parsed with ORIGINAL_FORMAT (and sometimes ADDITIONAL_FORMAT),
 * re-rendered with dateFormat, and replaced by undated fallback texts when parsing fails.
 */
package com.dranotix.tickets.event_tickets;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dranotix.tickets.R;
import com.dranotix.tickets.assign.AssignExtKt;
import com.dranotix.tickets.eventanalytic.AnalyticsConstants;
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody;
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.data.AssignEntity;
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody;
import com.dranotix.tickets.safetix.GoogleSignInClient;
import com.dranotix.tickets.util.CommonUtils;
import com.dranotix.tickets.util.ContextKt;
import com.dranotix.tickets.util.Log;
import com.dranotix.tickets.util.PresenceSdkFileUtils;
import com.dranotix.tickets.util.TMTicketsBrandingColor;
import com.dranotix.tickets.util.TMTicketsThemeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements the contract's variant view on top of SingleTicketVariantBase. Apart from the three
 * fields below, no method keeps a reference to a child view. Later lookups go through
 * mView.getView() and find whatever layout was swapped in last.
 */
public class TmxSingleTicketVariantView extends SingleTicketVariantBase implements TmxSingleTicketContract.ViewVariant{

    /**
     * Root of the posted-resale layout, assigned by setupPostedTicket.
     * showEditCancelActionsForPostedTicket reads it, so that call is valid only after a posted
     * ticket has been set up; before that the field is null.
     */
    View postedTicketView;
    /**
     * Root of the completed-resale layout, assigned by setupResoldTicket. The three
     * showSoldDescription methods write into its description text, so they depend on that setup
     * having run first.
     */
    View completedResaleView;
    /**
     * Root of the pending-transfer layout, assigned by setupPendingTransfer.
     * setupCancelActionForPendingTransfer and disableCancelActionForPendingTransfer find the
     * cancel button through it and need that setup first.
     */
    View transferPendingView;
    BottomSheetDialog genericErrorBottomSheetDialog;

    /**
     * Formats a date as abbreviated weekday, abbreviated month, unpadded day and four-digit year,
     * using the device locale read once when the class loads. SimpleDateFormat keeps mutable
     * state, so this shared static instance must not be used from two threads at once. In this
     * class it is used only while building the delivery-date message.
     */
    private static final SimpleDateFormat MONTH_AND_DAY_FORMAT = new SimpleDateFormat("EEE, MMM d, yyyy",
            Locale.getDefault());

    /**
     * Hands the host ticket view and the state container to the base class. Every method below
     * reads them back as mView and mflTicketState.
     */
    TmxSingleTicketVariantView(TmxSingleTicketView mView, FrameLayout mflTicketState) {
        super(mView, mflTicketState);
    }

    /**
     * Uses the same layout as setupAvailableTicket but fills only the gate text and the caption
     * bar. The barcode tile gets no colour, no click handler and no white icon tint, and entryType
     * keeps its previous value.
     */
    @Override
    public void setupUnavailableTicket(String entryGate) {
        // Inflating with the container as parent but attachToRoot false gives the new root the
        // container's layout params without attaching it. The old state is then cleared and the
        // new one added, so after these steps the container holds exactly one state view.
        View contentView = LayoutInflater.from(mView.getContext()).inflate(R.layout.tickets_view_ticket_available, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(contentView);

        AppCompatTextView tvEntryDescr = (AppCompatTextView)contentView.findViewById(R.id.tickets_tv_entry_description);

        // A null or empty gate keeps the layout's default description instead of blanking it.
        if(!TextUtils.isEmpty(entryGate)){
            tvEntryDescr.setText(entryGate);
        }

        AppCompatButton captionBar = contentView.findViewById(R.id.tickets_view_caption_bar);
        captionBar.setOnClickListener(ButtonListener);
    }

    /**
     * Shows the ready-to-scan state. The barcode tile gets the branding colour and a click
     * handler, and entryType records whether the ticket is a plain barcode or a presence entry.
     */
    @Override
    public void setupAvailableTicket(String entryGate, TmxEventTicketsResponseBody.Delivery delivery){
        View contentView = LayoutInflater.from(mView.getContext()).inflate(R.layout.tickets_view_ticket_available, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(contentView);

        TextView tvEntryDescr = (TextView)contentView.findViewById(R.id.tickets_tv_entry_description);

        if(!TextUtils.isEmpty(entryGate)){
            tvEntryDescr.setText(entryGate);
        }

        Button captionBar = contentView.findViewById(R.id.tickets_view_caption_bar);
        captionBar.setOnClickListener(ButtonListener);

        // Barcode entry is the default. Only the two NFC segment types below switch it, so a null
        // delivery, a null segmentType or any other value keeps BARCODE.
        entryType = AnalyticsConstants.EntryType.BARCODE;
        // Comparison uses equalsIgnoreCase against the enum constant names, so "nfc" and "NFC"
        // both match NFC. NFC_ROTATING_SYMBOLOGY is matched the same way.
        if (delivery != null && delivery.segmentType != null && (delivery.segmentType.equalsIgnoreCase(TmxTicketBarcodeModel.SegmentType.NFC.name()) || delivery.segmentType.equalsIgnoreCase(TmxTicketBarcodeModel.SegmentType.NFC_ROTATING_SYMBOLOGY.name()))) {
            entryType = AnalyticsConstants.EntryType.PRESENCE;
        }

        ConstraintLayout layout = contentView.findViewById(R.id.tickets_view_barcode_id);
        // The tile uses getBrandingOrTMColor rather than getBrandingColor, as other methods here
        // do. Tile taps go to the same ButtonListener as the caption bar.
        layout.setBackgroundColor(TMTicketsBrandingColor.getBrandingOrTMColor(mView.getContext()));
        layout.setOnClickListener(ButtonListener);

        ImageView imageView = contentView.findViewById(R.id.view_barcode_vector_id);
        imageView.setVisibility(View.VISIBLE);

        // BlendModeColorFilter exists only from API 29 (Q), so older devices use the PorterDuff
        // overload. Both tint with SRC_ATOP, which keeps the icon's alpha shape and paints every
        // visible pixel white so the vector stands out on the branding-coloured tile.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imageView.setColorFilter(new BlendModeColorFilter(Color.WHITE, BlendMode.SRC_ATOP));
        } else {
            imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Shows the not-yet-available state with a countdown. mView is registered as the expiry
     * listener, so the host view gets the callback when the countdown ends.
     */
    @Override
    public void setupAvailableTicketWithTimer(final TmxEventTicketsResponseBody.EventTicket ticketInfo, final long countDownDuration) {
        final View contentView = LayoutInflater.from(mView.getContext()).inflate(R.layout.tickets_view_ticket_available_soon, mflTicketState, false);
        // Unlike most state methods, the old view is removed first and the new one is added only
        // after the timer is configured. The countdown therefore already has its duration and
        // listener when it is attached.
        mflTicketState.removeAllViews();

        AppCompatButton captionBar = (AppCompatButton) contentView.findViewById(R.id.tickets_view_caption_bar);
        captionBar.setOnClickListener(ButtonListener);

       CountdownTimerView countdownTimerView = (CountdownTimerView) contentView.findViewById(R.id.tickets_barcode_timer);
        countdownTimerView.setCountDownDuration(countDownDuration);
        countdownTimerView.setCountDownExpiredListener(mView);
        countdownTimerView.setVisibility(View.VISIBLE);

        mflTicketState.addView(contentView);
    }

    /**
     * Shows the available state plus a second button for a delivery method that is not a mobile
     * ticket. delivertType is matched case-insensitively against four known names and NONE.
     */
    @Override
    public void setupAvailableTicketForDeliveryType(String entryGate, String delivertType) {
        final View contentView = LayoutInflater.from(mView.getContext()).inflate(R.layout.tickets_view_ticket_available_with_delivery, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(contentView);

        final AppCompatTextView tvEntryDescr = (AppCompatTextView)contentView.findViewById(R.id.tickets_tv_entry_description);

        if(!TextUtils.isEmpty(entryGate)){
            tvEntryDescr.setText(entryGate);
        }

        AppCompatButton captionBar = contentView.findViewById(R.id.tickets_view_caption_bar);
        captionBar.setOnClickListener(ButtonListener);

        // For delivery methods that aren't a ticket
        if (!TextUtils.isEmpty(delivertType)) {
            RelativeLayout deliveryButton = contentView.findViewById(R.id.tickets_btn_combined_view_delivery_button);
            deliveryButton.setOnClickListener(ButtonListener);

            AppCompatImageView imageView = (AppCompatImageView)contentView.findViewById(R.id.tickets_btn_combined_view_delivery_image);
            AppCompatTextView tvType = (AppCompatTextView)contentView.findViewById(R.id.tickets_btn_combined_view_non_mobile_delivery_text_type);
            AppCompatTextView tvDisclosure = (AppCompatTextView)contentView.findViewById(R.id.tickets_btn_combined_view_non_mobile_delivery_text_disclosure);

            // Each known type sets the icon, the icon's tag, the type name, the shared
            // not-a-ticket disclosure and the entry type. The drawable id is stored as the image's
            // tag so the chosen icon can be read back from the view. For example, "printer"
            // matches PRINTER and gives the print-at-home icon and PRINT_AT_HOME. Any unrecognised
            // value leaves the layout's defaults showing and entryType unchanged.
            if ("CREDITCARD".equalsIgnoreCase(delivertType)) {
                imageView.setImageResource(R.drawable.tickets_icon_credit_card_btn);
                imageView.setTag(R.drawable.tickets_icon_credit_card_btn);
                tvType.setText(R.string.tickets_ticket_view_delivery_type_name_credit_card_entry);
                tvDisclosure.setText(R.string.tickets_ticket_view_delivery_type_disclosure_not_ticket);

                entryType = AnalyticsConstants.EntryType.CREDIT_CARD;
            } else if ("PRINTER".equalsIgnoreCase(delivertType)) {
                imageView.setImageResource(R.drawable.tickets_icon_printer_on_btn);
                imageView.setTag(R.drawable.tickets_icon_printer_on_btn);
                tvType.setText(R.string.tickets_ticket_view_delivery_type_name_print_at_home);
                tvDisclosure.setText(R.string.tickets_ticket_view_delivery_type_disclosure_not_ticket);

                entryType = AnalyticsConstants.EntryType.PRINT_AT_HOME;
            } else if ("BOXOFFICE".equalsIgnoreCase(delivertType)) {
                imageView.setImageResource(R.drawable.tickets_icon_will_call_btn);
                imageView.setTag(R.drawable.tickets_icon_will_call_btn);
                tvType.setText(R.string.tickets_ticket_view_delivery_type_name_pickup_info);
                tvDisclosure.setText(R.string.tickets_ticket_view_delivery_type_disclosure_not_ticket);

                entryType = AnalyticsConstants.EntryType.PICK_UP_INFO;
            } else if ("MAIL".equalsIgnoreCase(delivertType)) {
                imageView.setImageResource(R.drawable.tickets_envelope);
                imageView.setTag(R.drawable.tickets_envelope);
                tvType.setText(R.string.tickets_ticket_view_delivery_type_name_mail);
                tvDisclosure.setText(R.string.tickets_ticket_view_delivery_type_disclosure_not_ticket);

                entryType = AnalyticsConstants.EntryType.SENT_BY_MAIL;
            } else if ("NONE".equalsIgnoreCase(delivertType)) {
                // NONE hides the button parts with INVISIBLE rather than GONE, so their space
                // stays reserved and the rest of the layout does not shift. entryType is not
                // changed in this case.
                deliveryButton.setVisibility(View.INVISIBLE);
                imageView.setVisibility(View.INVISIBLE);
                tvType.setVisibility(View.INVISIBLE);
                tvDisclosure.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Lists the voided order numbers, one per line, in the voided layout.
     */
    @Override
    public void setupVoidedOrder(List<String> orderIds) {
        View contentView = LayoutInflater.from(mView.getContext()).inflate(R.layout.tickets_view_ticket_voided, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(contentView);
        TextView orderNumberTextView = contentView.findViewById(R.id.tickets_tv_voided_order_number);
        StringBuilder sb = new StringBuilder();
        // replace removes every occurrence of the prefix, not only a leading one, so
        // "cop-order-42" gives "42". Each id is followed by a newline, so ids 42 and 43 give
        // "42\n43\n" with a trailing line break. Here orderIds and every entry must be non-null;
        // setupFakeTicket below skips null entries instead.
        for (String id : orderIds) {
            sb.append(id.replace("cop-order-", ""));
            sb.append('\n');
        }
        orderNumberTextView.setText(sb);

    }

    /**
     * Builds the same order-number listing as setupVoidedOrder, but in the fake-ticket layout.
     */
    @Override
    public void setupFakeTicket(List<String> orderIds) {
        View contentView = LayoutInflater.from(mView.getContext()).inflate(R.layout.tickets_view_ticket_fake, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(contentView);
        TextView orderNumberTextView = contentView.findViewById(R.id.tickets_tv_fake_ticket_order_number);
        StringBuilder sb = new StringBuilder();
        for (String id : orderIds) {
            // Null ids are skipped, so a list holding only nulls leaves an empty text. The list
            // itself must still be non-null for the loop.
            if (id == null) {
                continue;
            }
            sb.append(id.replace("cop-order-", ""));
            sb.append('\n');
        }
        orderNumberTextView.setText(sb);

    }

    /**
     * Shows the delayed state with two buttons, barcode and details. Both go to ButtonListener,
     * which receives the clicked view.
     */
    @Override
    public void setupDelayedTicket() {
        View contentView = LayoutInflater.from(mView.getContext()).inflate(R.layout.tickets_tickets_delayed, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(contentView);

        AppCompatButton buttonGetBarcodeTicket = contentView.findViewById(R.id.tickets_ticket_not_ready_button_barcode);
        AppCompatButton buttonViewDetails = contentView.findViewById(R.id.tickets_ticket_not_ready_button_details);

        buttonGetBarcodeTicket.setOnClickListener(ButtonListener);
        buttonViewDetails.setOnClickListener(ButtonListener);
    }

    @Override
    public void setupSuppressedVenueTicket(String siteName, String siteUrl){
        // Returns before touching the container when the host has no context, leaving the previous
        // state view in place.
        if(mView.getContext() == null){
            return;
        }

        View contentView = LayoutInflater.from(mView.getContext())
                                              .inflate(R.layout.tickets_tickets_redirect_delayed, mflTicketState, false);

        mflTicketState.removeAllViews();
        mflTicketState.addView(contentView);

        AppCompatTextView titleTv = (AppCompatTextView)contentView.findViewById(R.id.tickets_ticket_not_ready_title);
        // The site name is the single format argument of the localized title.
        titleTv.setText(mView.getContext().getString(R.string.tickets_tickets_redirect_not_ready_title, siteName));

        AppCompatTextView subtitleTv = (AppCompatTextView)contentView.findViewById(R.id.tickets_ticket_not_ready_subtitle);
        // The subtitle string takes three arguments: an opening anchor tag built from siteUrl, the
        // site name, and the closing tag, so the site name becomes the link text. Legacy-mode
        // fromHtml turns the anchor into a URLSpan. The LinkMovementMethod set next is what makes
        // that span respond to taps; without it the text would only look like a link.
        subtitleTv.setText(HtmlCompat.fromHtml(mView.getContext().getString(R.string.tickets_tickets_redirect_not_ready_subtitle, String.format("<a href=\"%s\">", siteUrl), siteName, "</a>"), HtmlCompat.FROM_HTML_MODE_LEGACY));
        subtitleTv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Shows the third-party state with the gate text and the caption bar.
     */
    @Override
    public void setupThirdPartyTicket(String entryGate) {
        View contentView = LayoutInflater.from(mView.getContext()).inflate(R.layout.tickets_view_ticket_third_party, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(contentView);

        AppCompatTextView tvEntryDescr = (AppCompatTextView)contentView.findViewById(R.id.tickets_tv_entry_description);
        // Unlike the other gate setters, this one is unconditional, so a null or empty gate
        // replaces the layout's default text.
        tvEntryDescr.setText(entryGate);

        AppCompatButton captionBar = contentView.findViewById(R.id.tickets_view_caption_bar);
        captionBar.setOnClickListener(ButtonListener);
    }

    /**
     * Shows a completed (claimed) transfer with the recipient, the ticket count, the order number
     * and the claim date.
     */
    @Override
    public void setupCompletedTransfer(String orderId, final String eventDate, String firstName,
                                       String lastName, final int transferredClaimedTicketCount) {
        final View contentView = LayoutInflater.from(mView.getContext()).inflate(R.layout.tickets_view_ticket_transfer_completed, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(contentView);

        AppCompatTextView ticketTitleTextView = contentView.findViewById(R.id.tickets_tv_claimed_ticket_title);
        AppCompatTextView recipientTextView = contentView.findViewById(R.id.tickets_tv_claimed_recipient);

        // getNameString joins first and last name. Its result decides both whether the recipient
        // line is shown and which plural family is used.
        final String recipient = CommonUtils.getNameString(firstName, lastName);
        final int quantityStringId;

        // With a name, the "claimed by" plural is used and the name is shown. Without one, the
        // recipient line is GONE and the plain "claimed" plural is used.
        if (!TextUtils.isEmpty(recipient)) {
            recipientTextView.setText(recipient);
            recipientTextView.setVisibility(View.VISIBLE);
            quantityStringId = R.plurals.tickets_claimed_ticket_by;
        } else {
            recipientTextView.setVisibility(View.GONE);
            quantityStringId = R.plurals.tickets_claimed_ticket;
        }

        // The count is both the plural selector and the format argument. In English, 1 picks the
        // resource's "one" form filled with 1, and 3 picks the "other" form filled with 3.
        ticketTitleTextView.setText(mView.getResources().getQuantityString(
                                      quantityStringId, transferredClaimedTicketCount, transferredClaimedTicketCount));

        AppCompatTextView tvOrderNumber = contentView.findViewById(R.id.tickets_tv_order_number_completed_transfer);
        // A null or empty orderId leaves the layout default. Otherwise the "cop-order-" prefix is
        // stripped before the number is put into the order-number string.
        if(!TextUtils.isEmpty(orderId)){
            tvOrderNumber.setText(mView.getString(R.string.tickets_tmx_order_number, orderId.replace("cop-order-", "")));
        }

        AppCompatTextView claimedDateTextView = contentView.findViewById(R.id.tickets_tv_claimed_date);

        // eventDate is parsed with ORIGINAL_FORMAT and re-rendered with dateFormat. A null-pointer
        // or parse failure is logged and the undated "claimed" text is shown instead, so a bad
        // date never blocks the rest of the state.
        try{
            claimedDateTextView.setText(mView.getString(R.string.tickets_claimed_on_date,
                                                        dateFormat.format(ORIGINAL_FORMAT.parse(eventDate))));
        } catch (NullPointerException | ParseException e){
            Log.d(TAG, "setupCompletedTransfer: Error parsing date", e);

            claimedDateTextView.setText(R.string.tickets_claimed);
        }
    }

    /**
     * Shows a pending transfer with the recipient, the ticket count, a waiting message, the order
     * number and a branded sent-date badge.
     */
    @Override
    public void setupPendingTransfer(String orderId, boolean isUpdating, String transferId, final String eventDate,
                                     String firstName, String lastName, final int transferredTicketCount) {
        // The field is assigned and attached before the presenter call below. Anything the
        // presenter calls back that goes through transferPendingView therefore already sees this
        // layout.
        transferPendingView = LayoutInflater.from(mView.getContext()).inflate(R.layout.tickets_view_ticket_transfer_pending, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(transferPendingView);

        // The presenter is notified before any text in the new layout is filled.
        mView.getMPresenter().onPendingTransferManageCancelButton();
        AppCompatTextView ticketTitleTextView = transferPendingView.findViewById(R.id.tickets_tv_transferred_ticket_title);
        AppCompatTextView recipientTextView = transferPendingView.findViewById(R.id.tickets_tv_transferred_ticket_recipient);

        final String recipient = CommonUtils.getNameString(firstName, lastName);
        final int quantityStringId;

        // Same choice as in the completed transfer: with a name, the "sent to" plural is used and
        // the name shown; without one, the line is GONE and the plain "sent" plural is used.
        if (!TextUtils.isEmpty(recipient)) {
            recipientTextView.setText(recipient);
            recipientTextView.setVisibility(View.VISIBLE);
            quantityStringId = R.plurals.tickets_sent_ticket_to;
        } else {
            recipientTextView.setVisibility(View.GONE);
            quantityStringId = R.plurals.tickets_sent_ticket;
        }

        ticketTitleTextView.setText(mView.getResources().getQuantityString(
                                                  quantityStringId, transferredTicketCount, transferredTicketCount));

        AppCompatTextView transferTicketTextView = transferPendingView.findViewById(R.id.tickets_tv_transferred_ticket_desc);
        transferTicketTextView.setText(mView.getString(R.string.tickets_waiting_for_recipient));

        AppCompatTextView tvOrderNumber = transferPendingView.findViewById(R.id.tickets_tv_order_number);
        if(!TextUtils.isEmpty(orderId)){
            tvOrderNumber.setText(mView.getString(R.string.tickets_tmx_order_number, orderId.replace("cop-order-", "")));
        }

        AppCompatTextView dateTextView = transferPendingView.findViewById(R.id.tickets_tv_transfer_date);
        // The date badge uses the raw branding colour as background and the theme colour for its
        // text, both read from the host activity.
        dateTextView.setBackgroundColor(TMTicketsBrandingColor.getBrandingColor(mView.getActivity()));
        dateTextView.setTextColor(TMTicketsThemeUtil.getTheme(mView.getActivity()).getColor());

        // Same parse-and-reformat as the completed transfer. Any null-pointer or parse failure
        // falls back to the undated "sent" text.
        try {
            dateTextView.setText(mView.getString(R.string.tickets_sent_on_date,
                                                 dateFormat.format(ORIGINAL_FORMAT.parse(eventDate))));
        } catch (NullPointerException | ParseException e){
            Log.d(TAG, "setupPendingTransfer: Error parsing date", e);

            dateTextView.setText(R.string.tickets_sent);
        }
    }

    /**
     * Configures the cancel button inside transferPendingView, so setupPendingTransfer must have
     * run first.
     */
    @Override
    public void setupCancelActionForPendingTransfer(String transferId, boolean isUpdating){
        AppCompatButton btnCancelTransfer = transferPendingView.findViewById(R.id.tickets_btn_cancel_transfer);

        // With a transfer id, the button is shown, wired, and enabled unless an update is running.
        // Without an id it is only disabled, and its visibility stays whatever the layout or an
        // earlier call set.
        if(transferId != null){
            btnCancelTransfer.setEnabled(!isUpdating);
            btnCancelTransfer.setVisibility(View.VISIBLE);
            btnCancelTransfer.setOnClickListener(ButtonListener);
        } else {
            btnCancelTransfer.setEnabled(false);
        }
    }

    /**
     * GONE removes the cancel button from layout entirely, whereas
     * setupCancelActionForPendingTransfer only disables it. This one also relies on
     * transferPendingView being set.
     */
    @Override
    public void disableCancelActionForPendingTransfer(){
        AppCompatButton button = transferPendingView.findViewById(R.id.tickets_btn_cancel_transfer);
        button.setVisibility(View.GONE);
    }
    /**
     * Shows a resale listing: the title with an optional posting date, the order number, a branded
     * badge with the listing state or price, and the payout description.
     */
    @Override
    public void setupPostedTicket(TmxPostingDetailsResponseBody.TmxPostingItem poster,
                                  String orderId, boolean isPending, boolean isUpdating, int listedTicketCount,
                                  String postedDate, boolean isF2F) {
        // Assigned and attached before the two presenter calls, so any callback that goes through
        // postedTicketView sees this layout.
        postedTicketView = LayoutInflater.from(mView.getContext()).inflate(R.layout.tickets_view_ticket_resale_posted, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(postedTicketView);

        mView.getMPresenter().onPostedTicketManageCancelEditActions();
        mView.getMPresenter().setupEditPostingAvailability();

        AppCompatTextView titleTagline = postedTicketView.findViewById(R.id.tickets_tv_posted_ticket_title);
        // tryParseDate returns either a leading space plus the on-date text, or "". The title is
        // therefore the plural text alone when the date is missing or unreadable. For example, 2
        // tickets with a readable date give the "other" plural for 2 followed by " " and the
        // on-date text.
        String finalPostedDate = tryParseDate(postedDate);
        titleTagline.setText(mView.getResources().getQuantityString(R.plurals.tickets_resale_pending_title, listedTicketCount, listedTicketCount) + finalPostedDate);

        AppCompatTextView tvOrderNumber = postedTicketView.findViewById(R.id.tickets_tv_posted_ticket_order_number);
        if(!TextUtils.isEmpty(orderId)){
            tvOrderNumber.setText(mView.getString(R.string.tickets_tmx_order_number, orderId.replace("cop-order-", "")));
        }
        AppCompatTextView tvListed = postedTicketView.findViewById(R.id.tickets_tv_posted_ticket_date);
        tvListed.setBackgroundColor(TMTicketsBrandingColor.getBrandingColor(mView.getActivity()));
        tvListed.setTextColor(TMTicketsThemeUtil.getTheme(mView.getActivity()).getColor());

        // A pending listing shows only the pending text. Otherwise the badge shows the ticket
        // price when the poster has one, else the plain "listed" text. A null-pointer thrown while
        // building the price falls back to the same plain text.
        if(isPending){
            tvListed.setText(mView.getString(R.string.tickets_listing_pending));
        } else {
            try {
                if (poster != null && poster.getTicketPrice() != null) {
                    tvListed.setText(mView.getString(R.string.tickets_listed_at_price,
                                                     CommonUtils.makePriceWithCurrency(poster.getTicketPrice())));
                } else {
                    tvListed.setText(mView.getString(R.string.tickets_listed));
                }
            } catch (NullPointerException e) {
                Log.d(TAG, "setupPostedTicket: Error parsing date", e);

                tvListed.setText(mView.getString(R.string.tickets_listed));
            }
        }

        AppCompatTextView tvDescr = postedTicketView.findViewById(R.id.tickets_tv_posted_ticket_descr);
        // The payout description appears only when a payout price exists; otherwise it is GONE.
        if (poster != null && poster.getPayoutPrice() != null) {
            tvDescr.setText(mView.getResources().getString(R.string.tickets_posted_ticket_description, CommonUtils.makePriceWithCurrency(poster.getPayoutPrice())));
            tvDescr.setVisibility(View.VISIBLE);
        } else {
            tvDescr.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the cancel and edit buttons inside postedTicketView, so setupPostedTicket must have
     * run first.
     */
    @Override
    public void showEditCancelActionsForPostedTicket(boolean isPending, boolean isUpdating, boolean isF2F) {
        Button btnCancel = postedTicketView.findViewById(R.id.tickets_btn_cancel_posting);
        // Visibility goes through setButtonVisibility, while the enabled state follows isUpdating.
        // During an update the buttons keep their place but cannot be pressed.
        setButtonVisibility(btnCancel, isPending);
        btnCancel.setEnabled(!isUpdating);
        btnCancel.setOnClickListener(ButtonListener);
        Button btnEdit = postedTicketView.findViewById(R.id.tickets_btn_edit_posting);
        FrameLayout flEdit = postedTicketView.findViewById(R.id.tickets_fl_edit_listing);
        // For F2F listings the whole edit frame is GONE. The edit button inside it is left
        // untouched and gets no listener.
        if (isF2F) {
            flEdit.setVisibility(View.GONE);
        } else {
            setButtonVisibility(btnEdit, isPending);
            btnEdit.setEnabled(!isUpdating);
            btnEdit.setOnClickListener(ButtonListener);
        }
    }

    /**
     * Shows the button only when the listing is not pending and the account is not an Oceania one.
     * Every other case uses INVISIBLE, so the button keeps its space. For example, pending false
     * outside Oceania gives VISIBLE, pending false in Oceania gives INVISIBLE, and pending true
     * gives INVISIBLE anywhere.
     */
    private void setButtonVisibility(Button button, boolean isPending) {
        boolean isOceania = ContextKt.isAustraliaOrNewZeland(mView.getActivity());
        /*
         * isOceania controls button visibility for Australia/NewZealand accounts
         */
        button.setVisibility(!isPending && !isOceania ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Turns a posting date string into a title suffix; a null or empty date gives "".
     * ORIGINAL_FORMAT is tried first and ADDITIONAL_FORMAT second. Any exception in the first
     * attempt, not only a parse error, leads to the second. If the second also fails the result is
     * "". Each failure is logged at error level together with the format that was tried.
     */
    private String tryParseDate(String postedDate) {
        if (TextUtils.isEmpty(postedDate))
            return "";
        try {
            return " " + mView.getResources().getString(R.string.tickets_on_date, dateFormat.format(ORIGINAL_FORMAT.parse(postedDate)));
        } catch (Exception e) {
            Log.e(TAG, "the posting Date field does not comply format " + ORIGINAL_FORMAT);
            // Let's try to give it a second chance
            try {
                return " " + mView.getResources().getString(R.string.tickets_on_date, dateFormat.format(ADDITIONAL_FORMAT.parse(postedDate)));
            } catch (Exception ex) {
                Log.e(TAG, "the posting Date field does not comply format " + ADDITIONAL_FORMAT);
                return "";
            }
        }
    }

    /**
     * Shows a completed resale: the count title with an optional sold date, the description chosen
     * by the presenter, the order number, and the buyer price.
     */
    @Override
    public void setupResoldTicket(TmxPostingDetailsResponseBody.TmxPostingItem poster, String orderId,
                                  int resoldTicketCount, String soldDate) {
        completedResaleView = LayoutInflater.from(mView.getContext()).inflate(R.layout.tickets_view_ticket_resale_completed, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(completedResaleView);

        AppCompatTextView resaleTitleTextView = completedResaleView.findViewById(R.id.tickets_tv_sold_ticket_title);
        AppCompatTextView resaleDescTextView = completedResaleView.findViewById(R.id.tickets_tv_sold_ticket_desc);

        // A zero or negative count leaves the title at the layout default. Only ORIGINAL_FORMAT is
        // tried for soldDate, unlike tryParseDate. Any exception leaves the suffix empty, so the
        // title still shows the count.
        if (resoldTicketCount > 0) {
            String finalSoldDate = "";
            try {
                if (!TextUtils.isEmpty(soldDate)) {
                    finalSoldDate = " " + mView.getResources().getString(R.string.tickets_on_date, dateFormat.format(ORIGINAL_FORMAT.parse(soldDate)));
                }
            } catch (Exception e) {
                Log.e(TAG, "the posting Date field is wrong or empty");
            }
            resaleTitleTextView.setText(mView.getResources().getQuantityString(
                    R.plurals.tickets_resale_complete_title, resoldTicketCount, resoldTicketCount) + finalSoldDate);
        }

        // The presenter is told only after completedResaleView is assigned, so a description
        // method it calls writes into this layout.
        mView.getMPresenter().onResoldTicketManageSoldDescription(poster);

        AppCompatTextView tvOrderNumber = completedResaleView.findViewById(R.id.tickets_tv_sold_ticket_order_number);
        if(!TextUtils.isEmpty(orderId)){
            tvOrderNumber.setText(mView.getString(R.string.tickets_tmx_order_number, orderId.replace("cop-order-", "")));
        }
        AppCompatTextView tvSold = completedResaleView.findViewById(R.id.tickets_tv_sold_date);
        try {
            // The badge shows the buyer price when present, otherwise plain "sold". A null-pointer
            // while formatting falls back to the same plain text.
            if (poster != null && poster.getBuyerPrice() != null) {
                tvSold.setText(mView.getString(R.string.tickets_sold_at_price,
                        CommonUtils.makePriceWithCurrency(poster.getBuyerPrice())));
            } else {
                tvSold.setText(mView.getString(R.string.tickets_sold));
            }
        } catch (NullPointerException e) {
            Log.d(TAG, "setupResoldTicket: Error parsing date", e);

            tvSold.setText(mView.getString(R.string.tickets_sold));
        }
    }

    /**
     * Writes into completedResaleView. It uses the payout price when the poster has one, otherwise
     * the generic sold description.
     */
    @Override
    public void showSoldDescriptionForResoldTicketWithBusinessDays(TmxPostingDetailsResponseBody.TmxPostingItem poster){
        AppCompatTextView resaleDescTextView = completedResaleView.findViewById(R.id.tickets_tv_sold_ticket_desc);

        if (poster != null
                    && poster.getPayoutPrice() != null) {
            resaleDescTextView.setText(mView.getResources().getString(R.string.tickets_sold_ticket_description_with_price,
                                                                     CommonUtils.makePriceWithCurrency(poster.getPayoutPrice())));
        }  else {
            resaleDescTextView.setText(mView.getString(R.string.tickets_sold_ticket_description));
        }
    }

    /**
     * Writes the email-based sold description into completedResaleView, which setupResoldTicket
     * must have set.
     */
    @Override
    public void showSoldDescriptionForResoldTicketWithEmail() {
        AppCompatTextView resaleDescTextView = completedResaleView.findViewById(R.id.tickets_tv_sold_ticket_desc);
        resaleDescTextView.setText(mView.getResources().getString(R.string.tickets_sold_ticket_description_for_email));
    }

    /**
     * Writes the payout-timing sold description into completedResaleView, with the same
     * precondition as the other two description methods.
     */
    @Override
    public void showSoldDescriptionForResoldTicketWithPayoutTiming() {
        AppCompatTextView resaleDescTextView = completedResaleView.findViewById(R.id.tickets_tv_sold_ticket_desc);
        resaleDescTextView.setText(mView.getString(R.string.tickets_sold_ticket_description_payout_timing_orders));
    }

    /**
     * Reads the serialized ticket list from the named file and passes it to
     * AssignExtKt.loadAssignState. It also passes the container, the current ticket's id, the
     * event data and the assign entity.
     */
    @Override
    public void loadAssignState(String eventId, String eventName, AssignEntity assignEntity) {
        List ticketsList = PresenceSdkFileUtils.retrieveTicketList(mView.getContext(),
                "presence_sdk_tickets_for_barcode_view.ser");
        // The two lambdas are the barcode-tap and details-tap callbacks. Each forwards to the
        // presenter and returns null because the callback type expects a return value.
        AssignExtKt.loadAssignState(this, mView.requireContext(), mflTicketState, mView.getModel().getTicketInfo().mTicketId, ticketsList, eventId, eventName, assignEntity,
                () -> {
            mView.getMPresenter().viewBarcodeTapped();
            return null;
        },
                () -> {
                                    mView.getMPresenter().ticketDetailsTapped();
            return null;
        });

    }

    /**
     * Shows the third-party ready-by state with a quantity message and a small calendar of month
     * and day.
     */
    @Override
    public void displayThirdPartyTicketReadyBy(final int quantity, final String monthDate, final String dayDate) {
        View contentView = LayoutInflater.from(mView.getContext())
                                   .inflate(R.layout.tickets_view_ticket_third_party_ready_by, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(contentView);

        final AppCompatTextView tvEntryDescr = (AppCompatTextView) contentView.findViewById(R.id.tickets_tv_third_party_ticket_state);

        AppCompatButton captionBar = contentView.findViewById(R.id.tickets_view_caption_bar);
        captionBar.setOnClickListener(ButtonListener);

        // The message and the calendar are filled only when both month and day are non-empty. If
        // either is missing, the whole calendar block is GONE and the message keeps its layout
        // default. Quantity 1 picks the plural's "one" form.
        if(!TextUtils.isEmpty(monthDate) && !TextUtils.isEmpty(dayDate)) {
            AppCompatTextView message = (AppCompatTextView)contentView.findViewById(R.id.tickets_tv_third_party_confirmed_state_message);
            message.setText(mView.getResources().getQuantityString(R.plurals.tickets_third_party_confirmed_title,
                                                                  quantity, quantity));

            AppCompatTextView tvMonth = (AppCompatTextView)contentView.findViewById(R.id.tickets_tv_month);
            tvMonth.setText(monthDate);

            AppCompatTextView tvDay = (AppCompatTextView)contentView.findViewById(R.id.tickets_tv_day);
            tvDay.setText(dayDate);
        } else {
            RelativeLayout rlCalendar = contentView.findViewById(R.id.tickets_rlCalendar);
            rlCalendar.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the in-progress state with only the caption bar wired.
     */
    @Override
    public void displayThirdPartyTicketInProgress() {
        View contentView = LayoutInflater.from(mView.getContext())
                                   .inflate(R.layout.tickets_view_ticket_third_party_in_progress, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(contentView);

        final TextView tvEntryDescr = (TextView) contentView.findViewById(R.id.tickets_tv_third_party_ticket_state);
        AppCompatButton captionBar = contentView.findViewById(R.id.tickets_view_caption_bar);
        captionBar.setOnClickListener(ButtonListener);
    }

    /**
     * Shows an in-progress third-party state whose message names a date from the presenter's
     * model, plus the caption bar and a visible more-info button.
     */
    @Override
    public void displayThirdPartyTicketInProgressFlashSeats(final TmxEventTicketsResponseBody.EventTicket ticketInfo) {
        View contentView = LayoutInflater.from(mView.getContext())
                                   .inflate(R.layout.tickets_view_ticket_third_party_general, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(contentView);

        AppCompatTextView tvMessage = (AppCompatTextView)contentView.findViewById(R.id.tickets_tv_third_party_broken_state_message);

        Date deliveryDate = mView.getMPresenter().getModel().getDeliveryDate();
        Date eventDate = mView.getMPresenter().getModel().getEventDate();

        // When both dates exist and the event comes after delivery, the delivery date is shown. A
        // delivery on or after the event shows the event date. Without an event date the undated
        // text is used, even if a delivery date exists. The Date objects themselves are passed as
        // format arguments.
        if (deliveryDate != null && eventDate != null && eventDate.after(deliveryDate)) {
            tvMessage.setText(mView.getResources().getString(R.string.tickets_view_ticket_third_party_in_progress_flash_seats_date, deliveryDate));
        } else if (eventDate != null) {
            tvMessage.setText(mView.getResources().getString(R.string.tickets_view_ticket_third_party_in_progress_flash_seats_date, eventDate));
        } else {
            tvMessage.setText(mView.getResources().getString(R.string.tickets_view_ticket_third_party_in_progress_flash_seats_text_no_date));
        }

        AppCompatButton captionBar = contentView.findViewById(R.id.tickets_view_caption_bar);
        captionBar.setOnClickListener(ButtonListener);

        AppCompatButton viewMoreInfoButton = contentView.findViewById(R.id.tickets_view_more_info);
        viewMoreInfoButton.setVisibility(View.VISIBLE);
        viewMoreInfoButton.setOnClickListener(ButtonListener);

        TextView tvEntryDescr = (TextView)contentView.findViewById(R.id.tickets_tv_third_party_ticket_state);
        tvEntryDescr.setText(R.string.tickets_tickets_are_not_ready_yet);
    }

    /**
     * Shows an in-progress third-party state whose message carries a formatted delivery date.
     */
    @Override
    public void displayThirdPartyTicketInProgressUPS(final TmxEventTicketsResponseBody.EventTicket ticketInfo) {
        View contentView = LayoutInflater.from(mView.getContext())
                                   .inflate(R.layout.tickets_view_ticket_third_party_general, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(contentView);

        AppCompatTextView tvMessage = (AppCompatTextView)contentView.findViewById(R.id.tickets_tv_third_party_broken_state_message);

        Date deliveryDate = mView.getMPresenter().getModel().getDeliveryDate();

        // Starts empty, so a missing delivery date leaves the message blank rather than showing a
        // fallback text.
        String tvMessageString = "";

        if (deliveryDate != null) {
            // The date is preformatted with MONTH_AND_DAY_FORMAT. Passing an Object[] to the
            // varargs getString makes the array itself the argument list, so the formatted date is
            // the single argument.
            Object[] format = { MONTH_AND_DAY_FORMAT.format(deliveryDate) };
            tvMessageString = mView.getResources().getString(R.string.tickets_view_ticket_third_party_in_progress_ups_text, format);
        }
        tvMessage.setText(tvMessageString);

        AppCompatButton captionBar = contentView.findViewById(R.id.tickets_view_caption_bar);
        captionBar.setOnClickListener(ButtonListener);

        TextView tvEntryDescr = (TextView)contentView.findViewById(R.id.tickets_tv_third_party_ticket_state);
        tvEntryDescr.setText(R.string.tickets_tickets_are_not_ready_yet);
    }

    /**
     * Shows an in-progress third-party state with a fixed message, the caption bar and a visible
     * more-info button.
     */
    @Override
    public void displayThirdPartyTicketInProgressSuperbowl(final TmxEventTicketsResponseBody.EventTicket ticketInfo) {
        View contentView = LayoutInflater.from(mView.getContext())
                                   .inflate(R.layout.tickets_view_ticket_third_party_general, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(contentView);

        AppCompatTextView tvMessage = (AppCompatTextView)contentView.findViewById(R.id.tickets_tv_third_party_broken_state_message);
        tvMessage.setText(R.string.tickets_view_ticket_third_party_in_progress_superbowl_text);

        AppCompatButton captionBar = contentView.findViewById(R.id.tickets_view_caption_bar);
        captionBar.setOnClickListener(ButtonListener);

        AppCompatButton viewMoreInfoButton = contentView.findViewById(R.id.tickets_view_more_info);
        viewMoreInfoButton.setVisibility(View.VISIBLE);
        viewMoreInfoButton.setOnClickListener(ButtonListener);

        TextView tvEntryDescr = (TextView)contentView.findViewById(R.id.tickets_tv_third_party_ticket_state);
    }

    /**
     * Shows a completed third-party delivery. The caption bar, tracking info and track-package
     * buttons all go to ButtonListener.
     */
    @Override
    public void displayThirdPartyTicketCompletedUPS(final TmxEventTicketsResponseBody.EventTicket ticketInfo) {
        View contentView = LayoutInflater.from(mView.getContext())
                                   .inflate(R.layout.tickets_view_ticket_third_party_ups_completed, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(contentView);

        AppCompatButton captionBar = contentView.findViewById(R.id.tickets_view_caption_bar);
        captionBar.setOnClickListener(ButtonListener);

        AppCompatButton viewTrackingInfo = contentView.findViewById(R.id.tickets_view_tracking_info);
        viewTrackingInfo.setOnClickListener(ButtonListener);

        AppCompatButton ticketTrackPackageBtn = contentView.findViewById(R.id.tickets_ticket_track_package_btn);
        ticketTrackPackageBtn.setOnClickListener(ButtonListener);
    }

    /**
     * Reuses the general third-party layout for a delayed delivery. The message text is the same
     * one used by setupThirdPartyNotificationFlashSeatsTicket.
     */
    @Override
    public void displayThirdPartyTicketDelayedUPS(final TmxEventTicketsResponseBody.EventTicket ticketInfo) {
        View contentView = LayoutInflater.from(mView.getContext())
                                   .inflate(R.layout.tickets_view_ticket_third_party_general, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(contentView);

        AppCompatTextView tvEntryDescr = (AppCompatTextView)contentView.findViewById(R.id.tickets_tv_third_party_ticket_state);

        AppCompatButton captionBar = contentView.findViewById(R.id.tickets_view_caption_bar);
        captionBar.setOnClickListener(ButtonListener);

        AppCompatButton viewMoreInfoButton = contentView.findViewById(R.id.tickets_view_more_info);
        viewMoreInfoButton.setVisibility(View.VISIBLE);
        viewMoreInfoButton.setOnClickListener(ButtonListener);

        AppCompatTextView tvMessage = (AppCompatTextView)contentView.findViewById(R.id.tickets_tv_third_party_broken_state_message);
        tvMessage.setText(mView.getString(R.string.tickets_third_party_ticket_notification_state_message_flash_seats));
    }

    /**
     * Shows the notification state, where part of the message is a tappable link without
     * underline.
     */
    @Override
    public void setupThirdPartyNotificationTicket(final TmxEventTicketsResponseBody.EventTicket ticketInfo) {
        View contentView = LayoutInflater.from(mView.getContext())
                                   .inflate(R.layout.tickets_view_ticket_third_party_notification, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(contentView);

        AppCompatButton captionBar = contentView.findViewById(R.id.tickets_view_caption_bar);
        captionBar.setOnClickListener(ButtonListener);

        AppCompatTextView tvEntryDescr = (AppCompatTextView) contentView.findViewById(R.id.tickets_tv_third_party_ticket_state);

        // The second part is formatted into the first, then searched for, so the link covers
        // exactly the inserted words. If the second part is 7 characters long and found at index
        // 20, the span covers 20 to 27. The formatted text must contain the second part verbatim:
        // otherwise indexOf returns -1 and setSpan rejects the negative start.
        String partOne = mView.getString(R.string.tickets_third_party_ticket_notification_state_message_first_part, mView.getString(R.string.tickets_third_party_ticket_notification_state_message_second_part));
        SpannableStringBuilder textSpan = new SpannableStringBuilder(partOne);
        int start = partOne.indexOf(mView.getString(R.string.tickets_third_party_ticket_notification_state_message_second_part));
        int end = start + mView.getString(R.string.tickets_third_party_ticket_notification_state_message_second_part).length();
        String url = "http://www.tickets.example/h/customer-service.html?tm_link=help_nav_4_contact";

        // super runs first so the link colour still applies, and only the underline is then turned
        // off.
        URLSpan urlSpan = new URLSpan(url) {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link, which
        // matters only if the text is edited later.
        textSpan.setSpan(urlSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        AppCompatTextView tvMessage = (AppCompatTextView)contentView.findViewById(R.id.tickets_tv_third_party_broken_state_message);

        // The movement method makes the span clickable. The link colour is set separately from the
        // brand-blue resource.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        tvMessage.setText(textSpan);
        tvMessage.setLinkTextColor(ContextCompat.getColor(mView.getActivity(),R.color.tickets_tm_brand_blue));
    }

    /**
     * Shows the general third-party layout with the notification message, the caption bar and a
     * visible more-info button.
     */
    @Override
    public void setupThirdPartyNotificationFlashSeatsTicket(final TmxEventTicketsResponseBody.EventTicket ticketInfo){
        View contentView = LayoutInflater.from(mView.getContext())
                                   .inflate(R.layout.tickets_view_ticket_third_party_general, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(contentView);

        AppCompatTextView tvEntryDescr = (AppCompatTextView)contentView.findViewById(R.id.tickets_tv_third_party_ticket_state);

        AppCompatButton captionBar = contentView.findViewById(R.id.tickets_view_caption_bar);
        captionBar.setOnClickListener(ButtonListener);

        AppCompatButton viewMoreInfoButton = contentView.findViewById(R.id.tickets_view_more_info);
        viewMoreInfoButton.setVisibility(View.VISIBLE);
        viewMoreInfoButton.setOnClickListener(ButtonListener);

        AppCompatTextView tvMessage = (AppCompatTextView)contentView.findViewById(R.id.tickets_tv_third_party_broken_state_message);
        tvMessage.setText(mView.getString(R.string.tickets_third_party_ticket_notification_state_message_flash_seats));
    }

    /**
     * Shows a completed third-party ticket with its gate and a how-to button. ticketInfo must be
     * non-null because its gate is read directly.
     */
    @Override
    public void displayThirdPartyTicketCompletedFlashSeats(final TmxEventTicketsResponseBody.EventTicket ticketInfo) {
        View contentView = LayoutInflater.from(mView.getContext())
                                   .inflate(R.layout.tickets_view_ticket_third_party_completed_flash_seats, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(contentView);

        AppCompatTextView tvGate = (AppCompatTextView)contentView.findViewById(R.id.tickets_tv_third_party_gate);

        Button ticketHowTo = contentView.findViewById(R.id.tickets_ticket_view_flash_seats_btn);
        ticketHowTo.setOnClickListener(ButtonListener);

        String entryGate = ticketInfo.getEntryGate();
        // A missing gate shows the "no info" placeholder instead of an empty field.
        if(!TextUtils.isEmpty(entryGate)){
            tvGate.setText(entryGate);
        } else {
            tvGate.setText(R.string.tickets_no_info);
        }

        AppCompatButton captionBar = contentView.findViewById(R.id.tickets_view_caption_bar);
        captionBar.setOnClickListener(ButtonListener);

        AppCompatButton viewMoreInfoButton = contentView.findViewById(R.id.tickets_view_more_info);
        viewMoreInfoButton.setVisibility(View.VISIBLE);
        viewMoreInfoButton.setOnClickListener(ButtonListener);
    }

    /**
     * Shows the PDF download state: a branded download button, a white title, no subtitle, and a
     * spinner tinted with the branding colour.
     */
    @Override
    public void displayThirdPartyTicketPDF(){
        View contentView = LayoutInflater.from(mView.getContext())
                                   .inflate(R.layout.tickets_view_ticket_third_party_pdf, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(contentView);

        RelativeLayout btnDownload = contentView.findViewById(R.id.tickets_btn_download_pdf);

        btnDownload.setOnClickListener(ButtonListener);

        // The SRC_ATOP tint paints the branding colour over the button's background while keeping
        // that background's shape.
        btnDownload.setBackgroundTintMode(PorterDuff.Mode.SRC_ATOP);
        btnDownload.setBackgroundTintList(ColorStateList.valueOf(TMTicketsBrandingColor.getBrandingColor(mView.getContext())));

        AppCompatTextView tvTitle = (AppCompatTextView)contentView.findViewById(R.id.tickets_view_pdf_title);
        tvTitle.setTextColor(mView.getContext().getResources().getColor(R.color.tickets_white));
        tvTitle.setText(R.string.tickets_view_pdf_tickets_only);

        View tvSubTitle = contentView.findViewById(R.id.tickets_view_pdf_subtitle);
        tvSubTitle.setVisibility(View.GONE);

        AppCompatButton captionBar = contentView.findViewById(R.id.tickets_view_caption_bar);
        captionBar.setOnClickListener(ButtonListener);

        //Progress Bar
        ProgressBar progressBar = contentView.findViewById(R.id.tickets_pb_downloading_pdf);

        // Get IndeterminateDrawable
        Drawable progressDrawable = progressBar.getIndeterminateDrawable();

        // Modify the IndeterminateDrawable
        int color = TMTicketsBrandingColor.getBrandingColor(mView.getContext());
        // MULTIPLY multiplies the spinner's pixels by the branding colour, so a white or grey
        // spinner takes on that colour.
        progressDrawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

        // Marks entry as PDF, so later analytics see this ticket as a PDF ticket.
        entryType = AnalyticsConstants.EntryType.PDF;
    }

    /**
     * Shows the raw order status string as the state text. ticketInfo must be non-null.
     */
    @Override
    public void setupUnknownTicketPlaceholder(TmxEventTicketsResponseBody.EventTicket ticketInfo){
        View contentView = LayoutInflater.from(mView.getContext())
                                   .inflate(R.layout.tickets_view_ticket_third_party_general, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(contentView);

        AppCompatTextView tvState = (AppCompatTextView)contentView.findViewById(R.id.tickets_tv_third_party_ticket_state);
        tvState.setText(ticketInfo.mOrderStatus);
    }

    /**
     * Shows a third-party parking-style ticket with its gate and a dedicated button; the more-info
     * button is GONE here.
     */
    @Override
    public void displayThirdPartyTicketParkwhiz(final TmxEventTicketsResponseBody.EventTicket ticketInfo){
        View contentView = LayoutInflater.from(mView.getContext())
                                   .inflate(R.layout.tickets_view_ticket_third_party_parkwhiz, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(contentView);

        AppCompatTextView tvGate = (AppCompatTextView)contentView.findViewById(R.id.tickets_tv_third_party_gate);

        Button viewParkwhiz = contentView.findViewById(R.id.tickets_ticket_view_parkwhiz_btn);

        viewParkwhiz.setOnClickListener(ButtonListener);

        String entryGate = ticketInfo.getEntryGate();
        // A missing gate shows the "no info" placeholder.
        if(!TextUtils.isEmpty(entryGate)){
            tvGate.setText(entryGate);
        } else {
            tvGate.setText(R.string.tickets_no_info);
        }

        AppCompatButton captionBar = contentView.findViewById(R.id.tickets_view_caption_bar);
        captionBar.setOnClickListener(ButtonListener);

        AppCompatButton viewMoreInfoButton = contentView.findViewById(R.id.tickets_view_more_info);
        viewMoreInfoButton.setVisibility(View.GONE);
    }

    /**
     * Shows a third-party ticket whose two description lines come from the delivery data, with its
     * own button and the caption bar.
     */
    @Override
    public void displayThirdPartyTicketSuperbowl(final TmxEventTicketsResponseBody.EventTicket ticketInfo) {
        View contentView = LayoutInflater.from(mView.getContext())
                                   .inflate(R.layout.tickets_view_ticket_third_party_superbowl, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(contentView);

        AppCompatTextView tvLine1Label  = contentView.findViewById(R.id.tickets_tv_third_party_location_label);
        AppCompatTextView tvLine1 = contentView.findViewById(R.id.tickets_tv_third_party_location);

        View superbowlVipTicket = contentView.findViewById(R.id.tickets_ticket_view_superbowl_btn);

        superbowlVipTicket.setOnClickListener(ButtonListener);


        // descriptionLine1 goes into the label and descriptionLine2 into the location text. Each
        // keeps its layout default when empty, and a null delivery leaves both.
        if(ticketInfo.getDelivery() != null) {
            if (!TextUtils.isEmpty(ticketInfo.getDelivery().descriptionLine1)) {
                tvLine1Label.setText(ticketInfo.getDelivery().descriptionLine1);
            }

            if (!TextUtils.isEmpty(ticketInfo.getDelivery().descriptionLine2)) {
                tvLine1.setText(ticketInfo.getDelivery().descriptionLine2);
            }
        }

        AppCompatButton captionBar = contentView.findViewById(R.id.tickets_view_caption_bar);
        captionBar.setOnClickListener(ButtonListener);
    }

    /**
     * Shows a mobile-transfer in-progress state, using the same date choice as the other
     * in-progress method.
     */
    @Override
    public void displayThirdPartyMobileTransferTicketInProgress(final TmxEventTicketsResponseBody.EventTicket ticketInfo){
        View contentView = LayoutInflater.from(mView.getContext())
                                   .inflate(R.layout.tickets_view_ticket_third_party_mobile_transfer_in_progress, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(contentView);

        TextView tvMessage = (TextView) contentView.findViewById(R.id.tickets_tv_third_party_in_progress_message);

        Date deliveryDate = mView.getMPresenter().getModel().getDeliveryDate();
        Date eventDate = mView.getMPresenter().getModel().getEventDate();

        // Delivery date if the event is later, otherwise the event date, otherwise the undated
        // text. This matches displayThirdPartyTicketInProgressFlashSeats but reads strings through
        // mView.getString.
        if (deliveryDate != null && eventDate != null && eventDate.after(deliveryDate)) {
            tvMessage.setText(mView.getString(R.string.tickets_view_ticket_third_party_in_progress_flash_seats_date, deliveryDate));
        } else if (eventDate != null) {
            tvMessage.setText(mView.getString(R.string.tickets_view_ticket_third_party_in_progress_flash_seats_date, eventDate));
        } else {
            tvMessage.setText(mView.getString(R.string.tickets_view_ticket_third_party_in_progress_flash_seats_text_no_date));
        }

        Button captionBar = contentView.findViewById(R.id.tickets_view_caption_bar);
        captionBar.setOnClickListener(ButtonListener);

        Button viewMoreInfo = contentView.findViewById(R.id.tickets_view_more_info);
        viewMoreInfo.setOnClickListener(ButtonListener);

        TextView tvEntryDescr = (TextView)contentView.findViewById(R.id.tickets_tv_third_party_ticket_state);
    }

    /**
     * Shows a completed mobile transfer with the gate and a get-tickets button.
     */
    @Override
    public void displayThirdPartyMobileTransferTicketCompleted(final TmxEventTicketsResponseBody.EventTicket ticketInfo){
        View contentView = LayoutInflater.from(mView.getContext())
                                   .inflate(R.layout.tickets_view_ticket_third_party_mobile_transfer_completed, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(contentView);

        final TextView tvEntryDescr = (TextView) contentView.findViewById(R.id.tickets_tv_entry_description);

        String entryGate = ticketInfo.getEntryGate();
        // A null or empty gate keeps the layout's default description.
        if(!TextUtils.isEmpty(entryGate)){
            tvEntryDescr.setText(entryGate);
        }

       Button getMobileTransferTicket = contentView.findViewById(R.id.tickets_btn_get_tickets);

        getMobileTransferTicket.setOnClickListener(ButtonListener);

        Button captionBar = contentView.findViewById(R.id.tickets_view_caption_bar);
        captionBar.setOnClickListener(ButtonListener);
    }

    /**
     * Reuses the in-progress mobile-transfer layout and overrides its state and message with the
     * delayed texts.
     */
    @Override
    public void displayThirdPartyMobileTransferTicketDelayed(final TmxEventTicketsResponseBody.EventTicket ticketInfo){
        View contentView = LayoutInflater.from(mView.getContext())
                                   .inflate(R.layout.tickets_view_ticket_third_party_mobile_transfer_in_progress, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(contentView);

        TextView tvState = (TextView)contentView.findViewById(R.id.tickets_tv_third_party_ticket_state);
        tvState.setText(mView.getString(R.string.tickets_order_delayed));

        TextView tvMessage = (TextView)contentView.findViewById(R.id.tickets_tv_third_party_in_progress_message);
        tvMessage.setText(mView.getString(R.string.tickets_third_party_mobile_transfer_ticket_delayed_text));

        Button captionBar = contentView.findViewById(R.id.tickets_view_caption_bar);
        captionBar.setOnClickListener(ButtonListener);

        Button viewMoreInfo = contentView.findViewById(R.id.tickets_view_more_info);
        viewMoreInfo.setOnClickListener(ButtonListener);

    }

    /**
     * Same ordering as setupAvailableTicketWithTimer: the timer gets its duration and expiry
     * listener before the view is attached.
     */
    @Override
    public void setupStreamingTicketWithTimer(long countDownDuration) {
        final View contentView = LayoutInflater.from(mView.getContext())
                                         .inflate(R.layout.tickets_view_streaming_ticket_with_timer, mflTicketState, false);
        mflTicketState.removeAllViews();

        Button viewDetailsButton = (Button)contentView.findViewById(R.id.tickets_btn_details);
        viewDetailsButton.setOnClickListener(ButtonListener);

        CountdownTimerView countdownTimerView = (CountdownTimerView) contentView.findViewById(R.id.tickets_cdt_watch_on);
        countdownTimerView.setCountDownDuration(countDownDuration);
        countdownTimerView.setCountDownExpiredListener(mView);
        countdownTimerView.setVisibility(View.VISIBLE);

        mflTicketState.addView(contentView);
    }

    /**
     * Shows the streaming state with an optional title, a details button and a watch-live button.
     */
    @Override
    public void setupStreamingAvailableTicket(String message, TmxEventListResponseBody.PromoterBranding promoterBranding) {
        View contentView = LayoutInflater.from(mView.getContext())
                                   .inflate(R.layout.tickets_view_streaming_ticket, mflTicketState, false);
        mflTicketState.removeAllViews();
        mflTicketState.addView(contentView);

        TextView textView = (TextView) contentView.findViewById(R.id.tickets_tv_title);
        // An empty message hides the title entirely rather than leaving a blank line.
        if (!TextUtils.isEmpty(message)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(message);
        } else {
            textView.setVisibility(View.GONE);
        }

        Button viewDetailsButton = (Button) contentView.findViewById(R.id.tickets_btn_details);
        viewDetailsButton.setOnClickListener(ButtonListener);

        Button watchLiveButton = (Button) contentView.findViewById(R.id.tickets_btn_watch_live_stream);
        String linkForMobile = mView.getMPresenter().getModel().getLinkForLiveStream();

        // The watch button appears only when the model has a live-stream link; otherwise it is
        // GONE.
        if (!TextUtils.isEmpty(linkForMobile)) {
            watchLiveButton.setVisibility(View.VISIBLE);

            // promoterBranding.color must be a string Color.parseColor accepts, such as "#RRGGBB"
            // or a named colour; otherwise it throws IllegalArgumentException. Without a colour,
            // the layout's background stays.
            if (promoterBranding != null && promoterBranding.color != null) {
                watchLiveButton.setBackgroundColor(Color.parseColor(promoterBranding.color));
            }

            watchLiveButton.setOnClickListener(ButtonListener);
        } else {
            watchLiveButton.setVisibility(View.GONE);
        }
    }

    /**
     * Works on the host's whole root view rather than mflTicketState, so it reaches whichever
     * layout currently holds these ids. It does nothing when the root is absent.
     */
    public void showDownloadingProgress(boolean isDownloading) {
         View v = mView.getView();
        if (v == null) return;

        ProgressBar pbDownloadingPdf = v.findViewById(R.id.tickets_pb_downloading_pdf);
        AppCompatImageView barcodeImage = v.findViewById(R.id.tickets_btn_combined_view_delivery_image);
        AppCompatTextView downloadingPdfText = v.findViewById(R.id.tickets_tv_downloading_pdf);
        AppCompatTextView barcodeText = v.findViewById(R.id.tickets_btn_combined_view_mobile_delivery_text_scan_barcode);

        LinearLayout btnViewPdf = v.findViewById(R.id.tickets_btn_view_pdf);

        // Runs only when all four views exist; the PDF button is optional. With isDownloading true
        // the spinner and its text show, while the image, PDF button and scan text are GONE. With
        // false the same views swap back.
        if (pbDownloadingPdf != null
                && downloadingPdfText != null
                && barcodeImage != null
                && barcodeText != null) {
            pbDownloadingPdf.setVisibility(isDownloading ? View.VISIBLE : View.GONE);
            downloadingPdfText.setVisibility(isDownloading ? View.VISIBLE : View.GONE);
            barcodeImage.setVisibility(isDownloading ? View.GONE : View.VISIBLE);

            if (btnViewPdf != null)
                btnViewPdf.setVisibility(isDownloading ? View.GONE : View.VISIBLE);

            barcodeText.setVisibility(isDownloading ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Unlike the other helpers, the four lookups are not null-checked, so the current layout must
     * contain all of them. The error turns the download area black, hides the retry button, and
     * shows the delivery image and scan text again.
     */
    public void onAndroidPayPresenceError() {
        View v = mView.getView();
        if (v != null) {
            RelativeLayout rlPdfButton = v.findViewById(R.id.tickets_btn_download_pdf);
            rlPdfButton.setBackgroundColor(ContextCompat.getColor(v.getContext(), R.color.tickets_tm_black));

            AppCompatButton btnRetry = v.findViewById(R.id.tickets_btn_save_to_android_pay);
            btnRetry.setVisibility(View.GONE);

            AppCompatImageView presenceImage = v.findViewById(R.id.tickets_btn_combined_view_delivery_image);
            presenceImage.setVisibility(View.VISIBLE);

            AppCompatTextView barcodeText = v.findViewById(R.id.tickets_btn_combined_view_mobile_delivery_text_scan_barcode);
            barcodeText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the edit button with its spinner. Each view is null-checked, so a layout without
     * them is left alone.
     */
    public void showProgressBarOnEditListingBtn() {
        View v = mView.getView();

        if (v != null) {
            Button editListingBtn = v.findViewById(R.id.tickets_btn_edit_posting);
            if (editListingBtn != null) editListingBtn.setVisibility(View.GONE);

            ProgressBar progressBar = v.findViewById(R.id.tickets_progressbar_for_edit_posting);
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverses showProgressBarOnEditListingBtn, with the same null checks.
     */
    public void hideProgressBarOnEditListingBtn() {
        View v = mView.getView();

        if (v != null) {
            Button editListingBtn = v.findViewById(R.id.tickets_btn_edit_posting);
            if (editListingBtn != null) editListingBtn.setVisibility(View.VISIBLE);

            ProgressBar progressBar = v.findViewById(R.id.tickets_progressbar_for_edit_posting);
            if (progressBar != null) progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * The edit frame lookup is not null-checked, so this needs the posted-resale layout to be
     * showing.
     */
    public void showEditPostingButton() {
        View v = mView.getView();

        if (v != null) {
            View flEditListing = v.findViewById(R.id.tickets_fl_edit_listing);
            flEditListing.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same precondition as showEditPostingButton: the posted-resale layout must be showing.
     */
    public void hideEditPostingButton() {
        View v = mView.getView();
        if (v != null) {
            View flEditListing = v.findViewById(R.id.tickets_fl_edit_listing);
            flEditListing.setVisibility(View.GONE);
        }
    }

    /**
     * The six toggles below share one rule: no effect when the root view or the button is missing.
     * The availability toggles change the enabled state, and the visibility toggles switch between
     * VISIBLE and GONE.
     */
    public void toggleEditPostingAvailability(boolean enabled) {
        View v = mView.getView();
        if (v == null) return;
        Button button = v.findViewById(R.id.tickets_btn_edit_posting);
        if (button != null) {
            button.setEnabled(enabled);
        }
    }

    public void toggleEditPostingVisibility(boolean displayed) {
        View v = mView.getView();
        if (v == null) return;
        Button button = v.findViewById(R.id.tickets_btn_edit_posting);
        if (button != null) {
            button.setVisibility(displayed ? View.VISIBLE : View.GONE);
        }
    }

    public void toggleCancelPostingAvailability(boolean enabled) {
        View v = mView.getView();
        if (v == null) return;
        Button button = v.findViewById(R.id.tickets_btn_cancel_posting);
        if (button != null) {
            button.setEnabled(enabled);
        }
    }

    public void toggleCancelPostingVisibility(boolean displayed) {
        View v = mView.getView();
        if (v == null) return;
        Button button = v.findViewById(R.id.tickets_btn_cancel_posting);
        if (button != null) {
            button.setVisibility(displayed ? View.VISIBLE : View.GONE);
        }
    }

    public void toggleCancelTransferAvailability(boolean enabled) {
        View v = mView.getView();
        if (v == null) return;
        AppCompatButton mBtnCancelPendingTransfer = v.findViewById(R.id.tickets_btn_cancel_transfer);
        if (mBtnCancelPendingTransfer != null) {
            mBtnCancelPendingTransfer.setEnabled(enabled);
        }
    }

    public void toggleCancelTransferVisibility(boolean displayed) {
        View v = mView.getView();
        if (v == null) return;
        AppCompatButton mBtnCancelPendingTransfer = v.findViewById(R.id.tickets_btn_cancel_transfer);
        if (mBtnCancelPendingTransfer != null) {
            mBtnCancelPendingTransfer.setVisibility(displayed ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the barcode image and text in place, so the tile does not
     * change size while the spinner shows. The state changes only when all three views are found.
     */
    @Override
    public void showViewTicketLoadingProgressBar(boolean requestInProgress) {
        View v = mView.getView();
        if (v == null) return;
        ImageView barcodeImage = v.findViewById(R.id.view_barcode_vector_id);
        TextView barcodeText = v.findViewById(R.id.tv_view_barcode_id);
        ProgressBar progressBar = v.findViewById(R.id.progress_view_ticket_id);

        if (barcodeImage != null && barcodeText != null && progressBar != null) {
            if (requestInProgress) {
                barcodeImage.setVisibility(View.INVISIBLE);
                barcodeText.setVisibility(View.INVISIBLE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                barcodeImage.setVisibility(View.VISIBLE);
                barcodeText.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows a bottom sheet offering a wallet save and a support page when the device limit is
     * reached. Nothing happens when the host has no root view.
     */
    @Override
    public void showDeviceLimitBottomSheetError(String ticketId) {
        View view = mView.getView();
        if (view == null) return;

        // Inflated with the container only for layout params; the sheet lives in the dialog, not
        // in mflTicketState.
        View bottomSheet = LayoutInflater.from(view.getContext())
                                   .inflate(R.layout.tickets_view_bottom_sheet_dialog_device_limit_reached, mflTicketState, false);

        Button btnSaveToGoogleWallet = bottomSheet.findViewById(R.id.bottom_sheet_btn_save_to_google_wallet);

        // Runs only while the host activity is attached. It sends the ticket id to the binding's
        // handler, opens the sign-in tab, and records the wallet action for analytics, in that
        // order.
        btnSaveToGoogleWallet.setOnClickListener(googleWalletView -> {
            FragmentActivity activity = mView.getActivity();
            if (activity != null) {
                TicketGoogleBinding.INSTANCE.getHandler().sendTicketId(ticketId);
                new GoogleSignInClient().openTab(activity);
                TmxProxyAnalyticsApi.getInstance(view.getContext()).trackWallet(ticketId);
            }
        });

        Button btnBottomSheetShowFanSupport = bottomSheet.findViewById(R.id.btn_show_fan_support_pages);

        // Opens the support page with a plain ACTION_VIEW intent, started from the root view's
        // context.
        btnBottomSheetShowFanSupport.setOnClickListener(fanSupportView -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://help.tickets.example/hc/en-us/articles/9605825450129-How-to-Contact-Us"));
            view.getContext().startActivity(intent);
        });


        // A new dialog is created on each call and is not kept in a field.
        BottomSheetDialog dialog = new BottomSheetDialog(view.getContext());

        dialog.setContentView(bottomSheet);
        dialog.show();

        // A listener set after show still fires on dismissal. It resets the view-ticket loading
        // state so the barcode image and text return.
        dialog.setOnDismissListener(dismiss -> {
            showViewTicketLoadingProgressBar(false);
        });
    }

}
