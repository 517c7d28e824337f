/*
 * A ViewModel that runs one delayed status check for an accepted ticket transfer and publishes the
 * result as LiveData. A call to startPolling waits pollingRate milliseconds, asks the repository
 * for the Accept status of pollingKey, and then publishes the response with the caller's rate and
 * invite id added. Each call makes exactly one request, so repeated polling needs repeated calls.
 * On failure the invite is flagged through AcceptTicketHelper and no value is published.
 */
package com.dranotix.tickets.transfer.inapp.polling.accept

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.common.AcceptTicketHelper
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingType
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AcceptTransferPollingViewModel(
    private val transferPollingRepository: TransferPollingRepository<TransferPollingResponse.Accept>
) :
    ViewModel() {

    /**
     * Only this class writes the mutable backing field, and observers see it read-only through
     * response.
     */
    private val _response: MutableLiveData<TransferPollingResponse.Accept> = MutableLiveData()
    val response: LiveData<TransferPollingResponse.Accept>
        get() = _response

    fun startPolling(
        pollingKey: String,
        pollingRate: Long,
        inviteId: String,
        source: EventSource
    ) {
        // The coroutine belongs to viewModelScope, so a pending delay or request is cancelled once
        // the ViewModel is cleared. Overlapping calls run side by side, and each one may overwrite
        // the other's value.
        viewModelScope.launch {
            // The wait comes before the request, so a pollingRate of 3000 means no request is sent
            // for three seconds.
            delay(pollingRate)
            try {
                // copy keeps the server's fields but replaces pollingRate and inviteId with the
                // values passed in here.
                _response.value =
                    transferPollingRepository.getPollingStatus(
                        source, TransferPollingType.Accept(pollingKey)
                    ).copy(
                        pollingRate = pollingRate,
                        inviteId = inviteId
                    )
            } catch (ex: Throwable) {
                // Any exception ends this check without a new value, so observers keep the last
                // response.
                AcceptTicketHelper.setInviteFailed(inviteId)
            }
        }
    }


    class Factory(private val transferPollingRepository: TransferPollingRepository<TransferPollingResponse.Accept>) :
        ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, and this class is always returned through an unchecked cast.
            return AcceptTransferPollingViewModel(transferPollingRepository) as T
        }
    }
}
