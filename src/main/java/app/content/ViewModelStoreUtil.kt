package app.content

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

object ViewModelStoreUtil {

    // key describes the checked expression in the error raised when the store is missing
    @JvmStatic
    fun getActivityViewModelStore(fragment: Fragment, key: String): ViewModelStore {
        // requireActivity throws if the fragment is not attached before this check is reached.
        val viewModelStore: ViewModelStore? = fragment.requireActivity().viewModelStore
        return viewModelStore ?: throw NullPointerException("$key must not be null")
    }
}
