// Stand-in for the missing trikot viewmodels library (written from this project's callers).
package com.dralanor.trikot.viewmodels

import android.view.View

/**
 * Extension form of [bindViewModel].
 */
fun View.bindViewModel(viewModel: ViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper?) =
    bindViewModel(this, viewModel, lifecycleOwnerWrapper)

/**
 * Extension form of [bindAction].
 */
fun View.bindAction(viewModel: ViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper?) =
    bindAction(this, viewModel, lifecycleOwnerWrapper)
