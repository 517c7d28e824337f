// Stand-in for the missing trikot viewmodels library (written from this project's callers).
@file:JvmName("ViewModelBinderKt")

package com.dralanor.trikot.viewmodels

import android.view.View
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

/**
 * Binds what every view model has: hidden (GONE), alpha, background colour, and the action when it
 * has one (a tap runs it, with the view as context).
 */
fun bindViewModel(view: View, viewModel: ViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper?) {
    view.bindPublisher("hidden", viewModel?.hidden, lifecycleOwnerWrapper) { hidden ->
        view.visibility = if (hidden) View.GONE else View.VISIBLE
    }
    view.bindPublisher("alpha", viewModel?.alpha, lifecycleOwnerWrapper) { alpha ->
        view.alpha = alpha
    }
    view.bindPublisher("backgroundColor", viewModel?.backgroundColor, lifecycleOwnerWrapper) { colors ->
        colors.default?.let { view.setBackgroundColor(it.toIntColor()) }
    }
    view.bindPublisher("action", viewModel?.action, lifecycleOwnerWrapper) { action ->
        if (action !== ViewModelAction.none) view.setOnClickListener { action.execute(it) }
    }
}

/**
 * A tap on the view runs the view model's last action, with the view as context.
 */
fun bindAction(view: View, viewModel: ViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper?) {
    if (viewModel == null) {
        view.bindPublisher<ViewModelAction>("action", null, lifecycleOwnerWrapper) {}
        view.setOnClickListener(null)
        return
    }
    view.bindPublisher("action", viewModel.action, lifecycleOwnerWrapper) { action ->
        view.setOnClickListener { action.execute(it) }
    }
}
