/*
 * Reads a ticket list from the file named in the arguments and gives each ticket a barcode page in
 * a swipeable pager, opened at the requested position. Page changes go to the hosting activity
 * when it listens for them. The pager is kept in a field so the screen can read the current index
 * and attach its page indicator to it. Create it with newInstance, because onViewCreated requires
 * the argument bundle that newInstance sets.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.dranotix.tickets.R
import com.dranotix.tickets.util.PresenceSdkFileUtils

/**
 * The barcodes of the tickets kept in a file, one page each, opened at a given ticket. The
 * barcode screen is told when another ticket is shown.
 */
class TmxTicketBarcodePagerView : Fragment(), TmxTicketBarcodePagerContract.View, TmxTicketAccessPagerView.PagerFragment {

    private var pager: ViewPager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tickets_fragment_barcode_pager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val tickets = PresenceSdkFileUtils.retrieveTicketList(requireContext(), args.getString(ARG_FILE_NAME))
        val pager = view.findViewById<ViewPager>(R.id.tickets_barcode_pager)
        this.pager = pager
        pager.adapter = TicketPagesAdapter(childFragmentManager, tickets)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Only the position reaches the activity: the picture address is always null and the
            // colour 0, and nothing happens when the activity does not implement the listener.
            override fun onPageSelected(position: Int) {
                (activity as? TmxTicketBarcodePagerContract.BackgroundChangeListener)
                    ?.onBackgroundChanged(null, 0, position)
            }
        })
        // Keeps the start page inside the list. Position 5 with three tickets opens page 2, -1
        // opens page 0, and an empty list gives 0. Passing false skips the scroll animation.
        pager.setCurrentItem(args.getInt(ARG_POSITION).coerceIn(0, (tickets.size - 1).coerceAtLeast(0)), false)
    }

    /**
     * Reads 0 until the view has been created and the field is set.
     */
    override fun getCurrentPagerIndexPosition(): Int = pager?.currentItem ?: 0

    /** The page indicator of the barcode screen follows this pager. */
    override fun getViewPager(): ViewPager = pager ?: requireView().findViewById(R.id.tickets_barcode_pager)

    /** A barcode page a ticket. */
    internal class TicketPagesAdapter(
        fragmentManager: FragmentManager,
        private val tickets: List<TmxEventTicketsResponseBody.EventTicket>
    ) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = tickets.size

        // Each page gets its own fragment carrying one ticket. The state adapter drops pages that
        // leave the screen, and only the page on screen is resumed.
        override fun getItem(position: Int): Fragment = TmxTicketBarcodeView.newInstance(tickets[position])
    }

    companion object {
        private const val ARG_FILE_NAME = "tickets_file_name"
        private const val ARG_POSITION = "ticket_position"

        @JvmStatic
        fun newInstance(ticketsFileName: String, ticketPosition: Int) = TmxTicketBarcodePagerView().apply {
            arguments = Bundle().apply {
                putString(ARG_FILE_NAME, ticketsFileName)
                putInt(ARG_POSITION, ticketPosition)
            }
        }
    }
}
