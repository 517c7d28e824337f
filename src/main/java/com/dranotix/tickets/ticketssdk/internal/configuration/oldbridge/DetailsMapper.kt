/*
 * Converts each TMMemberInfo member variant into the single UserInfoManager.MemberInfo shape, and
 * converts related accounts into the response body's account type. The class holds no state, so
 * each method's result depends only on its argument and calls can come in any order. Nullable text
 * is turned into empty strings with orEmpty, and any field a variant does not carry is filled with
 * an empty string, false or null. The last two positional arguments of MemberInfo are country
 * objects of two different types, and each variant fills at most one of them.
 */
package com.dranotix.tickets.ticketssdk.internal.configuration.oldbridge

import com.dranotix.authenticationsdk.TMMemberInfo
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.CommonUtils

class DetailsMapper {

    /**
     * Host members keep their language, global user id and hmac id, but have no zip code and no
     * country. All four show and terms flags are forced to false, so only the Archtics mapping can
     * turn them on.
     */
    fun toHostMemberInfo(hostMember: TMMemberInfo.HostMember) : UserInfoManager.MemberInfo = UserInfoManager.MemberInfo(
                nameString = CommonUtils.getNameString(hostMember.firstName.orEmpty(), hostMember.lastName.orEmpty()),
                firstName = hostMember.firstName.orEmpty(),
                lastName = hostMember.lastName.orEmpty(),
                email = hostMember.email.orEmpty(),
                phone = hostMember.phone.orEmpty(),
                zipCode = "",
                locale = hostMember.preferredLang.orEmpty(),
                memberId = hostMember.memberId.orEmpty(),
                globalUserId = hostMember.globalUserId,
                globalUserIdHmac = hostMember.hmacId,
                isShowForReselling = false,
                isShowForTransfer = false,
                isShowForRender = false,
                termsOfUseAcceptanceRequired = false,
                doNotSell = hostMember.doNotSell,
                null,
                null
            )

    /**
     * SportXR members bring a postal code and a country but no locale or global ids. The country
     * goes into the first country slot with a fixed id of 0 and the member's country text as its
     * name; a missing country becomes an empty name.
     */
    fun toSportXRMemberInfo(sportXRMember: TMMemberInfo.SportXRMember) : UserInfoManager.MemberInfo = UserInfoManager.MemberInfo(
                nameString = CommonUtils.getNameString(sportXRMember.firstName.orEmpty(), sportXRMember.lastName.orEmpty()),
                firstName = sportXRMember.firstName.orEmpty(),
                lastName = sportXRMember.lastName.orEmpty(),
                email = sportXRMember.email.orEmpty(),
                phone = sportXRMember.phone.orEmpty(),
                zipCode = sportXRMember.postalCode.orEmpty(),
                locale = "",
                memberId = sportXRMember.memberId.orEmpty(),
                globalUserId = "",
                globalUserIdHmac = "",
                isShowForReselling = false,
                isShowForTransfer = false,
                isShowForRender = false,
                termsOfUseAcceptanceRequired = false,
                doNotSell = false,
                TmxAccountDetailsResponseBody.TmxHostMemberInfo.Country(0, sportXRMember.country.orEmpty()),
                null
            )

    /**
     * This is the only mapping that copies the resale, transfer, render and terms-of-use flags
     * from the source. Its country fills the second slot; if country is null, both countryId and
     * name become empty strings rather than leaving the slot null.
     */
    fun toArchticsMemberInfo(archticsMember: TMMemberInfo.ArchticsMember) : UserInfoManager.MemberInfo = UserInfoManager.MemberInfo(
                nameString = CommonUtils.getNameString(archticsMember.firstName.orEmpty(), archticsMember.lastName.orEmpty()),
                firstName = archticsMember.firstName.orEmpty(),
                lastName = archticsMember.lastName.orEmpty(),
                email = archticsMember.email.orEmpty(),
                phone = archticsMember.phone.orEmpty(),
                zipCode = archticsMember.postalCode.orEmpty(),
                locale = "",
                memberId = archticsMember.memberId.orEmpty(),
                globalUserId = "",
                globalUserIdHmac = archticsMember.hmacId,
                isShowForReselling = archticsMember.canResale,
                isShowForTransfer = archticsMember.canTransfer,
                isShowForRender = archticsMember.canRender,
                termsOfUseAcceptanceRequired = archticsMember.isTouAcceptanceRequired,
                doNotSell = archticsMember.doNotSell,
                null,
                TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.Country(countryId = archticsMember.country?.countryId.orEmpty(),
                    name = archticsMember.country?.name.orEmpty())
            )

    fun toMemberRelatedAccounts(relatedAccounts: List<TMMemberInfo.MemberRelatedAccount>) : List<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount> {
        // Keeps the order and size of the input list and copies the current and default flags
        // unchanged; an empty input gives an empty list.
        return relatedAccounts.map { it -> TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount(it.memberId.orEmpty(),
            it.name.orEmpty(),
            it.isCurrent,
            it.isDefault) }
    }

    fun toMfxMemberInfo(mfxMember: TMMemberInfo.MfxMember) : UserInfoManager.MemberInfo {
        // Mfx fields are renamed on the way: familyName becomes lastName, systemUserId becomes
        // memberId, phoneNumber becomes phone and hmacUserId becomes globalUserIdHmac. A null
        // doNotSell is treated as false.
        return UserInfoManager.MemberInfo(
            nameString = CommonUtils.getNameString(mfxMember.firstName.orEmpty(), mfxMember.familyName.orEmpty()),
            firstName = mfxMember.firstName.orEmpty(),
            lastName = mfxMember.familyName.orEmpty(),
            email = mfxMember.email.orEmpty(),
            phone = mfxMember.phoneNumber.orEmpty(),
            zipCode = "",
            locale = mfxMember.locale.orEmpty(),
            memberId = mfxMember.systemUserId.orEmpty(),
            globalUserId = mfxMember.globalUserId,
            globalUserIdHmac = mfxMember.hmacUserId,
            isShowForReselling = false,
            isShowForTransfer = false,
            isShowForRender = false,
            termsOfUseAcceptanceRequired = false,
            doNotSell = mfxMember.doNotSell ?: false,
            null,
            null
        )
    }
}
