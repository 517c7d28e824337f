/*
 * Fills the in-app transfer details screen from an EventDetailUIModel and switches the accept
 * button between its loading and normal states. showDetails runs a fixed chain of private loaders;
 * each looks up its view on the activity by id, and most of them either fill the view or hide it
 * with GONE when their value is null or blank. The header and note come from string or plural
 * resources and are parsed as legacy-mode HTML. The seat line is built by SeatSupressionManager
 * from the first ticket only, and images load through one Picasso instance kept in the companion
 * object.
 */
package com.dranotix.tickets.transfer.inapp.details.ui.interactions

import android.content.Context
import android.text.Spanned
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.text.HtmlCompat
import com.squareup.picasso.Picasso
import com.dranotix.tickets.R
import com.dranotix.tickets.event_tickets.SeatSupressionLabels
import com.dranotix.tickets.event_tickets.SeatSupressionManager
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket.SuppressedLabel
import com.dranotix.tickets.event_tickets.getDisplayTextForLabel
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.transfer.inapp.common.widget.ButtonAcceptInvite
import com.dranotix.tickets.transfer.inapp.details.TransferInAppDetailsActivity
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.buildSenderInfo
import com.dranotix.tickets.util.DateUtil

/**
 * Every view is looked up through activity.findViewById on each call, so the activity's layout
 * with these ids must already be set before any method here runs.
 */
class EventDetailsUIActionsImpl(
    private val activity: TransferInAppDetailsActivity,
    private val configManager: ConfigManager
) : EventDetailsUIActions {

    /**
     * The loaders are independent of one another, so their order only matters for readability. The
     * accept button is then reset to its normal state, so a loading state left from an earlier
     * call does not remain.
     */
    override fun showDetails(event: EventDetailUIModel) {
        loadHeader(event)
        loadImage(event)
        loadEventName(event)
        loadDate(event)
        loadVenue(event)
        loadTicketsCount(event)
        loadSectionRowSeat(event)
        loadNote(event)
        val acceptButton =
            activity.findViewById<ButtonAcceptInvite>(R.id.tickets_transfer_inapp_details_accept_button)
        acceptButton.setNormalState()
    }

    private fun loadHeader(event: EventDetailUIModel) {
        val messageText =
            activity.findViewById<TextView>(R.id.tickets_transfer_inapp_details_message)
        // A null message hides the header. As getTransferMessage shows, that happens whenever
        // ticketCount is null, even if a sender or event name is present.
        val message = getTransferMessage(event)
        message?.let {
            messageText.visibility = View.VISIBLE
            messageText.text = it
        } ?: run {
            messageText.visibility = View.GONE
        }
    }

    private fun loadNote(event: EventDetailUIModel) {
        val noteText =
            activity.findViewById<TextView>(R.id.tickets_transfer_inapp_details_note)
        // A null, empty or whitespace-only note hides the view, and the sender line is not built
        // at all in that case.
        val note = event.note.takeUnless { it.isNullOrBlank() }
        note?.let {
            val senderInfo = buildSenderInfo(event)
            noteText.visibility = View.VISIBLE
            // With sender info, the sender and the note fill the with-sender template in that
            // order. Otherwise only the note fills the plain template.
            val senderNote = if (!senderInfo.isNullOrBlank()) {
                activity.resources.getString(
                    R.string.tickets_transfer_in_app_details_note_with_sender,
                    senderInfo, note
                )
            } else {
                activity.resources.getString(R.string.tickets_transfer_in_app_details_note, note)
            }
            // The formatted string is parsed as HTML, so markup in the string resource is rendered
            // rather than shown as text.
            noteText.text = HtmlCompat.fromHtml(senderNote, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } ?: run {
            noteText.visibility = View.GONE
        }
    }

    private fun loadSectionRowSeat(event: EventDetailUIModel) {
        activity.findViewById<AppCompatTextView>(R.id.tickets_tv_event_secrowseat).text =
            getSeatSuppresionLabels(event)
    }

    private fun loadTicketsCount(event: EventDetailUIModel) {
        val textView = activity.findViewById<AppCompatTextView>(R.id.tickets_tv_event_tickets_sent)
        event.ticketCount?.let { count ->
            textView.visibility = View.VISIBLE
            // count is passed twice: once to choose the plural form and once as the format
            // argument. For example, count 1 selects the singular entry and formats it with 1.
            val text = activity.resources.getQuantityString(R.plurals.tickets_event_tickets, count, count)
            textView.text = text
        } ?: run {
            textView.visibility = View.GONE
        }
    }

    private fun loadVenue(event: EventDetailUIModel) {
        val textView = activity.findViewById<AppCompatTextView>(R.id.tickets_tv_event_venue)
        event.eventVenue?.let { venue ->
            textView.visibility = View.VISIBLE
            textView.text = venue
        } ?: run {
            textView.visibility = View.GONE
        }
    }

    private fun loadDate(event: EventDetailUIModel) {
        val textView = activity.findViewById<AppCompatTextView>(R.id.tickets_tv_event_date)
        // A null or blank result from DateUtil hides the date view. Only non-blank text goes on to
        // formatDateString.
        val date = DateUtil.getFormattedDate(textView.context, event.date).takeUnless { it.isNullOrBlank() }
        date?.let {
            textView.visibility = View.VISIBLE
            textView.text = formatDateString(it)
        } ?: run {
            textView.visibility = View.GONE
        }
    }

    private fun formatDateString(date: String): String {
        // Splitting "A, B, C" on ", " gives three parts and yields "A, B @ C". Input with any
        // other number of parts, such as "A, B" or "A, B, C, D", is returned unchanged.
        val splitDate = date.split(", ")
        if (splitDate.size == DATE_SPLIT_PARTS) {
            // three comma-separated parts: the last one is shown after "@"
            return "${splitDate[0]}, ${splitDate[1]} @ ${splitDate[2]}"
        }
        return date
    }

    private fun loadEventName(event: EventDetailUIModel) {
        val textView = activity.findViewById<AppCompatTextView>(R.id.tickets_tv_event_title)
        event.eventName?.let {
            textView.visibility = View.VISIBLE
            textView.text = it
            // The icon is cleared when streamingEvent is false or null. Otherwise an icon set by
            // an earlier call on the same view would stay visible.
            if (event.streamingEvent == true) textView.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                R.drawable.tickets_icon_live_stream, 0
            )
            else textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        } ?: run {
            textView.visibility = View.GONE
        }
    }

    private fun loadImage(event: EventDetailUIModel) {
        val imageView = activity.findViewById<ImageView>(R.id.tickets_iv_event_image)
        // One shared Picasso instance is reused across calls. If the image
        // link is missing or fails to load, the placeholder drawable is shown instead.
        val picasso = sharedPicasso()
        picasso
            .load(event.eventImageLink)
            .error(R.drawable.tickets_placeholder_event_image)
            .fit()
            .into(imageView)
    }

    /**
     * The instance is stored in the companion object, so it is created once and shared by every
     * EventDetailsUIActionsImpl. Building it from the application context keeps the cached
     * instance from holding a reference to this activity.
     */
    private fun sharedPicasso(): Picasso =
        sharedPicassoInstance ?: Picasso.Builder(activity.applicationContext).build()
            .also { sharedPicassoInstance = it }

    /**
     * This member takes one argument, so the three-argument call inside it resolves to the
     * imported top-level buildSenderInfo, not to itself.
     */
    private fun buildSenderInfo(event: EventDetailUIModel): String? {
        return buildSenderInfo(
            event.senderName, event.senderLastName,
            event.senderEmail
        )
    }

    private fun getSeatSuppresionLabels(event: EventDetailUIModel): String {
        // The object's properties are computed once, when the object is created. The default
        // labels come from string resources, and the display labels come from the first ticket's
        // section, row and seat labels.
        val labels = object : SeatSupressionLabels {
            override val generalAdmission = activity.getString(R.string.tickets_general_admission_label)

            override val defaultSectionLabel = activity.getString(R.string.tickets_section_label)

            override val defaultRowLabel = activity.getString(R.string.tickets_row_label)

            override val defaultSeatLabel = activity.getString(R.string.tickets_seat_label)

            override val displaySectionLabel =
                event.tickets?.firstOrNull()?.mSectionLabel.getDisplayTextForLabel()

            override val displayRowLabel = event.tickets?.firstOrNull()?.mRowLabel.getDisplayTextForLabel()

            override val displaySeatLabel = event.tickets?.firstOrNull()?.mSeatLabel.getDisplayTextForLabel()
        }
        // A new EventTicket is built from the first ticket's labels and overrides. When there is
        // no ticket or no override, mSuppressed defaults to false and the label and value fields
        // stay null.
        val supressionManager = SeatSupressionManager(
            configManager, EventTicket(
                mSectionLabel = event.tickets?.firstOrNull()?.mSectionLabel,
                mSectionLabelOverride = SuppressedLabel(mSuppressed = event.tickets?.firstOrNull()?.mSectionLabelOverride?.mSuppressed
                        ?: false,
                    mValue = event.tickets?.firstOrNull()?.mSectionLabelOverride?.mValue),

                mRowLabel = event.tickets?.firstOrNull()?.mRowLabel,
                mRowLabelOverride = SuppressedLabel(mSuppressed = event.tickets?.firstOrNull()?.mRowLabelOverride?.mSuppressed ?: false,
                    mValue = event.tickets?.firstOrNull()?.mRowLabelOverride?.mValue),

                mSeatLabel = event.tickets?.firstOrNull()?.mSeatLabel,
                mSeatLabelOverride = SuppressedLabel(mSuppressed = event.tickets?.firstOrNull()?.mSeatLabelOverride?.mSuppressed ?: false,
                    mValue = event.tickets?.firstOrNull()?.mSeatLabelOverride?.mValue),
            ), labels
        ).invoke()
        // The three title-value pairs are joined with ", ". For example, titles Sec, Row and Seat
        // with values 1, 2 and 3 give "Sec 1, Row 2, Seat 3".
        return "${supressionManager.section.title} ${supressionManager.section.value}, " +
                "${supressionManager.row.title} ${supressionManager.row.value}, " +
                "${supressionManager.seat.title} ${supressionManager.seat.value}"
    }

    private fun getTransferMessage(event: EventDetailUIModel): Spanned? {
        val senderName = buildSenderInfo(event)
        val hasSenderName = !senderName.isNullOrBlank()
        val eventName = event.eventName
        val hasEventName = !eventName.isNullOrBlank()
        // The branches are checked from the most complete to the least complete, and each one
        // requires ticketCount. For example, a sender with count 2 and a blank event name falls to
        // the second branch.
        val messageId = when {
            hasSenderName && event.ticketCount != null && hasEventName -> R.plurals.tickets_transfer_in_app_details_message_with_sendername_ticketcount_eventname
            hasSenderName && event.ticketCount != null -> R.plurals.tickets_transfer_in_app_details_message_with_sendername_ticketcount
            event.ticketCount != null && hasEventName -> R.plurals.tickets_transfer_in_app_details_message_with_ticketcount_eventname
            event.ticketCount != null -> R.plurals.tickets_transfer_in_app_details_message_with_ticketcount
            else -> null
        } ?: return null
        val ticketCount = event.ticketCount ?: 0
        // The same three arguments are passed for every template, in this order: sender, count,
        // event name. A template that lacks a field simply does not reference that argument
        // position.
        val message = activity.resources.getQuantityString(
            messageId, ticketCount, senderName,
            ticketCount, eventName ?: ""
        )
        return HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun showLoading() {
        val acceptButton =
            activity.findViewById<ButtonAcceptInvite>(R.id.tickets_transfer_inapp_details_accept_button)
        acceptButton.setLoadingState()
    }

    override fun showNormalState() {
        val acceptButton =
            activity.findViewById<ButtonAcceptInvite>(R.id.tickets_transfer_inapp_details_accept_button)
        acceptButton.setNormalState()
    }

    override fun showError(errorMsg: String) {
        // The message is shown as a short Toast on the activity.
        Toast.makeText(activity as Context, errorMsg, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val DATE_SPLIT_PARTS = 3 // number of ", "-separated parts of a formatted date

        /**
         * This field holds the single cached Picasso instance used by sharedPicasso; it stays null
         * until the first image load.
         */
        private var sharedPicassoInstance: Picasso? = null
    }
}
