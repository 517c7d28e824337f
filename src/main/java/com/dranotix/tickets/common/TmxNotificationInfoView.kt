/*
 * Shows one full-screen message, an error or a ticket-status explanation, chosen by a
 * NotificationInfoState passed in the fragment arguments, inside the error-view layout.
 * onCreateView inflates the binding, shows or hides the account switcher, and for tickets-list
 * errors installs a custom action bar with a title and a back or close icon. It also reads the
 * optional status code and description. onViewCreated then reads the state again and fills the
 * icon, message, details and retry button for that state, building clickable link text through
 * modifySpannableString and addSpannableWithUrl. A retry tap hands the state to retryCallback,
 * whose AfterAction answer may swap this fragment for EventsFragment.
 */
package com.dranotix.tickets.common

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R
import com.dranotix.tickets.databinding.TicketsFragmentErrorViewBinding
import com.dranotix.tickets.eventlist.AccountSwitchPresenter
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.EventsFragment
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CountryHelper
import com.dranotix.tickets.util.TMTicketsThemeUtil
import java.util.Locale

class TmxNotificationInfoView : Fragment() {
    /**
     * Holds the view binding from onCreateView; every view getter below goes through binding,
     * which throws if read while this is null, such as before onCreateView runs.
     */
    private var _binding: TicketsFragmentErrorViewBinding? = null
    private val binding: TicketsFragmentErrorViewBinding get() = _binding!!

    private val errorStateImageView: AppCompatImageView get() = binding.ticketsIvErrorState
    private val mTvErrorMessage: AppCompatTextView get() = binding.ticketsTvErrorMessage
    private val mTvErrorDetails: AppCompatTextView get() = binding.ticketsTvErrorDetails
    private val mTvStatusCode: AppCompatTextView get() = binding.ticketsTvStatusCodeId
    private val mBtnRetry: AppCompatButton get() = binding.ticketsBtnRetry
    private val mRetryProgress: ProgressBar get() = binding.ticketsRetryProgress

    /**
     * Starts as UNKNOWN, but both lifecycle methods overwrite it with a safe cast of the argument,
     * so a missing or wrong-typed argument leaves it null and no state branch runs.
     */
    private var mNotificationInfoState: NotificationInfoState? = NotificationInfoState.UNKNOWN
    /**
     * Only filled for tickets-list or events-list errors, and a stored 0 is turned into null, so a
     * zero code never reaches the generic-error text.
     */
    private var statusCode: Int? = null
    private var description: String? = null
    /**
     * Title view inside the custom action bar; it is only set on the tickets-list error path, so
     * on other paths every title update in onViewCreated does nothing.
     */
    private var titleView: TextView? = null

    /**
     * Read in onCreateView only on the tickets-list error path; elsewhere it stays false, so the
     * mobile-transfer branches in onViewCreated are then never taken.
     */
    private var mIsMobileTransfer = false
    /**
     * Lazy so the activity is only required on first use, which happens in onCreateView once the
     * fragment is attached.
     */
    private val accountSwitchPresenter by lazy { AccountSwitchPresenter(requireActivity()) }

    /**
     * Set by the host before the user taps retry. It gets the current state and returns what this
     * fragment should do next; while it is null, the retry button does nothing.
     */
    var retryCallback: ((NotificationInfoState?) -> AfterAction)? = null

    /**
     * Builds the view and handles the parts that must exist before onViewCreated: the account
     * switcher, the action bar for tickets-list errors, and the status code and description that
     * the generic-error branch reads later.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TicketsFragmentErrorViewBinding.inflate(layoutInflater, container, false)
        val root = binding.root

        // A missing arguments bundle makes all three flags false, because null never equals a key
        // constant.
        val isTicketsListError = arguments?.getString(ERROR_TYPE, "") == ERROR_TICKETS_LIST
        val isEventsListError = arguments?.getString(ERROR_TYPE, "") == ERROR_EVENT_LIST
        val isDualLoginError = arguments?.getString(ERROR_TYPE, "") == ERROR_DUAL_LOGIN

        // The account switcher is shown only outside the TM app, for errors other than
        // tickets-list and dual-login errors, and when the host environment is not UK; any one of
        // these failing hides it.
        if (!CommonUtils.checkIfTmApp(context)
            && !isTicketsListError
            && !isDualLoginError && ConfigManager.getInstance(activity).hostEnvironment != TicketsSDKSingleton.HostEnvironment.UK) {
            accountSwitchPresenter.takeView(root)
        } else {
            accountSwitchPresenter.hideView(root)
        }

        // Only tickets-list errors replace the action bar, and only when the activity is an
        // AppCompatActivity with a support action bar; otherwise titleView stays null.
        if (isTicketsListError) {
            (activity as? AppCompatActivity)?.supportActionBar?.let { actionBar ->
                actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
                actionBar.setDisplayShowCustomEnabled(true)
                actionBar.setCustomView(R.layout.tickets_tickets_action_bar)
                val customView = actionBar.customView
                titleView =
                    customView.findViewById(R.id.tickets_actionbar_title)
                val color = TMTicketsThemeUtil.getTheme(context).color
                titleView?.setTextColor(color)
                // Read here as well as in onViewCreated because the icon choice just below depends
                // on the state before the body is laid out.
                mNotificationInfoState =
                    arguments?.getSerializable(NOTIFICATION_INFO_STATE) as? NotificationInfoState
                mIsMobileTransfer =
                    arguments?.getBoolean(NOTIFICATION_INFO_3PE_IS_MOBILE_TRANSFER, false) ?: false
                // For the three third-party states, a close icon is shown unless the ticket is a
                // mobile transfer. For example, CONFIRMED with mIsMobileTransfer false gives the
                // cancel icon, while any other state, or a mobile transfer, gives the back arrow.
                val isStateVisibleBackArrow =
                    mNotificationInfoState == NotificationInfoState.THIRD_PARTY_TICKET_STATE_COMPLETED ||
                            mNotificationInfoState == NotificationInfoState.THIRD_PARTY_TICKET_STATE_CONFIRMED ||
                            mNotificationInfoState == NotificationInfoState.THIRD_PARTY_TICKET_STATE_TICKET_NOTIFICATION
                val preBackIcon: ImageView =
                    customView.findViewById(R.id.tickets_action_bar_back)
                val resId = if (isStateVisibleBackArrow && !mIsMobileTransfer)
                    R.drawable.tickets_ic_cancel_white else R.drawable.tickets_ic_arrow_back
                val wrappedDrawable = ContextCompat.getDrawable(requireContext(), resId)
                // The drawable is tinted with the theme colour so it matches the title text; a
                // null drawable leaves the icon empty.
                if (wrappedDrawable != null) DrawableCompat.setTint(wrappedDrawable, color)
                preBackIcon.setImageDrawable(wrappedDrawable)
                // With more than one back-stack entry, only this screen is popped. With one or
                // none, popping would leave the container empty, so the whole activity is finished
                // instead.
                preBackIcon.setOnClickListener {
                    if (parentFragmentManager.backStackEntryCount > 1) {
                        parentFragmentManager.popBackStack()
                    } else {
                        activity?.finish()
                    }
                }
            }
        }
        if (isTicketsListError || isEventsListError) {
            // For example, statusCode 503 is kept, while 0 or a missing key becomes null; the
            // description stays null when absent.
            statusCode = arguments?.getInt("statusCode", 0)?.takeIf { it != 0 }
            description = arguments?.getString("description", null)
        }
        return root
    }

    /**
     * Chooses the content for the state. Branches that never touch a view leave the layout's own
     * default for it, so the state decides what is visible partly by omission.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        val context = activity
        // Without an attached activity or an arguments bundle nothing is configured, though the
        // retry listener below is still installed.
        if (context != null && args != null) {
            mNotificationInfoState =
                args.getSerializable(NOTIFICATION_INFO_STATE) as? NotificationInfoState
            // Maps each piece of visible link text to its target; a second link with the same text
            // replaces the first, and modifySpannableString walks the entries in insertion order.
            val links = mutableMapOf<String, String>()
            val spannable = SpannableStringBuilder()
            when (mNotificationInfoState) {
                NotificationInfoState.OFFLINE_ERROR -> {
                    errorStateImageView.setImageResource(R.drawable.tickets_connection_error_icon)
                    mTvErrorMessage.setText(R.string.tickets_tmx_error_view_offline_error)
                    mBtnRetry.setText(R.string.tickets_tmx_error_view_button_try_again)
                }

                // The only state that makes both the retry button and the details text visible;
                // the message text comes from zeroTicketsText, which depends on the login
                // configuration.
                NotificationInfoState.ZERO_TICKETS_ERROR -> {
                    errorStateImageView.setImageResource(R.drawable.tickets_icon_find)
                    mTvErrorMessage.text = zeroTicketsText
                    mBtnRetry.setText(R.string.tickets_tmx_error_view_button_refresh)
                    mBtnRetry.visibility = View.VISIBLE
                    mTvErrorDetails.setText(R.string.tickets_tmx_error_view_zero_tickets_detail)
                    mTvErrorDetails.visibility = View.VISIBLE
                }

                // statusCode is null or non-zero at this point, so this check passes and the
                // format receives the stored code and description, each possibly null.
                NotificationInfoState.GENERIC_ERROR -> {
                    mTvStatusCode.visibility = View.VISIBLE
                    if (statusCode != 0) {
                        mTvStatusCode.text = getString(R.string.generic_error, statusCode, description)
                    }
                    errorStateImageView.setImageResource(R.drawable.tickets_icon_something_wrong)
                    mTvErrorMessage.setText(R.string.tickets_tmx_error_view_generic_error)
                    mBtnRetry.setText(R.string.tickets_tmx_error_view_button_try_again)
                }

                // All three dual-login states share the generic error visuals but omit the
                // status-code line.
                NotificationInfoState.DUAL_LOGIN_ERROR_FATAL,
                NotificationInfoState.DUAL_LOGIN_ERROR_APIGEE,
                NotificationInfoState.DUAL_LOGIN_ERROR_JS -> {
                    errorStateImageView.setImageResource(R.drawable.tickets_icon_something_wrong)
                    mTvErrorMessage.setText(R.string.tickets_tmx_error_view_generic_error)
                    mBtnRetry.setText(R.string.tickets_tmx_error_view_button_try_again)
                }

                // Voided orders and past events with no tickets offer no retry, so the button is
                // hidden.
                NotificationInfoState.VOIDED_ORDER_ERROR -> {
                    errorStateImageView.setImageResource(R.drawable.tickets_icon_voided_tickets)
                    mTvErrorMessage.setText(R.string.tickets_tmx_error_view_voided_order_error)
                    mBtnRetry.visibility = View.GONE
                }

                NotificationInfoState.PAST_EVENT_EMPTY_TICKET -> {
                    errorStateImageView.setImageResource((R.drawable.tickets_icon_voided_tickets))
                    mTvErrorMessage.setText(R.string.tickets_tmx_error_view_past_event_empty_tickets)
                    mBtnRetry.visibility = View.GONE
                }
                // The tracking number defaults to "-" and the URL to an empty string, so the
                // non-null assertions below cannot fail on missing keys; an empty URL matches no
                // link prefix and stays plain text.
                NotificationInfoState.THIRD_PARTY_TICKET_STATE_COMPLETED -> {
                    val trackingNumber = args.getString(NOTIFICATION_INFO_3PE_UPS_TRACKING_NUMBER, "-")
                    val trackingUrl = args.getString(NOTIFICATION_INFO_3PE_UPS_TRACKING_URL, "")
                    val isFlashSeat = args.getBoolean(NOTIFICATION_INFO_3PE_IS_FLASH_SEAT, false)
                    val isUps = args.getBoolean(NOTIFICATION_INFO_3PE_IS_UPS, false)
                    val tabTitle: Int
                    val messageText: Int
                    // Branch order sets precedence: isUps wins over isFlashSeat, which wins over
                    // mobile transfer, so a bundle with several flags set only uses the first one.
                    when {
                        isUps -> {
                            tabTitle = R.string.tickets_tracking_info
                            messageText = R.string.tickets_tracking_information
                            val messageTextFirstPart = getString(
                                R.string.tickets_third_party_ticket_notification_ups_complete_text,
                                trackingNumber
                            )
                            spannable.append(messageTextFirstPart)
                            // The tracking number is the link text, so the first place it occurs
                            // in the formatted message becomes the clickable part.
                            links[trackingNumber!!] = trackingUrl!!
                            modifySpannableString(spannable, links)
                        }
                        isFlashSeat -> {
                            tabTitle = R.string.tickets_more_info
                            messageText =
                                R.string.tickets_third_party_ticket_notification_flash_seats_complete_message
                            val linkTextFirstPart =
                                getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_link1)
                            val linkTextSecondPart =
                                getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_link2)
                            val messageTextFirstPart = getString(
                                R.string.tickets_third_party_ticket_notification_flash_seats_complete_text,
                                linkTextFirstPart,
                                linkTextSecondPart
                            )
                            spannable.append(messageTextFirstPart)

                            // Picks one of two help-centre addresses, by the event source's
                            // country or, failing that, the device locale.
                            val thirdPartyUrl =
                                if (isCurrentUserCanadian(args.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as EventSource?)) {
                                    "https://help.eventhost-ca.example/s/article/resale?language=FR"
                                } else {
                                    "https://help.eventhost.example/s/article/resale"
                                }
                            val userLanguage = Locale.getDefault().toString()
                            // This always appends with "?", so the default locale en_US adds
                            // "?lang=en-US" even where the URL already has a query.
                            val userLanguageFormatted = thirdPartyUrl + "?lang=" + userLanguage.replace("_", "-")
                            // An "app:" value makes the first link open the named app, or its
                            // store page when the app is not installed.
                            links[linkTextFirstPart] = "app:com.flashseats.v2"
                            links[linkTextSecondPart] = userLanguageFormatted
                            modifySpannableString(spannable, links)
                        }
                        // Builds the text from details passed by the caller in which links are
                        // embedded as <a> tags, then adds a fixed help-centre paragraph.
                        mIsMobileTransfer -> {
                            var str = args.getString(NOTIFICATION_INFO_DETAILS_TEXT, "")
                            messageText = R.string.tickets_third_party_mobile_transfer_ticket_completed_more_info_title
                            val helper = TmxNotificationInfoViewHelper()
                            // Pull every <a> link out of the details text, remembering its url
                            do {
                                // The loop body runs at least once, even when the text has no tag,
                                // and then repeats while any "<a" is still left in the text.
                                val linkUrl = helper.getUrlFromDynamicString(str)
                                val linkText = helper.getMessageLink(str)
                                str = helper.removeHtmlFromDynamicString(str, linkText)
                                // Each link's visible text becomes a key, so later links with the
                                // same text overwrite earlier ones.
                                links[linkText!!] = linkUrl!!
                            } while (str!!.contains(LINK_TAG_PREFIX))
                            spannable.append(str)

                            val linkTextSecondPart =
                                getString(R.string.tickets_third_party_ticket_notification_flash_seats_complete_link2)
                            spannable.append("\n\n")
                            spannable.append(
                                getString(
                                    R.string.tickets_third_party_mobile_transfer_completed_more_info_text,
                                    linkTextSecondPart
                                )
                            )
                            val thirdPartyUrl =
                                getTicketNotificationHelpCenterUrl(args.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as EventSource?)
                            links[linkTextSecondPart] = thirdPartyUrl

                            modifySpannableString(spannable, links)
                            // -1 marks that this branch has no title resource, so the title is
                            // cleared below rather than set.
                            tabTitle = -1
                        }
                        else -> {
                            tabTitle = R.string.tickets_where_can_I_see_my_seat_info
                            messageText = R.string.tickets_your_seat_info_is_on_the_pdf
                            spannable.append(getString(R.string.tickets_your_seats_ready))
                        }
                    }

                    if (tabTitle != -1) {
                        titleView?.setText(tabTitle)
                    } else {
                        titleView?.text = ""
                    }
                    // Only the isUps path gets its own delivery icon; the flash-seat,
                    // mobile-transfer and default paths share the ticket icon.
                    if (isUps) {
                        errorStateImageView.setImageResource(R.drawable.tickets_ups_delivery_icon)
                    } else {
                        errorStateImageView.setImageResource(R.drawable.tickets_ic_ticket_icon_bg)
                    }
                    mTvErrorMessage.setText(messageText)
                    // The built spannable is used even for the default path, where it holds only
                    // the plain seats-ready text.
                    mTvErrorDetails.text = spannable
                    // Without LinkMovementMethod the URLSpan and click spans in the details would
                    // show but not react to taps.
                    mTvErrorDetails.movementMethod = LinkMovementMethod.getInstance()
                    mTvErrorDetails.setLinkTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.tickets_tm_brand_blue
                        )
                    )
                    mTvErrorDetails.gravity = Gravity.START
                    mTvErrorDetails.visibility = View.VISIBLE
                    mBtnRetry.visibility = View.GONE
                }
                // Flash-seat or isUps tickets get a two-link text, mobile transfers a one-link
                // text, and any other ticket only a seat icon with fixed text.
                NotificationInfoState.THIRD_PARTY_TICKET_STATE_CONFIRMED -> {
                    val isFlashSeat = args.getBoolean(NOTIFICATION_INFO_3PE_IS_FLASH_SEAT, false)
                    val isUps = args.getBoolean(NOTIFICATION_INFO_3PE_IS_UPS, false)

                    if (isFlashSeat || isUps) {
                        errorStateImageView.setImageResource(R.drawable.tickets_ic_ticket_icon_bg)
                        val linkApp =
                            getString(R.string.tickets_third_party_ticket_progress_flash_seats_link1)
                        val linkText =
                            getString(R.string.tickets_third_party_ticket_progress_flash_seats_link2)
                        val messageTextFirstPart = getString(
                            R.string.tickets_third_party_ticket_progress_flash_seats_text, linkApp,
                            linkText
                        )
                        spannable.append(messageTextFirstPart)
                        val thirdPartyUrl =
                            getTicketNotificationHelpCenterUrl(args.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as EventSource?)
                        links[linkApp] = "app:com.flashseats.v2"
                        links[linkText] = thirdPartyUrl

                        modifySpannableString(spannable, links)
                    } else if (mIsMobileTransfer) {
                        errorStateImageView.setImageResource(R.drawable.tickets_ic_ticket_icon_bg)
                        val linkText =
                            getString(R.string.tickets_third_party_ticket_progress_flash_seats_link2)
                        val messageTextFirstPart = getString(
                            R.string.tickets_third_party_mobile_transfer_ticket_progress_text,
                            linkText
                        )
                        spannable.append(messageTextFirstPart)
                        val thirdPartyUrl =
                            getTicketNotificationHelpCenterUrl(args.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as EventSource?)

                        links[linkText] = thirdPartyUrl

                        modifySpannableString(spannable, links)
                    } else {
                        errorStateImageView.setImageResource(R.drawable.tickets_seat_icon_bg)
                    }
                    // Title, details and message all test isFlashSeat or mIsMobileTransfer, not
                    // isUps, so an isUps-only ticket gets the built spannable's icon but the plain
                    // seats-on-the-way texts.
                    titleView?.setText(
                        if (isFlashSeat || mIsMobileTransfer)
                            R.string.tickets_more_info
                        else
                            R.string.tickets_why_dont_I_have_a_seat
                    )
                    mTvErrorDetails.text =
                        if (isFlashSeat || mIsMobileTransfer)
                            spannable
                        else
                            getString(R.string.tickets_once_ready_you_can_view_your_seat_number_on_the_ticket)
                    mTvErrorDetails.movementMethod = LinkMovementMethod.getInstance()
                    mTvErrorDetails.setLinkTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.tickets_tm_brand_blue
                        )
                    )
                    mTvErrorDetails.gravity = Gravity.START
                    mTvErrorDetails.visibility = View.VISIBLE
                    mTvErrorMessage.setText(
                        if (isFlashSeat || mIsMobileTransfer)
                            R.string.tickets_third_party_ticket_progress_flash_seats_message
                        else
                            R.string.tickets_your_seats_are_on_the_way
                    )
                    mBtnRetry.visibility = View.GONE
                }
                // Flash-seat or isUps tickets get a help-centre link with the device language,
                // mobile transfers a delayed-ticket link, and other tickets a customer-service
                // message.
                NotificationInfoState.THIRD_PARTY_TICKET_STATE_TICKET_NOTIFICATION -> {
                    val isFlashSeat = args.getBoolean(NOTIFICATION_INFO_3PE_IS_FLASH_SEAT, false)
                    val isUps = args.getBoolean(NOTIFICATION_INFO_3PE_IS_UPS, false)
                    if (isFlashSeat || isUps) {
                        val linkText =
                            getString(R.string.tickets_third_party_ticket_notification_flash_seats_link_text)
                        val messageTextFirstPart = getString(
                            R.string.tickets_third_party_ticket_notification_flash_seats_text,
                            linkText
                        )
                        val thirdPartyUrl =
                            getTicketNotificationHelpCenterUrl(args.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as EventSource?)
                        val userLanguage = Locale.getDefault().toString()
                        // Here "&" joins the language to an existing query, or "?" starts one. For
                        // example, en_US gives "...resale?lang=en-US".
                        val userLanguageFormatted = thirdPartyUrl + (if (thirdPartyUrl.contains("?")) "&" else "?") + "lang=" + userLanguage.replace(
                            "_",
                            "-"
                        )
                        spannable.append(messageTextFirstPart)
                        links[linkText] = userLanguageFormatted
                        modifySpannableString(spannable, links)
                    } else {
                        // The mobile-transfer path sets the ticket icon here, but the shared code
                        // after the branches sets the icon again, so that later choice is what
                        // stays on screen.
                        if (mIsMobileTransfer) {
                            errorStateImageView.setImageResource(R.drawable.tickets_ic_ticket_icon_bg)
                            val linkText =
                                getString(R.string.tickets_third_party_mobile_transfer_delayed_link)
                            val messageTextFirstPart = getString(
                                R.string.tickets_third_party_mobile_transfer_ticket_delayed_more_info_content,
                                linkText
                            )
                            val thirdPartyUrl =
                                getTicketNotificationHelpCenterUrl(args.getSerializable(NOTIFICATION_INFO_EVENT_SOURCE) as EventSource?)
                            spannable.append(messageTextFirstPart)
                            links[linkText] = thirdPartyUrl
                            modifySpannableString(spannable, links)
                        } else {
                            // In this branch the link is stored in the map, but the map is never
                            // passed to modifySpannableString, so the message stays plain text.
                            mTvErrorMessage.setText(R.string.tickets_your_seats_are_on_the_way)
                            val linkText =
                                getString(R.string.tickets_third_party_ticket_notification_state_message_second_part)
                            val messageTextFirstPart = getString(
                                R.string.tickets_third_party_ticket_notification_state_message_first_part,
                                linkText
                            )
                            links[linkText] =
                                "http://www.eventhost.example/h/customer-service.html?tm_link=help_nav_4_contact"
                            spannable.append(messageTextFirstPart)
                        }
                    }
                    mTvErrorDetails.text = spannable
                    mTvErrorDetails.movementMethod = LinkMovementMethod.getInstance()
                    mTvErrorDetails.setLinkTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.tickets_tm_brand_blue
                        )
                    )
                    mTvErrorDetails.gravity = Gravity.START
                    mTvErrorDetails.visibility = View.VISIBLE
                    titleView?.setText(
                        if (isFlashSeat || mIsMobileTransfer)
                            R.string.tickets_more_info
                        else
                            R.string.tickets_why_dont_I_have_a_seat
                    )
                    // isUps picks the exclamation icon; every other case ends with the ticket
                    // icon, replacing any icon set earlier in this state.
                    errorStateImageView.setImageResource(if (isUps)
                        R.drawable.tickets_ticket_exclamation_grey_bg_icon
                    else
                        R.drawable.tickets_ic_ticket_icon_bg
                    )
                    // Flash-seat tickets show only the details text; the message line stays
                    // visible in all other cases.
                    mTvErrorMessage.visibility = if (isFlashSeat) View.GONE else View.VISIBLE
                    mBtnRetry.visibility = View.GONE
                }
                // The only state that changes the activity title, rather than the custom
                // action-bar title, because it doesn't rely on titleView.
                NotificationInfoState.RESALE_LIST_PRICE_INFO -> {
                    context.setTitle(R.string.tickets_about_ticket_sell_price)
                    mTvErrorDetails.visibility = View.VISIBLE
                    mTvErrorDetails.setText(R.string.tickets_buyers_fee_and_commission_explanation)
                    errorStateImageView.setImageResource(R.drawable.tickets_ic_ticket_icon_bg)
                    mTvErrorMessage.setText(R.string.tickets_buyers_fee_and_commission)
                    mBtnRetry.visibility = View.GONE
                }
                // The button keeps its default visibility but reads as logout; what a tap does is
                // left to retryCallback.
                NotificationInfoState.OBSOLETE_MODERN_ACCOUNTS_LOGIN -> {
                    errorStateImageView.setImageResource(R.drawable.tickets_ticket_exclamation_grey_bg_icon)
                    mTvErrorMessage.setText(R.string.tickets_tmx_error_view_obsolete_modern_accounts_login)
                    mBtnRetry.setText(R.string.tickets_logout)
                }
                else -> Unit
            }
        }
        // Swapping the button for the progress bar gives immediate feedback. This fragment never
        // restores them, so the callback result or a replacement is expected to end that state.
        mBtnRetry.setOnClickListener {
            if (retryCallback != null) {
                mBtnRetry.visibility = View.GONE
                mRetryProgress.visibility = View.VISIBLE
                // The callback runs at the moment of the tap, and a REPLACE_WITH_EVENTS_FRAGMENT
                // answer swaps the screen in the same step; any other answer leaves the view as it
                // is.
                if (retryCallback?.invoke(mNotificationInfoState) == AfterAction.REPLACE_WITH_EVENTS_FRAGMENT) {
                    replaceEventsFragment()
                }
            }
        }
    }

    /**
     * Skipped when the fragment is no longer attached, since parentFragmentManager would throw
     * then. The commit allows state loss so that a tap after the state was saved doesn't crash.
     */
    private fun replaceEventsFragment() {
        if (isAdded) {
            parentFragmentManager
                .beginTransaction()
                .replace(R.id.tickets_events_container, EventsFragment(), "EventsFragment")
                .commitAllowingStateLoss()
        }
    }

    /**
     * Turns each link's text in the spannable into a clickable span, by its target's prefix: http
     * or https become URL spans, and "app:" becomes a click that opens an app. Any other target,
     * empty ones included, leaves the text as plain.
     */
    private fun modifySpannableString(
        spannable: SpannableStringBuilder,
        links: Map<String, String>
    ) {
        for (entry in links.entries) {
            val linkText = entry.key
            val linkUrl = entry.value
            when {
                linkUrl.startsWith(LINK_PREFIX_HTTP) ||
                        linkUrl.startsWith(LINK_PREFIX_HTTPS) -> {
                    addSpannableWithUrl(spannable, linkText, linkUrl)
                }
                // "app:" links carry a package name: open the app, or its store page when missing
                linkUrl.startsWith(LINK_PREFIX_APP) -> {
                    // For example, "app:com.example.app" gives the package name "com.example.app".
                    val packageName = linkUrl.substring(LINK_PREFIX_APP.length)
                    CommonUtils.addSpannableWithClick(spannable, linkText) {
                        if (CommonUtils.isAppInstalled(requireContext(), packageName)) {
                            CommonUtils.launchApplication(requireContext(), packageName)
                        } else {
                            // The store page is opened by a view intent, and the catch keeps a
                            // device with no handler for that link from crashing the tap.
                            try {
                                startActivity(Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                            } catch (anfe: ActivityNotFoundException) {
                                // No activity can open the store page
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Read again on every access. The team-specific text is used when sportTeamName is set along
     * with either attractionId or venueId; if either of those is missing, the general zero-tickets
     * text is used.
     */
    private val zeroTicketsText: String
        get() {
            val loginConfiguration =
                ConfigManager.getInstance(activity).getLoginConfiguration(
                    TMLoginApi.BackendName.ARCHTICS
                )
            if (!loginConfiguration.sportTeamName.isNullOrEmpty()) {
                if (!loginConfiguration.attractionId.isNullOrEmpty()) {
                    return getString(
                        R.string.tickets_tmx_error_view_zero_tickets_error_team,
                        loginConfiguration.sportTeamName
                    )
                }
                if (!loginConfiguration.venueId.isNullOrEmpty()) {
                    return getString(
                        R.string.tickets_tmx_error_view_zero_tickets_error_team,
                        loginConfiguration.sportTeamName
                    )
                }
            }
            return getString(R.string.tickets_tmx_error_view_zero_tickets_error)
        }

    /**
     * Finds only the first occurrence of the link text and covers that range with a URLSpan.
     * Replacing each "_" with a space keeps the length, so endIndex still marks the end of the
     * shown text.
     */
    private fun addSpannableWithUrl(spannable: SpannableStringBuilder, urlText: String, url: String) {
        val str = spannable.toString()
        val startIndex = str.indexOf(urlText)
        val endIndex = startIndex + urlText.length
        spannable.replace(startIndex, endIndex, urlText.replace("_", " "))
        val clickableSpan = object : URLSpan(url) {}
        // Exclusive on both ends, so text typed or inserted at the edges of the range does not
        // join the link.
        spannable.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * The country helper's answer decides when it is not -1, with 1 meaning a match; -1 falls back
     * to the device's default locale, so a device set to fr_CA counts as Canadian.
     */
    private fun isCurrentUserCanadian(eventSource: EventSource?): Boolean {
        val matchesCountryResult =
            CountryHelper.isCountryMatches(context, "CA", eventSource)
        return if (matchesCountryResult != -1) {
            matchesCountryResult == 1
        } else Locale.getDefault().country
            .equals("CA", ignoreCase = true)
    }

    /**
     * Shared by every branch that links to the help centre, so each branch agrees on the regional
     * address.
     */
    private fun getTicketNotificationHelpCenterUrl(eventSource: EventSource?) =
        if (isCurrentUserCanadian(eventSource))
            "https://help.eventhost-ca.example/s/article/resale?language=FR"
        else
            "https://help.eventhost.example/s/article/resale"

    /**
     * Argument values that pick the branch in onViewCreated; UNKNOWN, like a null state, matches
     * no branch and leaves the layout defaults.
     */
    enum class NotificationInfoState {
        OFFLINE_ERROR,
        ZERO_TICKETS_ERROR,
        GENERIC_ERROR,
        VOIDED_ORDER_ERROR,
        PAST_EVENT_EMPTY_TICKET,
        RESALE_LIST_PRICE_INFO,
        DUAL_LOGIN_ERROR_FATAL,
        DUAL_LOGIN_ERROR_APIGEE,
        DUAL_LOGIN_ERROR_JS,
        THIRD_PARTY_TICKET_STATE_COMPLETED,
        THIRD_PARTY_TICKET_STATE_CONFIRMED,
        THIRD_PARTY_TICKET_STATE_TICKET_NOTIFICATION,
        OBSOLETE_MODERN_ACCOUNTS_LOGIN,
        UNKNOWN
    }

    /**
     * Answer from retryCallback: only REPLACE_WITH_EVENTS_FRAGMENT triggers replaceEventsFragment,
     * and NONE leaves the view to the host.
     */
    enum class AfterAction {
        NONE, REPLACE_WITH_EVENTS_FRAGMENT
    }

    /**
     * Argument keys that callers put into the bundle passed to newInstance; the same keys are read
     * back in both lifecycle methods.
     */
    companion object {
        @JvmField
        val ERROR_TYPE = "error_type_key"

        @JvmField
        val ERROR_TICKETS_LIST = "tickets_list_error"

        @JvmField
        val ERROR_EVENT_LIST = "event_list_error"

        @JvmField
        val ERROR_DUAL_LOGIN = "dual_login_error"

        @JvmField
        val NOTIFICATION_INFO_STATE = "notification_info_state_key"

        @JvmField
        val NOTIFICATION_INFO_EVENT_SOURCE = "notification_info_event_source"

        @JvmField
        val NOTIFICATION_INFO_3PE_UPS_TRACKING_NUMBER =
            "notification_info_3pe_ups_tracking_number"

        @JvmField
        val NOTIFICATION_INFO_3PE_UPS_TRACKING_URL = "notification_info_3pe_ups_tracking_url"

        @JvmField
        val NOTIFICATION_INFO_3PE_IS_FLASH_SEAT = "notification_info_3pe_is_flash_seat"

        @JvmField
        val NOTIFICATION_INFO_3PE_IS_UPS = "notification_info_3pe_is_ups"

        @JvmField
        val NOTIFICATION_INFO_3PE_IS_MOBILE_TRANSFER =
            "notification_info_3pe_is_mobile_transfer"

        @JvmField
        val NOTIFICATION_INFO_DETAILS_TEXT = "notification_info_details_text"

        /**
         * Prefixes compared with startsWith in modifySpannableString to pick the kind of link.
         */
        private val LINK_PREFIX_HTTP = "http:"
        private val LINK_PREFIX_HTTPS = "https:"
        private val LINK_PREFIX_APP = "app:"
        /**
         * Start of an <a> tag; the mobile-transfer loop keeps pulling links out while this remains
         * in the details text.
         */
        private val LINK_TAG_PREFIX = "<a"

        /**
         * With null args the fragment gets no arguments, so no error type or state applies and
         * onViewCreated configures nothing.
         */
        @JvmStatic
        fun newInstance(args: Bundle?): TmxNotificationInfoView {
            return TmxNotificationInfoView().apply { args?.let { arguments = it } }
        }
    }
}
