/*
 * Supplies the host activity's ViewModelStore when invoked, sharing view models activity-wide;
 * requires an attached fragment.
 */
package app.rules.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreLambda(private val fragment: Fragment) : ()-> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return  fragment.requireActivity().viewModelStore
    }

}
