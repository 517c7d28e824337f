// Stand-in for the missing com.dralanor.trikot library (datasources), written from this project's callers.
package com.dralanor.trikot.datasources

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.cancellable.CancellableManager
import org.reactivestreams.Publisher

/**
 * The reading logic shared by the data sources. One state publisher is kept per cacheable id, so
 * all readers of an id see the same states. A read answers from the value kept in memory while
 * [isFresh] says so (unless the request asks to refresh); otherwise it tries [cacheDataSource]
 * (when there is one), then the source itself ([internalRead]), saving what the source gives in
 * the cache data source.
 * While the source is asked, the state is pending with the value known so far; a failure gives an
 * error state with that value.
 */
abstract class BaseDataSource<R : DataSourceRequest, V>(
    private val cacheDataSource: DataSource<R, V>?
) : DataSource<R, V> {
    private val states = mutableMapOf<String, BehaviorSubject<DataState<V, Throwable>>>()
    private val fetching = mutableSetOf<String>()

    /**
     * Reads the value from the source itself.
     */
    abstract fun internalRead(request: R): Promise<V>

    /**
     * Whether a value kept in memory may still answer a read.
     */
    protected abstract fun isFresh(value: V): Boolean

    override fun read(request: R): Publisher<DataState<V, Throwable>> {
        val id = request.cacheableId
        val (subject, start) = synchronized(this) {
            val subject = states.getOrPut(id) { Publishers.behaviorSubject() }
            val current = subject.valueOrNull()
            val kept = current?.data
            val needsRead = id !in fetching && when {
                request.requestType == DataSourceRequest.Type.REFRESH_CACHE -> true
                current == null -> true
                current is DataState.Error -> true
                kept == null -> current !is DataState.Pending
                else -> !isFresh(kept)
            }
            if (needsRead) fetching.add(id)
            subject to needsRead
        }
        if (start) {
            val known = subject.valueOrNull()?.data
            val useCache = request.requestType == DataSourceRequest.Type.USE_CACHE && cacheDataSource != null
            subject.value = DataState.Pending(known)
            if (useCache) readCache(request, subject, known) else fetch(request, subject, known)
        }
        return subject
    }

    private fun readCache(request: R, subject: BehaviorSubject<DataState<V, Throwable>>, known: V?) {
        val cache = cacheDataSource ?: return fetch(request, subject, known)
        val cancellableManager = CancellableManager()
        var handled = false
        cache.read(request).subscribe(cancellableManager, { state ->
            if (handled) return@subscribe
            when (state) {
                is DataState.Pending -> Unit
                is DataState.Data -> {
                    handled = true
                    cancellableManager.cancel()
                    if (isFresh(state.value)) {
                        finish(request, subject, DataState.Data(state.value))
                    } else {
                        subject.value = DataState.Pending(state.value)
                        fetch(request, subject, state.value)
                    }
                }
                is DataState.Error -> {
                    handled = true
                    cancellableManager.cancel()
                    fetch(request, subject, known)
                }
            }
        })
    }

    private fun fetch(request: R, subject: BehaviorSubject<DataState<V, Throwable>>, known: V?) {
        val promise = try {
            internalRead(request)
        } catch (t: Throwable) {
            Promise.reject(t)
        }
        promise
            .onSuccess { value ->
                cacheDataSource?.save(request, value)
                finish(request, subject, DataState.Data(value))
            }
            .onError { error -> finish(request, subject, DataState.Error(error, known)) }
    }

    private fun finish(request: R, subject: BehaviorSubject<DataState<V, Throwable>>, state: DataState<V, Throwable>) {
        synchronized(this) { fetching.remove(request.cacheableId) }
        subject.value = state
    }

    /**
     * Saves [data] in the cache data source, if there is one.
     */
    override fun save(request: R, data: V?) {
        cacheDataSource?.save(request, data)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <S> BehaviorSubject<S>.valueOrNull(): S? = (this as BehaviorSubject<S?>).value
}

/**
 * A data source whose values expire: a kept value answers reads until its expiry.
 */
abstract class BaseExpiringDataSource<R : DataSourceRequest, T, V : ExpiringValue<T>>(
    dataSource: DataSource<R, V>? = null
) : BaseDataSource<R, V>(dataSource) {
    override fun isFresh(value: V): Boolean = !value.isExpired
}

/**
 * A data source whose kept values never expire: only a refresh asks the source again.
 */
abstract class BaseHotDataSource<R : DataSourceRequest, T>(
    dataSource: DataSource<R, T>? = null
) : BaseDataSource<R, T>(dataSource) {
    override fun isFresh(value: T): Boolean = true
}
