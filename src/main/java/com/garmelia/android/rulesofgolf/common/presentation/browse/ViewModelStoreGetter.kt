/*
 * Supplies the host activity's ViewModelStore to a fragment. requireActivity throws if the
 * fragment is not attached.
 */
package com.garmelia.android.rulesofgolf.common.presentation.browse

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
