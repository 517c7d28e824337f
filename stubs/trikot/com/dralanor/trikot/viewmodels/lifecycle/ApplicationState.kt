// Stand-in for the missing trikot viewmodels library (written from this project's callers).
package com.dralanor.trikot.viewmodels.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

enum class ApplicationState {
    FOREGROUND,
    BACKGROUND
}

/**
 * Emits whether the application is in the foreground, from the process lifecycle (started or
 * stopped); must be made on the main thread.
 */
class ApplicationStatePublisher : Publisher<ApplicationState> {
    private val state: BehaviorSubject<ApplicationState> = Publishers.behaviorSubject(ApplicationState.BACKGROUND)

    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                state.value = ApplicationState.FOREGROUND
            }

            override fun onStop(owner: LifecycleOwner) {
                state.value = ApplicationState.BACKGROUND
            }
        })
    }

    override fun subscribe(subscriber: Subscriber<in ApplicationState>) {
        state.subscribe(subscriber)
    }
}
