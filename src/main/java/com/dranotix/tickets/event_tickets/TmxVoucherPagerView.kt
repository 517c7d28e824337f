/*
 * Shows vouchers stored in a file as swipeable barcode pages. newInstance saves the file name in
 * the arguments. onViewCreated reads the list from that file and gives it to the barcode pager's
 * page adapter, and getViewPager exposes the pager to the enclosing screen. getViewPager needs the
 * view, so it works only between onViewCreated and the view's destruction.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.dranotix.tickets.R
import com.dranotix.tickets.util.PresenceSdkFileUtils

/**
 * The vouchers (parking, food...) that came with the tickets, kept in a file: one barcode page
 * each.
 */
class TmxVoucherPagerView : Fragment(), TmxTicketAccessPagerView.PagerFragment {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tickets_fragment_barcode_pager, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was not built through newInstance.
        val vouchers = PresenceSdkFileUtils.retrieveTicketList(requireContext(), requireArguments().getString(ARG_FILE_NAME))
        getViewPager().adapter = TmxTicketBarcodePagerView.TicketPagesAdapter(childFragmentManager, vouchers)
    }

    /** The page indicator of the barcode screen follows this pager. */
    override fun getViewPager(): ViewPager = requireView().findViewById(R.id.tickets_barcode_pager)

    companion object {
        private const val ARG_FILE_NAME = "vouchers_file_name"

        @JvmStatic
        fun newInstance(vouchersFileName: String) = TmxVoucherPagerView().apply {
            arguments = Bundle().apply { putString(ARG_FILE_NAME, vouchersFileName) }
        }
    }
}
