/*
 * Declares hall of fame reads in two stream styles. Course items come as a reactive-streams
 * Publisher, while section lists and section details come as a Kotlin Flow, all wrapped in
 * DataState.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.http.response.HallOfFameItemList
import ca.renbedor.app.http.response.HallOfFameSectionItems
import ca.renbedor.app.http.response.HallOfFameSectionList
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import org.reactivestreams.Publisher

interface HallOfFameRepository {
    fun hallOfFameCourseItems(): Publisher<DataState<HallOfFameItemList, Throwable>>
    fun hallOfFameSectionDetails(sectionId: Int):
            Flow<DataState<HallOfFameSectionItems, Throwable>>

    fun hallOfFameSections():
            Flow<DataState<HallOfFameSectionList, Throwable>>
    }
