/*
 * Drives a stroke-count stepper whose count is stored elsewhere. currentValue publishes the count,
 * which is empty while nothing has been entered, and the buttons report new counts through
 * callback instead of keeping them. Minus steps down, and plus steps up or starts at initialValue
 * when there is no count. notifyValue clamps each result between the first minimum from minValue
 * and maxValue before reporting it.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.label

import com.dralanor.trikot.analytics.AnalyticsEvent
import com.dralanor.trikot.analytics.TrackableViewModelAction
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector

import org.reactivestreams.Publisher

class MutableStrokeSelectorViewModel(
    currentValue: Publisher<Optional<Int>>,
    initialValue: Int,
    analyticsEvent: AnalyticsEvent,
    private val minValue: Publisher<Int>,
    private val maxValue: Int = 20,
    private val callback: (value: Int) -> Unit
) : MutableViewModel(),
    StrokeSelectorViewModel {

    override val minusButton = button {
        imageResource = StateSelector(GolfImageResource.MINUS_ICON).just()
        // The action is rebuilt on each emission and holds that value, so pressing minus while
        // there is no count does nothing.
        action = currentValue.map { currentValue ->
            TrackableViewModelAction(analyticsEvent) { currentValue.value?.let { val1 -> notifyValue(val1 - 1) } }
        }
        // Enabled only when a count exists and is above the minimum. For example, a count of 3
        // with a minimum of 3 disables minus.
        enabled = currentValue.safeCombine(minValue).map { (it, min) ->
            it.value?.let {
                it > min
            } ?: false
        }
    }

    override val plusButton = button {
        imageResource = StateSelector(GolfImageResource.PLUS_ICON).just()
        // Plus has no enabled rule. At count 20 with maxValue 20, the 21 it requests is clamped
        // back to 20.
        action = currentValue.map {
            val value = it.value
            if (value != null) {
                TrackableViewModelAction(
                    analyticsEvent
                ) { notifyValue(value + 1) }
            } else {
                TrackableViewModelAction(
                    analyticsEvent
                ) { notifyValue(initialValue) }
            }
        }
    }

    override val value = label {
        text = currentValue
            .filter { it.value != null }
            .distinctUntilChanged()
            .map { it.value.toString() }
    }

    private val isOpen = currentValue.map { it.value != null }

    // Clamps the new value between the current minimum and maxValue before reporting it
    private fun notifyValue(newValue: Int) {
        // Only the first minimum emitted is used, and callback runs only after that promise
        // succeeds.
        Promise.from(minValue.first()).onSuccess {
            // coerceIn throws on an empty range, so a minimum above maxValue reports maxValue
            // instead. For example, a minimum of 22 with a maximum of 20 calls back with 20.
            if (it > maxValue)
                callback(maxValue)
            else
                callback(newValue.coerceIn(it, maxValue))
        }
    }

    override fun isOpen(): Publisher<Boolean> = isOpen
}
