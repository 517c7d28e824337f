/*
 * Implements LogoutInteractor by calling logOutAll on a TMLoginApi, which the secondary
 * constructor gets from a Context.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import android.content.Context
import com.dranotix.tickets.login.TMLoginApi

internal class LogoutInteractorWithTmLoginApi(private val tmLoginApi: TMLoginApi) : LogoutInteractor {

    constructor(context: Context) : this(TMLoginApi.getInstance(context))

    override fun logout() {
        tmLoginApi.logOutAll()
    }
}
