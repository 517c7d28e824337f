/*
 * Starts a transaction on the host activity's support FragmentManager, with reordering set as
 * requested, for the handlers to fill and commit.
 */
package app.rules.ui

import androidx.fragment.app.FragmentTransaction

object FragmentTransactions {

    fun beginTransaction(
        fragment: RuleInfoFragment,
        allowReordering: Boolean
    ): FragmentTransaction {
        return fragment.requireActivity().supportFragmentManager.beginTransaction()
            .apply { setReorderingAllowed(allowReordering) }
    }
}
