/*
 * Exposes three hall of fame reads, each backed by its own data source, and unwraps each response
 * envelope to its data payload. Course items are returned as a reactive Publisher, while sections
 * and section details are converted to coroutine Flows.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.datasource.halloffame.HallOfFameCourseItemDataSourceRequest
import ca.renbedor.app.datasource.halloffame.HallOfFameCourseItemsDataSource
import ca.renbedor.app.datasource.halloffame.HallOfFameSectionItemsDataSource
import ca.renbedor.app.datasource.halloffame.HallOfFameSectionItemsDataSourceRequest
import ca.renbedor.app.datasource.halloffame.HallOfFameSectionsDataSource
import ca.renbedor.app.datasource.halloffame.HallOfFameSectionsDataSourceRequest
import ca.renbedor.app.http.response.HallOfFameCourseItemsResponse
import ca.renbedor.app.http.response.HallOfFameItemList
import ca.renbedor.app.http.response.HallOfFameSectionItems
import ca.renbedor.app.http.response.HallOfFameSectionItemsResponse
import ca.renbedor.app.http.response.HallOfFameSectionList
import ca.renbedor.app.http.response.HallOfFameSectionsResponse
import ca.renbedor.app.repository.HallOfFameRepository
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import org.reactivestreams.Publisher

class HallOfFameRepositoryImpl(
    private val courseItemsDataSource: HallOfFameCourseItemsDataSource,
    private val sectionsDataSource: HallOfFameSectionsDataSource,
    private val sectionItemsDataSource: HallOfFameSectionItemsDataSource
) : HallOfFameRepository {
    override fun hallOfFameCourseItems(): Publisher<DataState<HallOfFameItemList, Throwable>> {
        // The cast assumes the data source's value is a HallOfFameCourseItemsResponse; any other
        // type throws a ClassCastException inside mapData.
        return courseItemsDataSource.read(HallOfFameCourseItemDataSourceRequest()).mapData { (it.value as HallOfFameCourseItemsResponse).data }
    }

    override fun hallOfFameSections(): Flow<DataState<HallOfFameSectionList, Throwable>> {
        // asFlow subscribes to the Publisher only when the Flow is collected.
        return sectionsDataSource.read(HallOfFameSectionsDataSourceRequest()).mapData { (it.value as HallOfFameSectionsResponse).data }.asFlow()
    }

    override fun hallOfFameSectionDetails(sectionId: Int): Flow<DataState<HallOfFameSectionItems, Throwable>> {
        // The section id goes into the request, so each section gets its own request to the data
        // source. The cast relies on the same assumption as the course items.
        return sectionItemsDataSource.read(HallOfFameSectionItemsDataSourceRequest(sectionId)).mapData { (it.value as HallOfFameSectionItemsResponse).data }.asFlow()
    }
}
