/*
 * Turns PendingAssignEvents into updates of one PendingAssignsState held in a StateFlow. Each
 * event launches a coroutine in viewModelScope that collects the GetPendingAssigns flow. Each
 * update copies the current state and changes only its own field, so banner and screen loads leave
 * each other's data in place. The Factory hands back one already built instance.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.domain.usecases.GetPendingAssigns

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class PendingAssignsViewModel(private val getPendingAssigns: GetPendingAssigns) : ViewModel() {
    /**
     * Only onEvent writes this; observers read the read-only viewState below.
     */
    private val _viewState: MutableStateFlow<PendingAssignsState> =
        MutableStateFlow(PendingAssignsState())
    val viewState: StateFlow<PendingAssignsState> = _viewState

    /**
     * Returns the launched Job; each call starts a new collection alongside earlier ones rather
     * than replacing them.
     */
    fun onEvent(event: PendingAssignEvents) = viewModelScope.launch {
        when (event) {
            PendingAssignEvents.GetPendingAssignsForBanner -> {
                // Called with true here and false for the screen; collectLatest cancels handling
                // of an earlier emission once a newer one arrives.
                getPendingAssigns(true).collectLatest { result ->
                    when (result) {
                        Result.Loading -> {
                            // Clears the banner while loading, so a stale count is not shown.
                            _viewState.emit(_viewState.value.copy(banner = null))
                        }
                        is Result.Success -> {
                            // An empty list maps to a null banner; for example, three assigns give
                            // Banner(itemsCount = 3).
                            _viewState.emit(
                                _viewState.value.copy(
                                    banner = result.data.takeIf { it.isNotEmpty() }
                                        ?.let { PendingAssignsState.Banner(it.size) }
                                )
                            )
                        }
                        is Result.Error -> {
                            // Errors only go to standard output; the state, including errorMsg,
                            // stays unchanged.
                            println(result.error)
                        }
                    }
                }
            }

            PendingAssignEvents.GetPendingAssignsForScreen -> {
                getPendingAssigns(false).collectLatest {
                    when (it) {
                        // Loading keeps the previous list, unlike the banner branch.
                        Result.Loading -> {
                        }
                        is Result.Success -> {
                            // Stores the list as is, so an empty result gives an empty list rather
                            // than null.
                            _viewState.emit(_viewState.value.copy(assigns = it.data))
                        }
                        is Result.Error -> {
                            println(it.error)
                        }
                    }
                }
            }

            PendingAssignEvents.ViewClicked -> TODO()
        }
    }

    /**
     * Ignores modelClass and returns the given instance, so the cast is unchecked and every
     * request gets this same view model.
     */
    class Factory(private val viewModel: PendingAssignsViewModel) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }
    }
}
