// Stand-in for the authentication SDK's TMMemberInfo (sign-in is not rebuilt): the signed-in member of each account.
package com.dranotix.authenticationsdk

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TMMemberInfo(
    val hostMember: HostMember? = null,
    val archticsMember: ArchticsMember? = null,
    val mfxMember: MfxMember? = null,
    val sportXRMember: SportXRMember? = null
) : Parcelable {

    @Parcelize
    data class HostMember(
        val memberId: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val email: String? = null,
        val phone: String? = null,
        val preferredLang: String? = null,
        val globalUserId: String = "",
        val hmacId: String = "",
        val doNotSell: Boolean = false
    ) : Parcelable

    @Parcelize
    data class ArchticsMember(
        val memberId: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val email: String? = null,
        val phone: String? = null,
        val postalCode: String? = null,
        val hmacId: String = "",
        val canResale: Boolean = false,
        val canTransfer: Boolean = false,
        val canRender: Boolean = false,
        val isTouAcceptanceRequired: Boolean = false,
        val doNotSell: Boolean = false,
        val country: Country? = null,
        val relatedAccounts: List<MemberRelatedAccount> = emptyList()
    ) : Parcelable

    @Parcelize
    data class Country(val countryId: String? = null, val name: String? = null) : Parcelable

    @Parcelize
    data class MemberRelatedAccount(
        val memberId: String? = null,
        val name: String? = null,
        val isCurrent: Boolean = false,
        val isDefault: Boolean = false
    ) : Parcelable

    @Parcelize
    data class MfxMember(
        val systemUserId: String? = null,
        val firstName: String? = null,
        val familyName: String? = null,
        val email: String? = null,
        val phoneNumber: String? = null,
        val locale: String? = null,
        val globalUserId: String = "",
        val hmacUserId: String = "",
        val doNotSell: Boolean? = null
    ) : Parcelable

    @Parcelize
    data class SportXRMember(
        val memberId: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val email: String? = null,
        val phone: String? = null,
        val postalCode: String? = null,
        val country: String? = null
    ) : Parcelable
}
