/*
 * Keeps each backend's member details as Gson JSON in the "tmx_user_info" preferences, one key per
 * backend. Two flags sit beside them: a dirty flag that every store sets and
 * refreshMemberInfoIfDirty consumes, and the terms of use request flag. Reads parse the stored
 * JSON on every call, so the member id, global user id and linked account lookups always reflect
 * the last store.
 */
package com.dranotix.tickets.login

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import java.io.Serializable

/**
 * Details of the signed-in member of each backend, kept in the app's preferences.
 */
class UserInfoManager private constructor(private val preferences: SharedPreferences) {

    data class MemberInfo(
        val nameString: String,
        val firstName: String,
        val lastName: String,
        val email: String,
        val phone: String,
        val zipCode: String,
        val locale: String,
        val memberId: String,
        val globalUserId: String,
        val globalUserIdHmac: String,
        val isShowForReselling: Boolean,
        val isShowForTransfer: Boolean,
        val isShowForRender: Boolean,
        val termsOfUseAcceptanceRequired: Boolean,
        val doNotSell: Boolean,
        val hostCountry: TmxAccountDetailsResponseBody.TmxHostMemberInfo.Country?,
        val archticsCountry: TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.Country?,
        val relatedAccounts: List<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount>? = null
    ) : Serializable {
        /** The member's id in this backend, as the account switcher shows it. */
        val localId: String
            get() = memberId
    }

    /** The Archtics account linked to this login whose member id is [memberId]. */
    fun findRelatedAccount(memberId: String?): TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount? =
        getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)?.relatedAccounts?.firstOrNull { it.mMemberId == memberId }

    fun storeMemberInfo(backendName: TMLoginApi.BackendName, memberInfo: MemberInfo?) {
        // Storing null removes the backend's entry. Either way the dirty flag is set, so the next
        // refreshMemberInfoIfDirty call returns true.
        preferences.edit()
            .putString(key(backendName), memberInfo?.let { Gson().toJson(it) })
            .putBoolean(KEY_DIRTY, true)
            .apply()
    }

    fun getMemberInfoFromStorage(backendName: TMLoginApi.BackendName): MemberInfo? =
        preferences.getString(key(backendName), null)?.let {
            // Stored JSON that Gson cannot read yields null, just as when nothing is stored.
            runCatching { Gson().fromJson(it, MemberInfo::class.java) }.getOrNull()
        }

    /**
     * The member id of the first signed-in backend (host, then Archtics, then Microflex), or "".
     */
    @get:JvmName("memberIdValue")
    val memberId: String
        get() = TMLoginApi.BackendName.entries.firstNotNullOfOrNull { backend ->
            getMemberInfoFromStorage(backend)?.memberId?.takeIf { it.isNotEmpty() }
        }.orEmpty()

    /**
     * The property's getter is renamed memberIdValue for Java, because its default JVM name
     * getMemberId would clash with this function. Host details with an empty id and Archtics
     * details with id "12.3" give "12.3".
     */
    fun getMemberId(): String = memberId

    /**
     * Only the host details are read for the global user id; without them the result is empty.
     */
    fun getGlobalUserId(): String =
        getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)?.globalUserId.orEmpty()

    /**
     * True when [json] (the body of a 400 answer) says the member chosen for Archtics is not
     * linked to this login any more; the stored Archtics member is then dropped, so that the next
     * request goes out as the default account.
     */
    fun checkAccountSwitchingErrors(json: String?): Boolean {
        // Matches case-insensitively anywhere in the body; a null body is never a link error.
        val linkError = json?.contains("customer need to link account", ignoreCase = true) == true
        // Dropping the Archtics details also sets the dirty flag, so refreshMemberInfoIfDirty
        // returns true next.
        if (linkError) storeMemberInfo(TMLoginApi.BackendName.ARCHTICS, null)
        return linkError
    }

    /**
     * True once when the member details changed since the events were last loaded, so that the
     * list is reloaded for them.
     */
    fun refreshMemberInfoIfDirty(): Boolean {
        // Read, then clear: two stores before one check still give a single true.
        val dirty = preferences.getBoolean(KEY_DIRTY, false)
        if (dirty) preferences.edit().putBoolean(KEY_DIRTY, false).apply()
        return dirty
    }

    /**
     * False until requestTermsOfUse stores true; cancelTermsOfUseRequest and clearAll turn it back
     * off.
     */
    val isTermOfUseRequested: Boolean
        get() = preferences.getBoolean(KEY_TERMS_REQUESTED, false)

    fun requestTermsOfUse() {
        preferences.edit().putBoolean(KEY_TERMS_REQUESTED, true).apply()
    }

    fun cancelTermsOfUseRequest() {
        preferences.edit().putBoolean(KEY_TERMS_REQUESTED, false).apply()
    }

    fun clearAll() {
        // Empties the whole file, including the dirty flag and the terms of use flag.
        preferences.edit().clear().apply()
    }

    private fun key(backendName: TMLoginApi.BackendName) = "member_info_${backendName.name}"

    companion object {
        private const val KEY_TERMS_REQUESTED = "terms_of_use_requested"
        private const val KEY_DIRTY = "member_info_dirty"

        @Volatile
        private var instance: UserInfoManager? = null

        @JvmStatic
        fun getInstance(context: Context): UserInfoManager =
            instance ?: synchronized(this) {
                instance ?: UserInfoManager(
                    context.applicationContext.getSharedPreferences("tmx_user_info", Context.MODE_PRIVATE)
                ).also { instance = it }
            }

        /**
         * The Archtics account part of a member id ("account.member" gives "account"); the id
         * itself when it has no dot.
         */
        @JvmStatic
        fun getArchticsAccountId(memberId: String?): String = memberId.orEmpty().substringBefore('.')
    }
}
