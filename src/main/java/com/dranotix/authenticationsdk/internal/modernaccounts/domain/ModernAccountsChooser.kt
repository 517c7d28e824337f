/*
 * Picks which account's login flow to run first and which host login still needs linking, building
 * each flow through the login component. choose() must run before chooseHost(), which reads the
 * flow that choose() stored in chosen. Every call builds a new flow from params.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.domain

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.ModernAccounts
import com.dranotix.authenticationsdk.internal.modernaccounts.di.ModernAccountsLoginComponent

/**
 * Which account's login comes first: the team's (archtics) when it is set, then the host one (the
 * host account is linked after it), else mfx.
 */
class ModernAccountsChooser(private val component: ModernAccountsLoginComponent, private val params: ModernAccounts) {

    /**
     * The last flow handed out. chooseHost both reads and replaces it.
     */
    private var chosen: ModernAccountsLoginComponent.Flow? = null

    fun choose(): ModernAccountsLoginComponent.Flow? {
        chosen = params.archtics?.let { component.flow(AuthSource.ARCHTICS, it, params) }
            ?: params.host?.let { component.flow(AuthSource.HOST, it, params) }
            ?: params.mfx?.let { component.flow(AuthSource.MFX, it, params) }
        return chosen
    }

    /** The host login still to link after the first one, or null when there is none. */
    fun chooseHost(): ModernAccountsLoginComponent.Flow? {
        // For example, with archtics and host both set, choose gives ARCHTICS and chooseHost gives
        // HOST. A second chooseHost call then returns null.
        if (chosen?.source == AuthSource.HOST) return null
        return params.host?.let { component.flow(AuthSource.HOST, it, params) }?.also { chosen = it }
    }
}
