package com.dranotix.tickets.eventlist

import com.dranotix.tickets.login.TmxAccountDetailsResponseBody

/**
 * One account of the account switcher: who it is and how to reach them.
 */
data class AccountSwitchItem(
    val name: String? = null,
    val email: String? = null,
    val nickname: String? = null,
    val accountId: String? = null,
    val phone: String? = null,
    val relatedAccount: TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount? = null
)
