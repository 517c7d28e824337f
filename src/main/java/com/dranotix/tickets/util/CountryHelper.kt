/*
 * Looks up the stored member info for the backend of an event's source and compares its country
 * with a code, giving one of three results.
 */
package com.dranotix.tickets.util

import android.content.Context
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager

/**
 * Whether the member's account of an event's source is in a given country.
 */
object CountryHelper {

    /**
     * 1 when the account's country is [countryCode], 0 when it is another, -1 when the account
     * has no country (the device locale then decides).
     */
    @JvmStatic
    fun isCountryMatches(context: Context?, countryCode: String, eventSource: EventSource?): Int {
        context ?: return -1
        // A null event source uses the HOST backend.
        val backend = eventSource?.toBackendName() ?: TMLoginApi.BackendName.HOST
        val member = UserInfoManager.getInstance(context).getMemberInfoFromStorage(backend) ?: return -1
        // The archtics country id is used first. The host country name is used only when that id
        // is missing or blank.
        val country = member.archticsCountry?.countryId?.takeIf { it.isNotBlank() }
            ?: member.hostCountry?.name?.takeIf { it.isNotBlank() }
            ?: return -1
        // Case is ignored, so "au" against "AU" gives 1.
        return if (country.equals(countryCode, ignoreCase = true)) 1 else 0
    }
}
