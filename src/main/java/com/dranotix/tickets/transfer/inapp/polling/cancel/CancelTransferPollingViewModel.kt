/*
 * A ViewModel that runs one delayed check on whether a ticket transfer was cancelled and publishes
 * the result as LiveData. A call to startPolling waits pollingRate milliseconds and asks the
 * repository for the Cancel status of pollingKey. Each call makes exactly one request, so repeated
 * polling needs repeated calls. Unlike the accept flow, it takes no invite id, and it reports
 * every outcome as a value.
 */
package com.dranotix.tickets.transfer.inapp.polling.cancel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingType
import com.dranotix.tickets.transfer.inapp.polling.response.PollingTransferStatus
import com.dranotix.tickets.transfer.inapp.polling.response.TransferPollingResponse

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CancelTransferPollingViewModel(
    private val transferPollingRepository: TransferPollingRepository<TransferPollingResponse.Cancel>
) :
    ViewModel() {

    /**
     * Only this class writes the mutable backing field, and observers see it read-only through
     * response.
     */
    private val _response: MutableLiveData<TransferPollingResponse.Cancel> = MutableLiveData()
    val response: LiveData<TransferPollingResponse.Cancel>
        get() = _response

    fun startPolling(
        pollingKey: String,
        pollingRate: Long,
        source: EventSource
    ) {
        // The coroutine is tied to viewModelScope and is cancelled once the ViewModel is cleared.
        viewModelScope.launch {
            // A pollingRate of 2000 delays the request by two seconds.
            delay(pollingRate)
            try {
                // The server result is published unchanged. A failed check is published as a
                // FAILED status, so observers can stop polling.
                _response.value =
                    transferPollingRepository.getPollingStatus(
                        source, TransferPollingType.Cancel(pollingKey)
                    )
            } catch (ex: Throwable) {
                // The fallback is a default Cancel whose status is set to the FAILED name string,
                // and every other field keeps its default.
                _response.value = TransferPollingResponse.Cancel().apply { status = PollingTransferStatus.FAILED.name }
            }
        }
    }


    class Factory(private val transferPollingRepository: TransferPollingRepository<TransferPollingResponse.Cancel>) :
        ViewModelProvider.Factory {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, and this class is always returned through an unchecked cast.
            return CancelTransferPollingViewModel(transferPollingRepository) as T
        }
    }
}
