// Stand-in for the missing trikot viewmodels library (written from this project's callers).
package com.dralanor.trikot.viewmodels

import androidx.lifecycle.LifecycleOwner

/**
 * Hands a lifecycle owner to data-binding layouts; the binders observe the view models for as long
 * as [lifecycleOwner] lives.
 */
class LifecycleOwnerWrapper(owner: LifecycleOwner) {
    val lifecycleOwner: LifecycleOwner = owner
}
