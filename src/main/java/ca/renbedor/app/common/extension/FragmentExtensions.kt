/*
 * Wraps a string in a Bundle under a fixed key and reads it back from a Fragment's arguments.
 */
package ca.renbedor.app.common.extension

import android.os.Bundle
import androidx.fragment.app.Fragment

private const val KEY_SERIALIZED_DATA = "KEY_SERIALIZED_DATA"

val String.bundle: Bundle
    get() {
        val bundle = Bundle()
        bundle.putSerializable(KEY_SERIALIZED_DATA, this)
        return bundle
    }

val Fragment.extraSerializedData get() = arguments?.getString(KEY_SERIALIZED_DATA)
