/*
 * Checks whether the current session may act for a member. verify launches one coroutine on the
 * given scope and reads the authentication client from TicketsSDKSingleton. It then passes a
 * single true or false to onResult; if the scope is already cancelled, the body never runs.
 */
package com.dranotix.tickets.mfa

import androidx.lifecycle.LifecycleCoroutineScope
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import kotlinx.coroutines.launch

/**
 * Checks, before a host transfer, that the signed-in session belongs to the member whose tickets
 * are sent: the authentication client has a host token and its host member is [memberId]. The
 * answer reaches [onResult] on the caller's lifecycle scope.
 */
class MFATokenVerifier {

    fun verify(lifecycleScope: LifecycleCoroutineScope, memberId: String, onResult: (Boolean) -> Unit) {
        lifecycleScope.launch {
            val authentication = TicketsSDKSingleton.getTMAuthentication()
            // Each condition short-circuits. A missing client, or a null or blank host token,
            // gives false without fetching user details, and a missing host member also gives
            // false.
            val isVerified = authentication != null &&
                !authentication.getToken(AuthSource.HOST).isNullOrBlank() &&
                authentication.fetchUserDetails()?.hostMember?.memberId == memberId
            onResult(isVerified)
        }
    }
}
