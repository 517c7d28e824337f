/*
 * Builds account-switch entries from member data and draws them as stacked text rows. Related
 * accounts from the account-details response map one-to-one into items. When that list is null, a
 * single default item is built instead, taking each field from the archtics member info first and
 * the host info second. addItem then fills a LinearLayout with one text view per line of an item.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.util.TypedValue
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.dranotix.tickets.R
import com.dranotix.tickets.login.TmxAccountDetailsResponseBody
import com.dranotix.tickets.login.UserInfoManager

fun TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount.mapToAccountSwitchItem(userInfoManager: com.dranotix.tickets.login.UserInfoManager, archticsMemberInfo: UserInfoManager.MemberInfo?): AccountSwitchItem {
    val name = if (!this.mName.isNullOrBlank()) {
        this.mName
    } else {
        // A blank related-account name falls back to the name of the related account matching the
        // current member id, and then to an empty string.
        userInfoManager.findRelatedAccount(userInfoManager.memberId)?.mName ?: ""
    }

    val email = if (archticsMemberInfo != null) {
        archticsMemberInfo.email ?: ""
    } else {
        ""
    }

    // With no member info this yields a single space. addItem treats that as blank and so picks
    // the four-line layout.
    val nickname = "${archticsMemberInfo?.firstName ?: ""} ${archticsMemberInfo?.lastName ?: ""}"

    val accountId = UserInfoManager.getArchticsAccountId(this.mMemberId) ?: ""
    val phone = archticsMemberInfo?.phone ?: ""

    return AccountSwitchItem(name, email, nickname, accountId, phone, this)
}

fun makeDefaultAccountSwitchItem(
    archticsMemberInfo: UserInfoManager.MemberInfo?,
    hostMemberInfo: UserInfoManager.MemberInfo?
): List<AccountSwitchItem> {
    val nickname = makeAccountSwitchName(archticsMemberInfo, hostMemberInfo)
    val email = makeAccountSwitchEmail(archticsMemberInfo, hostMemberInfo)
    // Phone and account id each take the first non-blank value, archtics before host. If both are
    // blank, the result is null.
    val phone = archticsMemberInfo?.phone?.takeIf(String::isNotBlank)
        ?: hostMemberInfo?.phone?.takeIf(String::isNotBlank)
    val accountId = archticsMemberInfo?.localId?.takeIf(String::isNotBlank)
        ?: hostMemberInfo?.localId?.takeIf(String::isNotBlank)

    return listOf(
        AccountSwitchItem(email = email, name = nickname, accountId = accountId, phone = phone)
    )
}

fun List<TmxAccountDetailsResponseBody.TmxArchticsMemberInfo.MemberRelatedAccount>?.mapToAccountSwitchList(
    userInfoManager: com.dranotix.tickets.login.UserInfoManager,
    archticsMemberInfo: UserInfoManager.MemberInfo?,
    hostMemberInfo: UserInfoManager.MemberInfo?
): List<AccountSwitchItem> =
    if (this != null) {
        // An empty list maps to an empty list. Only a null list produces the default item.
        this.map { it.mapToAccountSwitchItem(userInfoManager, archticsMemberInfo) }
    } else {
        makeDefaultAccountSwitchItem(archticsMemberInfo, hostMemberInfo)
    }

fun Context.makeAccountSwithTextView(text: String, textSize: Int, textColor: Int): AppCompatTextView =
    AppCompatTextView(this).apply {
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        setTextColor(ContextCompat.getColor(this@makeAccountSwithTextView, textColor))
        // getDimension already returns pixels, so the PX unit keeps the size from being scaled a
        // second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(textSize))
        setText(text)
    }

fun LinearLayout.addItem(accountSwitchItem: AccountSwitchItem) {
    // A blank id still leaves an empty-string entry in texts, so an empty row is added for it.
    val accountId = accountSwitchItem.accountId.takeIf { !it.isNullOrBlank() }

    val memberIdText = accountId?.let { formatId ->
        context.getString(R.string.tickets_label_member_id, formatId)
    } ?: ""

    val phone = accountSwitchItem.phone.takeIf { !it.isNullOrBlank() }
    // A blank or null phone shows the missing-phone label instead of dropping the row.
    val phoneText = phone?. let { formatPhone ->
        context.getString(R.string.tickets_label_member_phone, formatPhone)
    } ?: context.getString(R.string.tickets_label_member_phone_missing)

    // A non-blank nickname gives five rows: nickname, email, name, member id and phone. Otherwise
    // there are four rows, and the name comes first.
    val isTicketsAccount = accountSwitchItem.nickname.isNullOrBlank().not()
    val texts = if (isTicketsAccount) {
        listOf(accountSwitchItem.nickname ?: "", accountSwitchItem.email ?: "", accountSwitchItem.name ?: "", memberIdText, phoneText)
    } else {
        listOf(accountSwitchItem.name ?: "", accountSwitchItem.email ?: "", memberIdText, phoneText)
    }

    // Clearing first makes repeated calls replace the rows rather than append to them.
    removeAllViews()
    texts.forEachIndexed { index: Int, text: String ->
        val textSize = if (index == 0) R.dimen.tickets_text_size_body else R.dimen.tickets_text_size_body_small
        val textColor = if (index == 0) R.color.black else R.color.tickets_gray_2
        addView(context.makeAccountSwithTextView(text, textSize, textColor))
    }
}

fun makeAccountSwitchName(
    archticsMemberInfo: UserInfoManager.MemberInfo?,
    hostMemberInfo: UserInfoManager.MemberInfo?
): String? {
    // Archtics info wins whenever it is present, even if host info also exists. The result is null
    // only when both are absent.
    return if (archticsMemberInfo != null) {
        "${archticsMemberInfo.firstName} ${archticsMemberInfo.lastName}"
    } else if (hostMemberInfo != null) {
        "${hostMemberInfo.firstName} ${hostMemberInfo.lastName}"
    } else {
        null
    }
}

fun makeAccountSwitchEmail(
    archticsMemberInfo: UserInfoManager.MemberInfo?,
    hostMemberInfo: UserInfoManager.MemberInfo?
): String? {
    return if (archticsMemberInfo != null) {
        // Once archtics info is present, its email is returned even if null, with no fallback to
        // the host email.
        archticsMemberInfo.email
    } else if (hostMemberInfo != null) {
        hostMemberInfo.email
    } else {
        null
    }
}
