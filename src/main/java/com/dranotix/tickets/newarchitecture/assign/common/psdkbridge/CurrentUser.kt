package com.dranotix.tickets.newarchitecture.assign.common.psdkbridge

import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector

data class CurrentUser(
    val firstName: String,
    val lastName: String?,
    val phone: String?,
    val email: String?
) {
    // Falls back to the bridge's current user phone when no e-mail is set
    val mailOrPhone: String get() {
        // Blank values count as missing. The fallback phone comes from the bridge's current user,
        // not this instance, so the result may belong to a different user; with neither available
        // an empty string is returned.
        return email
            ?.takeIf { it.isNotBlank() }
            ?: AssignInjector.psdkBridge.currentUser.phone
                ?.takeIf { it.isNotBlank() }
            ?: ""
    }
}
