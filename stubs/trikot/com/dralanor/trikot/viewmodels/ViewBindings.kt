// Stand-in for the missing trikot viewmodels library (written from this project's callers).
package com.dralanor.trikot.viewmodels

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import org.reactivestreams.Publisher
import java.util.WeakHashMap

/**
 * The subscriptions of the binders, by view and by what they bind: binding a view again cancels
 * what was bound to it before, and everything is cancelled when the lifecycle ends.
 */
internal object ViewBindings {
    private val bindings = WeakHashMap<View, MutableMap<String, CancellableManager>>()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * A new cancellable manager for [key] on [view], cancelling the previous one, that ends with
     * the lifecycle of [lifecycleOwnerWrapper].
     */
    fun rebind(view: View, key: String, lifecycleOwnerWrapper: LifecycleOwnerWrapper?): CancellableManager {
        val cancellableManager = CancellableManager()
        val previous = synchronized(bindings) {
            bindings.getOrPut(view) { HashMap() }.put(key, cancellableManager)
        }
        previous?.cancel()
        lifecycleOwnerWrapper?.lifecycleOwner?.let { endWithLifecycle(it, cancellableManager) }
        return cancellableManager
    }

    fun unbind(view: View, key: String) {
        synchronized(bindings) { bindings[view]?.remove(key) }?.cancel()
    }

    private fun endWithLifecycle(owner: LifecycleOwner, cancellableManager: CancellableManager) {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            cancellableManager.cancel()
            return
        }
        val observer = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                cancellableManager.cancel()
            }
        }
        lifecycle.addObserver(observer)
        cancellableManager.add { runOnMain { lifecycle.removeObserver(observer) } }
    }

    fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}

/**
 * Sets the view from each value of [publisher] (on the main thread) until the view is bound again
 * under [key] or the lifecycle ends; a null publisher just ends the previous binding.
 */
internal fun <T> View.bindPublisher(
    key: String,
    publisher: Publisher<out T>?,
    lifecycleOwnerWrapper: LifecycleOwnerWrapper?,
    onValue: (T) -> Unit
) {
    if (publisher == null) {
        ViewBindings.unbind(this, key)
        return
    }
    val cancellableManager = ViewBindings.rebind(this, key, lifecycleOwnerWrapper)
    publisher.subscribe(cancellableManager, onNext = { value ->
        ViewBindings.runOnMain {
            if (!cancellableManager.isCancelled) onValue(value)
        }
    })
}
