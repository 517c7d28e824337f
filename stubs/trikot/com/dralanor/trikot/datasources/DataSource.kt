// Stand-in for the missing com.dralanor.trikot library (datasources), written from this project's callers.
package com.dralanor.trikot.datasources

import org.reactivestreams.Publisher

/**
 * Something read by request, whose value can be saved for a request.
 */
interface DataSource<R : DataSourceRequest, T> {
    fun read(request: R): Publisher<DataState<T, Throwable>>

    fun save(request: R, data: T?)
}
