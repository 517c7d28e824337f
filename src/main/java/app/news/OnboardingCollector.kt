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
            // The cast write above is overwritten at once, so the flag always ends up false after
            // a success.
            viewModel.mutableOnboardingShown.value = false
            // Records the shown date in its own coroutine so emit returns without waiting on the
            // preference write.
            viewModel.viewModelScope.launch { TimeSyncCollector(viewModel).collect() }
        }
    }
}
