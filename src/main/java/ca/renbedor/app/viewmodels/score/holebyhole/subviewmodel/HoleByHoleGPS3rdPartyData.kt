/*
 * Groups third-party GPS data for one course: untyped data, parsed vector data and scorecard,
 * course IDs, and raw JSON strings.
 */
package ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel

import ca.renbedor.app.model.igolf.gpsvectordata.IGolfVectorGPSObject
import ca.renbedor.app.model.igolf.scorecard.IGolfScorecard

/**
 * The front and back fields are all nullable, and each side has a course ID plus GPS and vector
 * JSON.
 */
data class HoleByHoleGPS3rdPartyData(
    val data: List<Any>,
    val vectorData: IGolfVectorGPSObject,
    val scorecard: IGolfScorecard,
    val iGolfCourseId: String,
    val iGolfFrontCourseId: String?,
    val iGolfBackCourseId: String?,
    val jsonGpsData: String,
    val jsonVectorData: String,
    val jsonFrontGpsData: String?,
    val jsonFrontVectorData: String?,
    val jsonBackGpsData: String?,
    val jsonBackVectorData: String?
)
