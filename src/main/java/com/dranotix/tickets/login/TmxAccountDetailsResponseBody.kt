/*
 * Gson shapes of the country and linked account data in the account details answers, grouped under
 * one class per backend. The host country id is a number, while the Archtics one is a string under
 * a different key. UserInfoManager stores these inside MemberInfo and finds linked accounts by
 * mMemberId.
 */
package com.dranotix.tickets.login

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Account details of a signed-in member, for the host and the Archtics backends.
 */
class TmxAccountDetailsResponseBody {

    class TmxHostMemberInfo {
        data class Country(
            @SerializedName("id")
            val id: Int = 0,
            @SerializedName("name")
            val name: String = ""
        ) : Serializable
    }

    class TmxArchticsMemberInfo {
        data class Country(
            @SerializedName("country_id")
            val countryId: String = "",
            @SerializedName("name")
            val name: String = ""
        ) : Serializable

        data class MemberRelatedAccount(
            @SerializedName("member_id")
            val mMemberId: String = "",
            @SerializedName("name")
            val mName: String = "",
            @SerializedName("is_current")
            val isCurrent: Boolean = false,
            @SerializedName("is_default")
            val isDefault: Boolean = false
        ) : Serializable
    }
}
