/*
 * Declares a keyword facility search whose results stream as data states that can hold a list, a
 * pending state or an error.
 */
package ca.renbedor.app.usecase.facility

import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

interface FacilityListUseCase {
    fun getList(keywords: String): Publisher<DataState<List<FacilityListViewData>, Throwable>>
}
