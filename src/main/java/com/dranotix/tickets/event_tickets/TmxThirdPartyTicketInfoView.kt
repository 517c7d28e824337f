/*
 * Hosts a third-party ticket info screen. The activity inflates its view binding, supplies its
 * toolbar to the base activity, then asks a lazily built presenter, given this activity, to
 * refresh. It also exposes loadThirdPartyTicketInfoView, which places a notification-info fragment
 * built from a bundle into the screen's container.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.view.MenuItem

import androidx.fragment.app.FragmentTransaction

import com.google.android.material.appbar.MaterialToolbar
import com.dranotix.tickets.R
import com.dranotix.tickets.base.TmxBaseActivity
import com.dranotix.tickets.common.TmxNotificationInfoView
import com.dranotix.tickets.databinding.TicketsActivityThirdpartyTicketInfoBinding

class TmxThirdPartyTicketInfoView : TmxBaseActivity() {

    private val binding by lazy {
        TicketsActivityThirdpartyTicketInfoBinding.inflate(layoutInflater)
    }
    private val presenter by lazy {
        TmxThirdPartyTicketInfoPresenter(this)
    }
    override val toolbar: MaterialToolbar by lazy {
        binding.ticketsTbThirdPartyTicketInfo
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view is set before super.onCreate, so the binding and the toolbar drawn from
        // it are already inflated if the base class reads the toolbar during onCreate.
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
        presenter.refreshView()
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        // The home (up) item closes the activity and reports the selection as handled.
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }


    fun loadThirdPartyTicketInfoView(bundle: Bundle?, tag: String?) {
        val fragment = TmxNotificationInfoView.newInstance(bundle)
        // replace removes whatever fragment the container holds, so repeated calls leave a single
        // fragment, shown with a fade transition.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.tickets_fl_third_party_ticket_info,
                fragment,
                tag
            )
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            .commit()
    }
}
