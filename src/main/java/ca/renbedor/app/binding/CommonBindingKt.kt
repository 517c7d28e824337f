/*
 * Holds View and Adapter extensions shared by the binding adapters. bindBackground turns a view
 * model's background colour selector into a tint, and submitList forwards lists only when the
 * adapter is a ListAdapter.
 */
@file:JvmName("CommonBindingKt")

package ca.renbedor.app.binding

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dralanor.trikot.streams.reactive.asLiveData
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.toColorStateList

fun View.bindBackground(viewModel: ViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
    // The colour publisher is observed as LiveData, tied to the wrapper's lifecycle owner.
    viewModel.backgroundColor.asLiveData().observe(lifecycleOwnerWrapper.lifecycleOwner) {
        // An empty selector leaves the current background and tint untouched.
        if (it.isEmpty()) return@observe
        // A background drawable must exist for the tint to be visible
        if (background == null) ViewCompat.setBackground(this, ColorDrawable(Color.WHITE))
        ViewCompat.setBackgroundTintList(this, it.toColorStateList())
    }
}

fun <T> RecyclerView.Adapter<*>.submitList(items: List<T>?) {
    (this as? ListAdapter<T, *>)?.submitList(items)
}
