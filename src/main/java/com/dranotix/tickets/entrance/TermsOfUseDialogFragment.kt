/*
 * Shows a non-cancelable alert with accept and reject buttons and reports the choice to a
 * TermsOfUseListener set by the host. Accepting also raises a process-wide justAccepted flag in
 * the companion, which only this class can set and any caller can read or clear.
 */
package com.dranotix.tickets.entrance

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dranotix.tickets.R

/**
 * Asks the member to accept the terms of use of their team account. Accepting keeps them signed
 * in; rejecting signs them out (the listener does it).
 */
class TermsOfUseDialogFragment : DialogFragment() {

    interface TermsOfUseListener {
        fun onTermsAccepted()

        fun onTermsRejected()
    }

    private var listener: TermsOfUseListener? = null

    fun setListener(listener: TermsOfUseListener) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and taps outside can't dismiss it, so the member must pick one of the
        // buttons.
        isCancelable = false
        return AlertDialog.Builder(requireContext(), R.style.TMTicketsBrandingColorDialogStyle)
            .setTitle(R.string.tickets_terms_of_use_title)
            .setMessage(R.string.tickets_terms_of_use_message)
            .setPositiveButton(R.string.tickets_terms_of_use_accept) { _, _ ->
                justAccepted = true
                // The flag is set before the listener runs, so a listener that reads justAccepted
                // already sees true.
                listener?.onTermsAccepted()
            }
            .setNegativeButton(R.string.tickets_terms_of_use_reject) { _, _ -> listener?.onTermsRejected() }
            .create()
    }

    companion object {
        /** Set when the terms were just accepted, so that the dialog isn't asked again at once. */
        @JvmStatic
        var justAccepted = false
            private set

        fun clearJustAcceptedFlag() {
            justAccepted = false
        }

        fun newInstance(): TermsOfUseDialogFragment = TermsOfUseDialogFragment()
    }
}
