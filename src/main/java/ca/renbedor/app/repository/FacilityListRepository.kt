/*
 * Declares facility searches: one by keywords and location, another limited to Canada.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.model.Facility
import ca.renbedor.app.service.location.Location
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface FacilityListRepository {
    /**
     * Keywords are non-null and location is a full Location, unlike the course search's nullable
     * keywords and Location.Value.
     */
    fun facilityList(keywords: String, location: Location): Publisher<DataState<List<Facility>, Throwable>>
    fun facilityListInCanada(): Publisher<DataState<List<Facility>, Throwable>>
}
