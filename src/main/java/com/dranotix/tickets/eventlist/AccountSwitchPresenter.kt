/*
 * Fills the events list's account header from the stored member info. takeView shows the first
 * mapped account in the header and the rest in a list that starts hidden, a tap on the header
 * toggles that list, and collapse or hideView hide it. header and accounts hold the views of the
 * last takeView call, so toggle and collapse do nothing before it.
 */
package com.dranotix.tickets.eventlist

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.login.TMLoginApi
import com.dranotix.tickets.login.UserInfoManager

/**
 * The account header of the events list: the signed-in account, and the linked accounts when
 * expanded.
 */
class AccountSwitchPresenter(private val context: Context) {

    private var header: LinearLayout? = null
    private var accounts: LinearLayout? = null

    /** Fills the header of [view] with the current account; a tap shows the linked accounts. */
    fun takeView(view: View) {
        val userInfoManager = UserInfoManager.getInstance(context)
        val archtics = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.ARCHTICS)
        val host = userInfoManager.getMemberInfoFromStorage(TMLoginApi.BackendName.HOST)
        // The first item goes only to the header, and drop(1) skips it for the list; an empty
        // result leaves both empty.
        val items = archtics?.relatedAccounts.mapToAccountSwitchList(userInfoManager, archtics, host)
        header = view.findViewById<LinearLayout>(R.id.tickets_account_switch_header)?.apply {
            visibility = View.VISIBLE
            items.firstOrNull()?.let { addItem(it) }
            setOnClickListener { toggle() }
        }
        accounts = view.findViewById<LinearLayout>(R.id.tickets_account_switch_list)?.apply {
            removeAllViews()
            // Each linked account gets its own vertical wrapper row.
            items.drop(1).forEach { item -> addView(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; addItem(item) }) }
            visibility = View.GONE
        }
    }

    fun hideView(view: View) {
        view.findViewById<View>(R.id.tickets_account_switch_header)?.visibility = View.GONE
        view.findViewById<View>(R.id.tickets_account_switch_list)?.visibility = View.GONE
    }

    /** Hides the linked accounts. */
    fun collapse() {
        accounts?.visibility = View.GONE
    }

    private fun toggle() {
        accounts?.let { it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
    }
}
