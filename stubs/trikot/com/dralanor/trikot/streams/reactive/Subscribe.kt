// Stand-in for the missing com.dralanor.trikot library (streams), written from this project's callers.
package com.dralanor.trikot.streams.reactive

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.dralanor.trikot.streams.cancellable.Cancellable
import com.dralanor.trikot.streams.cancellable.CancellableManager
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * A subscriber that asks for every value and can be cancelled.
 */
private class CancellableSubscriber<T>(private val onNext: (T) -> Unit) : Subscriber<T>, Cancellable {
    @Volatile
    private var subscription: Subscription? = null

    @Volatile
    private var cancelled = false

    override fun onSubscribe(s: Subscription) {
        subscription = s
        if (cancelled) s.cancel() else s.request(Long.MAX_VALUE)
    }

    override fun onNext(t: T) {
        if (!cancelled) onNext.invoke(t)
    }

    override fun onError(t: Throwable) {
    }

    override fun onComplete() {
    }

    override fun cancel() {
        cancelled = true
        subscription?.cancel()
    }
}

/**
 * Subscribes until [cancellableManager] is cancelled: [onNext] gets each value (an error or the end
 * just stops it).
 */
fun <T> Publisher<T>.subscribe(cancellableManager: CancellableManager, onNext: (T) -> Unit) {
    if (cancellableManager.isCancelled) return
    val subscriber = CancellableSubscriber(onNext)
    cancellableManager.add(subscriber)
    subscribe(subscriber)
}

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

private fun onMainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}

/**
 * Subscribes while [lifecycleOwner] is started (again at each start, so a subject's current value
 * comes back), cancels at each stop and for good at its destruction. [onNext] runs on the main
 * thread.
 */
fun <T> Publisher<T>.observe(lifecycleOwner: LifecycleOwner, onNext: (T) -> Unit) {
    val publisher = this
    onMainThread {
        val lifecycle = lifecycleOwner.lifecycle
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) return@onMainThread
        var cancellableManager: CancellableManager? = null
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    cancellableManager?.cancel()
                    val manager = CancellableManager()
                    cancellableManager = manager
                    publisher.subscribe(manager) { value -> onMainThread { if (!manager.isCancelled) onNext(value) } }
                }
                Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_DESTROY -> {
                    cancellableManager?.cancel()
                    cancellableManager = null
                }
                else -> Unit
            }
        })
    }
}

/**
 * A LiveData fed by this publisher while it has active observers.
 */
fun <T> Publisher<T>.asLiveData(): LiveData<T> {
    val publisher = this
    return object : LiveData<T>() {
        private var cancellableManager: CancellableManager? = null

        override fun onActive() {
            val manager = CancellableManager()
            cancellableManager = manager
            publisher.subscribe(manager) { value ->
                if (Looper.myLooper() == Looper.getMainLooper()) this.value = value else postValue(value)
            }
        }

        override fun onInactive() {
            cancellableManager?.cancel()
            cancellableManager = null
        }
    }
}
