package navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

/**
 * Puts the transaction on the back stack under the fragment class's name, then commits it; back
 * pops it again. Returns the back stack entry's id, as commit does.
 */
fun FragmentTransaction.commitWithBackStack(fragmentClass: Class<out Fragment>): Int =
    addToBackStack(fragmentClass.name).commit()
