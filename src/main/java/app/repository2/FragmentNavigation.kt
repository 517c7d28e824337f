/*
 * Opens a fragment of a given type over the current screen, keeping the current screen on the back
 * stack.
 */
package app.repository2

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.fragment.app.replace

/**
 * Replaces this fragment's screen in [containerId] with a new [F] holding [args], on the back
 * stack, so Back returns to this screen (the visual rules finder drills down this way).
 */
inline fun <reified F : Fragment> Fragment.commitWithBackStack(@IdRes containerId: Int, args: Bundle? = null) {
    parentFragmentManager.commit {
        setReorderingAllowed(true)
        replace<F>(containerId, args = args)
        // The back stack entry is named after F's class, so a later pop by that name can find this
        // step.
        addToBackStack(F::class.java.name)
    }
}
