/*
 * Pages data over reactive publishers. A lazily built set pairs the subclass's first-page
 * publisher with a behavior subject that holds all later pages merged together, and combines both
 * into the result stream that read returns. fetchNextPage runs on a serial queue behind an
 * in-progress flag, takes one snapshot of the current result, asks the subclass for the next page
 * and merges it into the later-pages subject. refresh empties that subject before refreshing the
 * first page, and clear drops the whole set so the next call builds a fresh one.
 */
package ca.renbedor.app.datasource

import ca.renbedor.app.extensions.data
import ca.renbedor.app.stream.Optional
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.SynchronousSerialQueue
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

abstract class BasePageableDataSource<DATA_TYPE> : PageableDataSource<DATA_TYPE> {

    private val serialQueue = SynchronousSerialQueue()
    /**
     * True while a next-page request runs; it is set only inside the serial queue and reset on
     * every completion path, including when there is no data and when there is no further page.
     */
    private val fetchingNextPageInProgress = AtomicReference(false)

    /**
     * Holds the current publisher set, or an empty Optional before first use and after clear.
     */
    private val publishers = AtomicReference(Optional<PageablePublishers<DATA_TYPE>?>(null))

    override fun read(): Publisher<DataState<DATA_TYPE, Throwable>> {
        return getPublishers().resultsPublisher
    }

    override fun refresh() {
        // Clears the later pages first, so the combined result falls back to the first page alone.
        getPublishers().otherPagesPublisher.setValue(Optional(null))
        refreshFirstPage()
    }

    override fun fetchNextPage() {
        serialQueue.dispatch {
            if (!fetchingNextPageInProgress.value) {
                fetchingNextPageInProgress.setOrThrow(false, true)

                // Reads one current result, because the fetch needs the pages loaded so far as its
                // starting point.
                getPublishers().resultsPublisher.first().subscribe(CancellableManager()) { currentData ->
                    val currentDataValue = currentData.data
                    if (currentDataValue != null) {
                        doFetchNextPage(currentDataValue)
                    } else {
                        // No data is loaded yet, so release the flag and let a later call try
                        // again.
                        fetchingNextPageInProgress.setOrThrow(true, false)
                    }
                }
            }
        }
    }

    override fun hasNextPage(): Publisher<Boolean> {
        return getPublishers().resultsPublisher.map { currentData -> currentData.data?.let { internalHasNextPage(it) } ?: false }
    }

    override fun clear() {
        // Compare-and-set against the value just read; the next getPublishers call rebuilds the
        // set from firstPagePublisher.
        publishers.compareAndSet(publishers.value, Optional(null))
    }

    abstract fun firstPagePublisher(): Publisher<DataState<DATA_TYPE, Throwable>>
    abstract fun refreshFirstPage()
    abstract fun internalHasNextPage(currentData: DATA_TYPE): Boolean
    abstract fun internalFetchNextPage(currentData: DATA_TYPE): Promise<DATA_TYPE>
    abstract fun mergePagesData(
        oldData: DATA_TYPE?,
        newData: DATA_TYPE?
    ): DATA_TYPE?

    private fun doFetchNextPage(currentData: DATA_TYPE) {
        if (internalHasNextPage(currentData)) {
            internalFetchNextPage(currentData)
                .onSuccess { newData ->
                    val otherPages = getPublishers().otherPagesPublisher
                    // Later pages merged so far. This is null before the first next-page fetch and
                    // after refresh, so the first fetch merges null with the new page.
                    val currentOtherPages = otherPages.value?.value?.data
                    val mergedData = mergePagesData(currentOtherPages, newData)
                    // A null merge result is published as an error state rather than skipped.
                    otherPages.setValue(Optional(mergedData?.let { DataState.data(it) } ?: DataState.error(Throwable("No data in fetchNextPage!?!"))))
                }.onError { error ->
                    println("BasePageableDataSource fetching next page error: $error")
                }.finally {
                    fetchingNextPageInProgress.setOrThrow(true, false)
                }
        } else {
            fetchingNextPageInProgress.setOrThrow(true, false)
        }
    }

    private fun mergePublishers(
        firstPagePublisher: Publisher<DataState<DATA_TYPE, Throwable>>,
        otherPagesPublisher: Publisher<Optional<DataState<DATA_TYPE, Throwable>?>>
    ): Publisher<DataState<DATA_TYPE, Throwable>> {

        return firstPagePublisher.safeCombine(otherPagesPublisher)
            .map { (firstPage, otherPages) ->
                val first = firstPage
                val other = otherPages.value

                // With no later pages, the first-page state passes through unchanged. Otherwise
                // the first page's state wins, except when it is Data and the later pages are
                // pending, which yields pending; each branch carries the merged data.
                other?.let {
                    val mergedDataState = when (first) {
                        is DataState.Pending -> DataState.pending(mergePagesData(first.data, other.data))
                        is DataState.Data -> {
                            if (other.isPending()) {
                                DataState.pending(mergePagesData(first.data, other.data))
                            } else {
                                val mergedData = mergePagesData(first.data, other.data)
                                mergedData?.let { DataState.data(it) } ?: DataState.error(Throwable("No data in mergePublishers!?!"))
                            }
                        }
                        is DataState.Error -> DataState.error(first.error, mergePagesData(first.data, other.data))
                    }

                    mergedDataState?.let { mergedDataStateValue -> mergedDataStateValue } ?: first
                } ?: first
            }

    }

    private fun getPublishers(): PageablePublishers<DATA_TYPE> {
        // Built on first use; firstPagePublisher is called once per set, so it is called again
        // after clear.
        return publishers.value.value ?: run {
            val newDataPublisher = firstPagePublisher()
            val mutablePublisher = Publishers.behaviorSubject(Optional<DataState<DATA_TYPE, Throwable>?>(null))

            savePublishers(
                PageablePublishers(
                    newDataPublisher,
                    mutablePublisher,
                    mergePublishers(
                        firstPagePublisher = newDataPublisher,
                        otherPagesPublisher = mutablePublisher
                    )
                )
            )
        }
    }

    private fun savePublishers(pageablePublishers: PageablePublishers<DATA_TYPE>): PageablePublishers<DATA_TYPE> {
        // If the swap fails, getPublishers runs again and returns whatever set is stored by then,
        // or builds another.
        return if (publishers.compareAndSet(publishers.value, Optional(pageablePublishers))) {
            pageablePublishers
        } else {
            getPublishers()
        }
    }

    private data class PageablePublishers<DATA_TYPE>(
        val firstPagePublisher: Publisher<DataState<DATA_TYPE, Throwable>>,
        val otherPagesPublisher: BehaviorSubject<Optional<DataState<DATA_TYPE, Throwable>?>>,
        val resultsPublisher: Publisher<DataState<DATA_TYPE, Throwable>>
    )
}
