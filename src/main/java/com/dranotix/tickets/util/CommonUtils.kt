/*
 * Gathers stateless helpers in one object: checks of which app hosts the code by its package name,
 * a preference store kept in one private SharedPreferences file, view styling from branding
 * colors, display text for seats, names and prices, weak-reference listener lists, and
 * alert-message bookkeeping. processTmxAlertMessages splits incoming alerts by trigger point and
 * passes the first of each group to a handler that compares it with the copy last saved to a local
 * file; only a changed message is saved and acted on. The text builders fall back to "-" or "" on
 * empty input. No setup is needed, but the preference helpers all share one file, so a key must be
 * read with the same type it was written with.
 */
package com.dranotix.tickets.util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxConstants
import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.datastore.TmxObjectDataStorage
import com.dranotix.tickets.eventlist.TmxEventListResponseBody
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlin.math.roundToInt

object CommonUtils {

    const val TAG: String = "CommonUtils"

    // region Generic common check
    @JvmStatic
    fun checkIfTmApp(context: Context?): Boolean {

        // Stays false when the context is null, because the safe call yields a null package name
        // that matches no entry.
        var isTmApp = false

        // The forced flag wins before any package comparison is made.
        if (TmxConstants.sForceTmApp) {
            isTmApp = true
        } else {
            val packageNames = listOf(
                TM_APP_PACKAGE_NAME,
                TM_APP_UK_PACKAGE_NAME,
                TM_APP_IE_PACKAGE_NAME,
                TM_APP_AU_PACKAGE_NAME,
                TM_APP_NZ_PACKAGE_NAME,
                TM_APP_MX_PACKAGE_NAME,
                TM_APP_DEV_PACKAGE_NAME
            )
            for (packageName in packageNames) {
                // The comparison ignores case, so "COM.X" and "com.x" both match; the loop stops
                // at the first match.
                if (packageName.equals(context?.applicationInfo?.packageName, ignoreCase = true)) {
                    isTmApp = true
                    break
                }
            }
        }

        return isTmApp
    }

    @JvmStatic
    fun checkIfLnApp(context: Context?): Boolean {

        // Returns as soon as either listed package name matches; a null context makes every
        // comparison false.
        for (packageName in arrayOf(LN_APP_PACKAGE_NAME_PROD, LN_APP_PACKAGE_NAME_STAGING)) {
            if (packageName.equals(context?.applicationInfo?.packageName, ignoreCase = true)) {
                return true
            }
        }

        return false
    }

    @JvmStatic
    fun getSecureEntryClock(context: Context): SecureEntryClock {
        // A host that is null, empty or only whitespace falls through to the default clock
        // instance, so a blank setting never reaches the host-based overload.
        return if (TmxConstants.sNtpHost != null && TmxConstants.sNtpHost!!.trim().isNotEmpty()) {
            SecureEntryClock.getInstance(context, TmxConstants.sNtpHost!!)!!
        } else SecureEntryClock.getInstance(context)!!
    }

    @JvmStatic
    fun changeStatusBarColor(window: Window, activity: Activity) {
        // Composites the status-bar foreground color over the header color, so a translucent
        // foreground tints the header color rather than replacing it.
        window.statusBarColor = ColorUtils.compositeColors(
            ContextCompat.getColor(activity, R.color.tickets_status_bar_foreground),
            TMTicketsBrandingColor.getHeaderColor(activity)
        )
    }

    @JvmStatic
    fun changeButtonsToBranding(context: Context, vararg buttons: Button) {
        // Both colors are read once and reused for every button passed in.
        val brandingColor = TMTicketsBrandingColor.getBrandingColor(context)
        val inverseTextColor = TMTicketsThemeUtil.getTheme(context).color

        for (button in buttons) {
            // A fresh drawable is looked up for each button; if the lookup returns null the button
            // keeps its background but still gets the new text color.
            val buttonDrawable = ContextCompat.getDrawable(
                context,
                R.drawable.tickets_action_buttons_events_selector
            )
            if (buttonDrawable != null) {
                @Suppress("DEPRECATION")
                buttonDrawable.setColorFilter(brandingColor, PorterDuff.Mode.SRC_IN)
                button.background = buttonDrawable
            }
            button.setTextColor(inverseTextColor)
        }
    }

    @JvmStatic
    fun savePreference(context: Context, prefKey: String, prefValue: Boolean) {
        // All preference helpers below use this same private file name, so Boolean and String keys
        // live side by side in one store.
        val prefManager = context.getSharedPreferences(
            "psdk_shared_preferences_file",
            Context.MODE_PRIVATE
        )
        // apply() writes asynchronously and does not report failure, so callers cannot tell
        // whether the value reached disk.
        prefManager.edit().putBoolean(prefKey, prefValue).apply()
    }

    @JvmStatic
    fun deletePreference(context: Context, prefKey: String) {
        val prefs = context.getSharedPreferences(
            "psdk_shared_preferences_file", Context.MODE_PRIVATE
        )
        // The contains check skips opening an editor when the key is absent.
        if (prefs.contains(prefKey)) {
            prefs.edit().remove(prefKey).apply()
        }
    }

    @JvmStatic
    fun getPreferenceValue(context: Context, prefKey: String, defaultValue: Boolean): Boolean {
        val prefManager: SharedPreferences = context.getSharedPreferences(
            "psdk_shared_preferences_file", Context.MODE_PRIVATE
        )
        return prefManager.getBoolean(prefKey, defaultValue)
    }

    @JvmStatic
    fun savePreference(context: Context, prefKey: String, prefValue: String) {
        val prefManager = context.getSharedPreferences(
            "psdk_shared_preferences_file",
            Context.MODE_PRIVATE
        )
        prefManager.edit().putString(prefKey, prefValue).apply()
    }

    @JvmStatic
    fun getPreferenceValue(context: Context, prefKey: String, defaultValue: String): String {
        val prefManager: SharedPreferences = context.getSharedPreferences(
            "psdk_shared_preferences_file", Context.MODE_PRIVATE
        )
        // getString hands back the given default when the key is missing, so with a non-null
        // default the null check only trips if no string comes back.
        return requireNotNull(prefManager.getString(prefKey, defaultValue))
    }

    @JvmStatic
    fun hideKeyboard(context: Context, edit: View) {
        // Hiding uses the window token of the given view, so the view must be attached to a
        // window; flags 0 means no extra hide conditions.
        context.getSystemService(Context.INPUT_METHOD_SERVICE)?.let {
            if (it is InputMethodManager) {
                it.hideSoftInputFromWindow(edit.windowToken, 0)
            }
        }
    }

    @JvmStatic
    fun isEmailValid(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    @JvmStatic
    fun generateSelectedSeatsText(seatLabels: List<String>?): String {
        if (!seatLabels.isNullOrEmpty()) {
            // Sorting as strings here only matters for the non-numeric branch; numeric labels are
            // sorted again as numbers below, since as strings "10" sorts before "9".
            val seats = seatLabels.filterNotNull().sorted()

            // Non-numeric seat labels are listed as they are
            if (seats.any { it.toIntOrNull() == null }) {

                return seats.joinToString(", ")
                    .takeIf { it.isNotEmpty() }
                    ?: "-"
            }

            // Calc ranges of consecutive seat numbers
            val numSeats = seats.map { it.toInt() }.sorted()

            // start holds the first seat of the range being built; the builder begins with that
            // seat already written.
            var start = numSeats.first()
            // Traced on [1, 2, 3, 5]: indexes 1 and 2 add nothing, index 3 sees 5 > 3 + 1, closes
            // the range with "-3", then writes ", 5", giving "1-3, 5". For [1, 3] the gap is found
            // but 1 is not greater than start, so no dash is written and the result is "1, 3".
            val seatText = numSeats.foldIndexed(StringBuilder().append(start)) { index, sb, seat ->
                if (index == 0) return@foldIndexed sb

                when {
                    // A gap of more than one seat ends the current range; the dash is only written
                    // when that range spans more than one seat.
                    seat > numSeats[index - 1] + 1 -> {

                        if (numSeats[index - 1] > start) {
                            sb.append('-').append(numSeats[index - 1])
                        }
                        start = seat
                        sb.append(", ").append(seat)
                    }

                    // Reaching the last seat without a gap closes the open range, so [1, 2] yields
                    // "1-2".
                    index == numSeats.size - 1 -> sb.append('-').append(seat)
                    else -> sb
                }
            }

            return seatText.toString()
                .takeIf { it.isNotEmpty() }
                ?: "-"

        } else {
            return "-"
        }
    }

    @JvmStatic
    fun <T> registerListenerWeakReference(
        list: MutableList<WeakReference<T>?>,
        listener: T
    ) {
        // Matching is by identity (===), so an equal but distinct listener object is still added;
        // cleared references are left in the list here.
        for (weakReferencedListener in list) {
            if (weakReferencedListener != null && weakReferencedListener.get() === listener) {
                Log.d(LISTENERS_TAG, "listener already registered")
                return
            }
        }
        list.add(WeakReference(listener))
    }

    @JvmStatic
    fun <T> unregisterListenerWeakReference(
        list: MutableList<WeakReference<T>?>,
        listener: T?
    ) {
        // Removes every entry that is null, whose referent was collected, or that holds this exact
        // listener; passing null therefore only purges dead entries.
        list.removeIf { weakReferencedListener ->
            weakReferencedListener?.get() == null || weakReferencedListener.get() === listener
        }
    }

    // region Price formatting
    private fun roundValueToTwoDecimals(originalValue: String): String {
        // The string goes through Double and back, so "12.5" becomes 12.50 and "2.345" rounds
        // half-even to 2.34; a non-numeric amount throws NumberFormatException.
        val bigDecimal = BigDecimal
            .valueOf(originalValue.toDouble())
            .setScale(2, RoundingMode.HALF_EVEN)

        return bigDecimal.toString()
    }

    @JvmStatic
    fun makePriceWithCurrency(price: TmxPostingDetailsResponseBody.TmxPostingItem.Price?): String {
        // A missing price or an empty amount returns "" without formatting; otherwise the raw
        // amount and its two-decimal form are passed on together.
        price?.amount?.takeIf { it.isNotEmpty() }?.run {
            return getFormattedPriceWithCurrencyByLocale(
                price.currency,
                this,
                roundValueToTwoDecimals(this)
            )
        }
        return ""
    }
    // endregion

    @JvmStatic
    fun getNameString(firstName: String?, lastName: String?): String {
        // Both parts give "First Last"; only one part gives that part alone; neither gives "".
        if (!firstName.isNullOrEmpty() && !lastName.isNullOrEmpty())
            return "$firstName $lastName"
        else if (firstName.isNullOrEmpty())
            return if (!lastName.isNullOrEmpty()) {
                lastName!!
            } else {
                ""
            }
        else return firstName

    }

    private const val LISTENERS_TAG = "GeneralSubscribers"


    @JvmStatic
    fun getPsdkVersionString() = "3.7.5"

    /**
     * Checks if an app is installed.
     *
     * @param context Context to access PackageManager
     * @param signature App signature for PackageManager
     * @return true if the app is installed, false otherwise
     */
    @JvmStatic
    fun isAppInstalled(context: Context, signature: String): Boolean {
        var toReturn = false
        try {
            // Only the lookup result matters: NameNotFoundException leaves the result false, while
            // any other exception propagates to the caller.
            context.packageManager.getPackageInfo(signature, PackageManager.GET_ACTIVITIES)
            toReturn = true
        } catch (e: PackageManager.NameNotFoundException) {
            /* no-op */
        }
        return toReturn
    }

    /**
     * Launches an app given its signature.
     *
     * @param context Context to access PackageManager
     * @param signature App signature for PackageManager
     */
    @JvmStatic
    fun launchApplication(context: Context, signature: String) {
        // A null launch intent means the package has no launchable activity or is not installed,
        // and is only logged.
        val intent = context.packageManager.getLaunchIntentForPackage(signature)
        when (intent) {
            null -> Log.e(TAG, "Launching $signature - Package not found")
            else -> context.startActivity(intent)
        }
    }

    /**
     * Verify whether the application is in Debug mode
     *
     * @param context   the context
     */
    @JvmStatic
    fun isDebuggable(context: Context): Boolean {
        val applicationInfo = context.applicationInfo
        var debuggable = false

        if (applicationInfo != null) {
            // Only the debuggable bit is read; the flags of the shared ApplicationInfo stay as
            // they are.
            debuggable = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        }

        return debuggable
    }

    // Trigger point of alert messages shown on the barcode screen
    private const val MYTICKETBARCODESCREENSHOWED = "MYTICKETBARCODESCREENSHOWED"

    private fun sameAlertMessages(
        oldMessage: TmxAlertMessageResponseObject?,
        newMessage: TmxAlertMessageResponseObject
    ): Boolean {
        // Titles and bodies are compared ignoring case; when no message was stored, a new message
        // with any non-null title or body counts as different.
        return oldMessage?.title.equals(newMessage.title, true)
                && oldMessage?.body.equals(newMessage.body, true)
    }

    @JvmStatic
    fun processTmxAlertMessages(
        context: Context,
        alertMessages: List<TmxAlertMessageResponseObject>?,
        eventId: String?
    ) {
        // A null list leaves stored messages untouched, while an empty list falls into both else
        // branches and deletes both files.
        if (alertMessages == null) return

        val alertDataStorage = TmxObjectDataStorage<TmxAlertMessageResponseObject>(context)
        // Each event id gets its own file, so alerts for different events are tracked apart; with
        // no event id one shared file is used.
        val eventAlertMessagesFile =
            if (!eventId.isNullOrEmpty()) String.format("alert_message_ticket_view_%s.dat", eventId) else "alert_message_event_view.dat"
        // Messages with a null meta or trigger point land in the other group, since
        // null.equals(...) with ignoreCase is false against a non-null string.
        val barcodeAlertMessages =
            alertMessages.filter { message -> message.meta?.triggerPoint.equals(MYTICKETBARCODESCREENSHOWED, ignoreCase = true) }
        val otherAlertMessages =
            alertMessages.filterNot { message -> message.meta?.triggerPoint.equals(MYTICKETBARCODESCREENSHOWED, ignoreCase = true) }
        if (barcodeAlertMessages.isNotEmpty()) {
            // Only the first message of each group is handled; later ones in the same group are
            // ignored.
            val alertMessage = barcodeAlertMessages.first()
            handleBarcodeScreenAlerts(
                context,
                alertDataStorage,
                alertMessage
            )
        } else alertDataStorage.deleteFile(context.filesDir.absolutePath, "alert_message_barcode_view.dat")
        if (otherAlertMessages.isNotEmpty()) {
            val alertMessage = otherAlertMessages.first()
            handleEventTicketAlerts(
                context,
                alertDataStorage,
                eventAlertMessagesFile,
                alertMessage
            )
        } else alertDataStorage.deleteFile(context.filesDir.absolutePath, eventAlertMessagesFile)
    }

    private fun handleEventTicketAlerts(
        context: Context,
        alertDataStorage: TmxObjectDataStorage<TmxAlertMessageResponseObject>,
        fileName: String,
        alertMessage: TmxAlertMessageResponseObject
    ) {
        // The stored copy is overwritten and the dialog shown only when the new message differs,
        // so the same message is not shown again on later calls.
        val oldMessage = alertDataStorage.getLatestKnownDataFromLocalFile(fileName)
        if (!sameAlertMessages(oldMessage, alertMessage)) {
            alertDataStorage.storeLatestDataToLocalFile(alertMessage, fileName)
            DialogUtils.showAlertDialog(context, alertMessage)
        }
    }

    private fun handleBarcodeScreenAlerts(
        context: Context,
        alertDataStorage: TmxObjectDataStorage<TmxAlertMessageResponseObject>,
        alertMessage: TmxAlertMessageResponseObject
    ) {
        val oldMessage =
            alertDataStorage.getLatestKnownDataFromLocalFile("alert_message_barcode_view.dat")
        // A changed barcode message is saved and the preference under the shown-before key is
        // cleared; a repeat leaves that preference as it is.
        if (!sameAlertMessages(oldMessage, alertMessage)) {
            alertDataStorage.storeLatestDataToLocalFile(alertMessage, "alert_message_barcode_view.dat")
            deletePreference(context, "alert_message_barcode_shown_before")
        }
    }

    // updating the spannable with a clickable link
    @JvmStatic
    fun addSpannableWithClick(
        spannableStringBuilder: SpannableStringBuilder,
        linkText: String,
        listener: View.OnClickListener
    ) {
        // Only the first occurrence of linkText is turned into a link.
        val startIndexOfLink = spannableStringBuilder.toString().indexOf(linkText)
        val endIndexOfLink = startIndexOfLink + linkText.length
        // Swapping underscores for spaces keeps the length unchanged, so the indexes computed
        // above still cover the replaced text when the span is set.
        spannableStringBuilder.replace(
            startIndexOfLink,
            endIndexOfLink,
            linkText.replace("_", " ")
        )

        // The span forwards clicks to the given listener; with SPAN_EXCLUSIVE_EXCLUSIVE, text
        // inserted at either edge is not made part of the link.
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(textView: View) {
                listener.onClick(textView)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Link colors from the default draw state stay; only the underline is turned off.
                ds.isUnderlineText = false
            }
        }, startIndexOfLink, endIndexOfLink, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    @JvmStatic
    fun removeCacheEvents(context: Context, backendName: TMLoginApi.BackendName) {
        // Nothing is written when no cached event list exists.
        val listDataStorage = TmxListDataStorage(context, TmxEventListResponseBody.TmEvent::class.java)
        val eventListResponseObject =
            listDataStorage.getLatestKnownDataFromLocalFile(TmxConstants.Events.EVENTLIST_SER_FILENAME)
        if (eventListResponseObject != null) {
            // Events whose source is null are kept, because a null never equals the non-null
            // backend name; all others from that backend are dropped and the list is rewritten.
            val filteredList =
                eventListResponseObject.filterNot { tmEvent -> tmEvent.source?.toBackendName() == backendName }
            listDataStorage.storeLatestDataToLocalFile(
                filteredList,
                TmxConstants.Events.EVENTLIST_SER_FILENAME
            )
        }
    }

    @JvmStatic
    fun getTeamName(context: Context): String =
        with(ConfigManager.getInstance(context).getClientId(TMLoginApi.BackendName.ARCHTICS)) {
            var archticsName = ""

            if (!isNullOrEmpty()) {
                archticsName = when {
                    // For "club.sdk" this gives "club"; lastIndexOf cuts at the last occurrence,
                    // so "a.sdk.b.sdk" gives "a.sdk.b".
                    contains(".sdk") ->
                        this.lowercase(Locale.ROOT).substring(0, lowercase(Locale.ROOT).lastIndexOf(".sdk"))
                    // The contains checks are case-sensitive, so a suffix in another case falls to
                    // the else branch and yields "".
                    contains(".integration") ->
                        this.lowercase(Locale.ROOT).substring(0, lowercase(Locale.ROOT).lastIndexOf(".integration"))
                    else -> ""
                }
            }
            archticsName
        }

    @JvmStatic
    fun getColorWithAlpha(color: Int, ratio: Float): Int {
        // Only alpha is scaled: an alpha of 255 with ratio 0.5 gives 127.5, which roundToInt makes
        // 128; red, green and blue are kept.
        return Color.argb(
            (Color.alpha(color) * ratio).roundToInt(),
            Color.red(color),
            Color.green(color),
            Color.blue(color)
        )
    }

    @JvmStatic
    fun setDisabled(view: View) {
        view.isEnabled = false
        // The disabled look comes from a background tint, so the view's own background drawable
        // stays in place underneath.
        ViewCompat.setBackgroundTintList(
            view, ColorStateList.valueOf(view.resources.getColor(R.color.tickets_button_disabled))
        )
    }

    /**
     * Package names of the apps that checkIfTmApp recognizes; each is compared with the host
     * package ignoring case.
     */
    private const val TM_APP_PACKAGE_NAME = "com.dranotix.mobile.android.na"
    private const val TM_APP_UK_PACKAGE_NAME = "com.dranotix.mobile.android.uk"
    private const val TM_APP_IE_PACKAGE_NAME = "com.dranotix.mobile.android.ie"
    private const val TM_APP_AU_PACKAGE_NAME = "com.dranotix.mobile.android.au"
    private const val TM_APP_NZ_PACKAGE_NAME = "com.dranotix.mobile.android.nz"
    private const val TM_APP_MX_PACKAGE_NAME = "com.dranotix.mobile.android.mx"
    private const val TM_APP_DEV_PACKAGE_NAME = "com.dranotix.mobile.android.foryou"

    /**
     * The two package names checked by checkIfLnApp, in the same case-insensitive way.
     */
    private const val LN_APP_PACKAGE_NAME_STAGING = "com.livenation.mobile.android.na.staging"
    private const val LN_APP_PACKAGE_NAME_PROD = "com.livenation.mobile.android.na"

    const val STRING_NULL = "null"
}
