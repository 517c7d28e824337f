/*
 * Builds an invoice module view whose button opens an invoice page. build must run first, since it
 * sets the lateinit fragment and launcher that generatedUrl and setMargins read. It assembles an
 * invoice deeplink from app view flags, the web locale and an optional member id. It
 * Base64-encodes the deeplink and passes it as the deeplink parameter of an sso URL on the team's
 * host. The button's listener receives the launcher, the view, that URL and the event source.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.toBase64Encoded

class InvoiceModule: TicketsSDKModule {

    private lateinit var fragment: Fragment
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>

    fun build(fragment: Fragment,
              intentActivityResultLauncher: ActivityResultLauncher<Intent>,
              eventSource: EventSource): ModuleBase {
        this.fragment = fragment
        this.intentActivityResultLauncher = intentActivityResultLauncher

        // requireContext throws if the fragment is not attached, so build needs an attached
        // fragment.
        val memberId = UserInfoManager.getInstance(fragment.requireContext()).getMemberId()
        // A null or blank member id leaves the member parameter out of the deeplink entirely.
        val memberIdParam = if (memberId.isNullOrBlank()) {
            ""
        } else {
            "&memberId=${memberId}"
        }
        // For example, locale "en-us" and member "123" give
        // "invoice?f_appview=true&f_appview_version=6&lang_code=en-us&memberId=123".
        val targetUrl =
            "invoice?" + "f_appview=true&f_appview_version=6&lang_code=" + LocaleHelper.getLocaleForWeb(
                fragment.requireContext()
            ) + memberIdParam
        // Encoding keeps the inner query's & and = characters from mixing with the outer URL's
        // parameters.
        val encodedUrl = targetUrl.toBase64Encoded()
        val urlToLoad = generatedUrl() + "/sso?deeplink=$encodedUrl"

        val moduleView = ModuleBase(fragment.requireContext())
        moduleView.setLeftButtonText(moduleView.resources.getString(R.string.tickets_view_invoice))
        setMargins(moduleView)
        moduleView.setLeftClickListener(
            InvoiceModuleBuildListener(
                intentActivityResultLauncher,
                moduleView,
                urlToLoad,
                eventSource
            )
        )
        return moduleView
    }

    private fun generatedUrl(): String {
        return TmxGlobalConstants.HOST_AM_TICKETMASTER + CommonUtils.getTeamName(fragment.requireContext())
    }

    companion object {
        private const val COOKIE_NAME = "amsotc"
        internal val cookieResolver = CookieResolver()
    }

    /**
     * Sets the top margin to zero on the external module container, the header card and the first
     * button, keeping their left, right and bottom margins.
     */
    private fun setMargins(moduleBase: ModuleBase) {
        // The fragment's context must be an AppCompatActivity whose layout holds this container,
        // or the cast or lookup fails.
        val container = (fragment.context as AppCompatActivity).findViewById<LinearLayout>(R.id.tickets_tickets_external_module_container)
        var linLayoutParams = container.layoutParams as ViewGroup.MarginLayoutParams
        linLayoutParams.setMargins(
            linLayoutParams.leftMargin,
            0,
            linLayoutParams.rightMargin,
            linLayoutParams.bottomMargin
        )

        val headerContainer = moduleBase.findViewById<CardView>(R.id.tickets_module_header)
        linLayoutParams = headerContainer.layoutParams as ViewGroup.MarginLayoutParams
        linLayoutParams.setMargins(
            linLayoutParams.leftMargin,
            0,
            linLayoutParams.rightMargin,
            linLayoutParams.bottomMargin
        )

        val leftButton = moduleBase.firstButton
        linLayoutParams = leftButton.layoutParams as ViewGroup.MarginLayoutParams
        linLayoutParams.setMargins(
            linLayoutParams.leftMargin,
            0,
            linLayoutParams.rightMargin,
            linLayoutParams.bottomMargin
        )
    }
}
