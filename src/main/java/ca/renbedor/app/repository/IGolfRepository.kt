/*
 * Declares GPS data downloads, for one course id with a hole count or for separate front and back
 * course ids.
 */
package ca.renbedor.app.repository

import ca.renbedor.app.model.igolf.IGolfGPSData
import com.dralanor.trikot.streams.reactive.promise.Promise

interface IGolfRepository {
    fun downloadGPSData(courseId: String, holesCount: Int): Promise<IGolfGPSData>
    fun downloadFrontAndBackGPSData(
        courseFrontId: String,
        courseBackId: String
    ): Promise<IGolfGPSData>

}
