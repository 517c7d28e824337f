/*
 * Answers login state from the stored tokens alone: a backend counts as signed in exactly when
 * TokenManager returns a non-empty token for it. Logging out clears the whole token store and the
 * whole member store. The instance keeps only the application context.
 */
package com.dranotix.tickets.login

import android.content.Context

/**
 * Login state of the tickets SDK: which backends have a signed-in account, and signing out of
 * all of them.
 */
class TMLoginApi private constructor(private val context: Context) {

    /**
     * UserInfoManager searches for a member id in this order: HOST, ARCHTICS, MICROFLEX.
     */
    enum class BackendName {
        HOST,
        ARCHTICS,
        MICROFLEX
    }

    /** True when [backendName] has a token. */
    fun isLoggedIn(backendName: BackendName): Boolean =
        TokenManager.getInstance(context).getAccessToken(backendName).isNotEmpty()

    /** True when any backend has a token. */
    fun isLoggedIn(): Boolean = BackendName.entries.any { isLoggedIn(it) }

    /** Forgets the tokens and the member details of every backend. */
    fun logOutAll() {
        TokenManager.getInstance(context).clearAll()
        UserInfoManager.getInstance(context).clearAll()
    }

    companion object {
        @Volatile
        private var instance: TMLoginApi? = null

        @JvmStatic
        fun getInstance(context: Context): TMLoginApi =
            instance ?: synchronized(this) {
                instance ?: TMLoginApi(context.applicationContext).also { instance = it }
            }
    }
}
