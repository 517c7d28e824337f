package app.news

import app.model.Result2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class OnboardingCollector<T>(private val viewModel: NewsViewModel) : FlowCollector<T> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        // Only successful results count; loading and error values are dropped without touching
        // state.
        if (value is Result2.Success<*>) {
            (viewModel.mutableOnboardingShown as MutableStateFlow<Any?>).value = value.data
            // The news screen's collector, once started, runs at once on this main thread and has
            // shown the prompt for a true value before this reset, which keeps a later view from
            // showing it again.
            viewModel.mutableOnboardingShown.value = false
            // Records the shown date when the prompt is due, in its own coroutine so emit returns
            // without waiting on the preference write.
            if (value.data == true) viewModel.viewModelScope.launch { TimeSyncCollector(viewModel).collect() }
        }
    }
}
