/*
 * Supplies the two pages of the events screen, one list fragment per position. The page count
 * follows EVENT_TAB_TITLES, and any position other than 0 is built as the past page.
 */
package com.dranotix.tickets.eventlist

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dranotix.tickets.event_tickets.EventsScreenType

/**
 * The two pages of the events screen: 0 upcoming, 1 past (the order of EVENT_TAB_TITLES).
 */
class EventsPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = EventsFragment.EVENT_TAB_TITLES.size

    override fun createFragment(position: Int): Fragment =
        TmxEventListView.newInstance(if (position == 0) EventsScreenType.UPCOMING else EventsScreenType.PAST)
}
