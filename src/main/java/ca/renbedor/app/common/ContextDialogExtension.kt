/*
 * Shows a ViewModelDialogFragment whose arguments carry a serialized string, launched from either
 * a fragment or an activity.
 */
package ca.renbedor.app.common

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import ca.renbedor.app.common.activity.ViewModelDialogFragment
import ca.renbedor.app.common.extension.bundle

fun Fragment.showDialogFromFragment(serializedData: String) {
    ViewModelDialogFragment().apply {
        arguments = serializedData.bundle
        // Request code -1 links the dialog back to the host fragment; the activity variant sets no
        // target.
        setTargetFragment(this@showDialogFromFragment, -1)
        try {
            // show throws IllegalStateException once the fragment manager has saved its state; the
            // catch repeats the same call when the host resumes.
            show(this@showDialogFromFragment.parentFragmentManager, null)
        } catch (e: IllegalStateException) {
            // Retry once the host fragment is resumed
            this@showDialogFromFragment.lifecycleScope.launchWhenResumed {
                show(this@showDialogFromFragment.parentFragmentManager, null)
            }
        }
    }
}

fun FragmentActivity.showDialogFromActivity(serializedData: String) {
    ViewModelDialogFragment().apply {
        arguments = serializedData.bundle
        show(supportFragmentManager, null)
    }
}
