/*
 * Builds search filter rows whose buttons follow reactive publishers. The checkbox builder wraps
 * one button whose selected state mirrors a boolean stream. The multi-choice builder makes one
 * button per choice, selected while its index is in the emitted index list. Each tap goes through
 * a trackable action, so the given analytics event is attached to the caller's callback. Both row
 * kinds use the filter name as their comparable id.
 */
package ca.renbedor.app.viewmodels.searchfilters.subviewmodels

import ca.renbedor.app.viewmodels.common.button
import ca.renbedor.app.viewmodels.common.label
import ca.renbedor.app.viewmodels.common.ListItemButtonViewModel
import ca.renbedor.app.viewmodels.common.mutable.MutableListItemButtonViewModel

import com.dralanor.trikot.analytics.AnalyticsEvent
import com.dralanor.trikot.analytics.TrackableViewModelAction
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

import org.reactivestreams.Publisher

fun buildCheckboxSearchFiltersItem(
    name: String,
    isActive: Publisher<Boolean>,
    analyticsEvent: AnalyticsEvent,
    tapAction: () -> Unit
): SearchFiltersItemViewModel {
    class CheckboxSearchFiltersItem(
        name: String,
        isActive: Publisher<Boolean>,
        analyticsEvent: AnalyticsEvent,
        tapAction: () -> Unit
    ) : MutableViewModel(), SearchFiltersItemViewModel {
        /**
         * The row's id is its name, so two rows built with the same name share one id.
         */
        override var comparableId = name
        override val type = SearchFiltersItemType.CHECKBOX
        /**
         * The name label stays empty here because the name is shown as the button's own text
         * instead.
         */
        override val name = label { }
        override val subTitle = label { }
        override val isNameBold = false
        override val choices: List<ListItemButtonViewModel> = listOf(
            MutableListItemButtonViewModel(
                button {
                    text = just(name)
                    // distinctUntilChanged drops repeated equal values, so the button is only told
                    // about real changes in the active state.
                    selected = isActive.distinctUntilChanged()
                    action = just(TrackableViewModelAction(analyticsEvent, action = { tapAction() }))
                },
                name))
    }

    return CheckboxSearchFiltersItem(name, isActive, analyticsEvent, tapAction)
}

fun <T> buildMultiChoiceSearchFiltersItem(
    name: String,
    choices: List<Triple<String, T, AnalyticsEvent>>,
    selectedIndexes: Publisher<List<Int>>,
    tapAction: (T) -> Unit
): SearchFiltersItemViewModel {
    class MultiChoiceSearchFiltersItem(
        name: String,
        choices: List<Triple<String, T, AnalyticsEvent>>,
        selectedIndexes: Publisher<List<Int>>,
        tapAction: (T) -> Unit
    ) : MutableViewModel(), SearchFiltersItemViewModel {

        override var comparableId = name
        override val type = SearchFiltersItemType.MULTI_CHOICES
        override val name = label {
            text = just(name)
        }
        override val subTitle = label { }
        override val isNameBold = false
        /**
         * Each triple gives the button label, the value passed to tapAction on tap, and that
         * choice's analytics event. Each button also gets the row name as its second argument.
         */
        override val choices: List<MutableListItemButtonViewModel> = choices.mapIndexed { index, (first, second, analyticsEvent) ->
            MutableListItemButtonViewModel(
                button {
                    text = just(first)
                    // Example: with choices A, B, C and an emission of [0, 2], A and C are
                    // selected and B is not. An empty list clears every choice, and indexes
                    // outside the range select nothing.
                    selected = selectedIndexes.distinctUntilChanged().map { it.contains(index) }
                    action = just(TrackableViewModelAction(analyticsEvent, action = { tapAction(second) }))
                },
                name
            )
        }
    }

    return MultiChoiceSearchFiltersItem(name, choices, selectedIndexes, tapAction)
}
