/*
 * Drives the pending assign details screen through one state flow. loadDetails and accept each
 * launch a coroutine in viewModelScope that collects a use case's Result flow and maps Loading,
 * Success and Error onto a copy of the current AssignDetailsState. Both write the same state, so a
 * copy made by one keeps what the other set, and details stay shown while an accept runs.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases.AcceptAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases.GetAssignDetails
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Details screen of one assign sent to the member: loads it and accepts it.
 */
class AssignDetailsViewModel(
    private val getAssignDetails: GetAssignDetails,
    private val acceptAssign: AcceptAssign
) : ViewModel() {
    /**
     * Private and mutable so that only this class writes the state, while the screen reads
     * viewState.
     */
    private val _viewState = MutableStateFlow(AssignDetailsState())
    val viewState: StateFlow<AssignDetailsState> = _viewState

    /**
     * Returns the launched Job, and collectLatest drops the handling of a result once a newer one
     * arrives.
     */
    fun loadDetails(eventId: String, assignId: String, source: String) = viewModelScope.launch {
        getAssignDetails(GetAssignDetails.Params(eventId, assignId, source)).collectLatest { result ->
            _viewState.value = when (result) {
                // Loading clears an earlier error but keeps the loaded details, so a reload does
                // not blank the screen.
                Result.Loading -> _viewState.value.copy(isLoading = true, errorMsg = null)
                is Result.Success -> _viewState.value.copy(isLoading = false, details = result.data)
                is Result.Error -> _viewState.value.copy(isLoading = false, errorMsg = result.error.message ?: "")
            }
        }
    }

    fun accept(assignId: String) = viewModelScope.launch {
        acceptAssign(assignId).collectLatest { result ->
            _viewState.value = when (result) {
                // The accepted id is kept in the state, and the screen compares it with its own
                // assign id to decide whether to navigate.
                Result.Loading -> _viewState.value.copy(isLoading = true, errorMsg = null)
                is Result.Success -> _viewState.value.copy(isLoading = false, acceptedAssignId = result.data)
                is Result.Error -> _viewState.value.copy(isLoading = false, errorMsg = result.error.message ?: "")
            }
        }
    }

    /**
     * Always returns the one given instance, whatever class is requested.
     */
    class Factory(private val viewModel: AssignDetailsViewModel) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return viewModel as T
        }
    }
}
