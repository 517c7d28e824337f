/*
 * Fetches a course's GPS details, vector shape data and scorecard through IGolfApi, then packages
 * them as IGolfGPSData for either a single course or two nine-hole courses joined into one 18-hole
 * round. Each download sends its three requests through safeCombine and checks the combined result
 * before resolving. If the checks fail, the promise rejects with NoGPSDataAvailable. For a
 * front/back pair, the back course's requests are sent only after the front course passes its
 * checks. Private helpers then merge the two sides, front first, and add 9 to every back-side hole
 * number. Each stage's error handler prints the failure message to standard output.
 */
package ca.renbedor.app.repository.impl

import ca.renbedor.app.http.IGolfApi
import ca.renbedor.app.model.igolf.IGolfGPSData
import ca.renbedor.app.model.igolf.IGolfGPSDetails
import ca.renbedor.app.model.igolf.IGolfGPSVectorData
import ca.renbedor.app.model.igolf.IGolfScorecardDetails
import ca.renbedor.app.model.igolf.gpsdetails.IGolfGPSList
import ca.renbedor.app.model.igolf.gpsvectordata.IGolfHole
import ca.renbedor.app.model.igolf.gpsvectordata.IGolfHoles
import ca.renbedor.app.model.igolf.gpsvectordata.IGolfShape
import ca.renbedor.app.model.igolf.gpsvectordata.IGolfShapes
import ca.renbedor.app.model.igolf.gpsvectordata.IGolfVectorGPSObject
import ca.renbedor.app.model.igolf.scorecard.IGolfScorecard
import ca.renbedor.app.repository.IGolfRepository
import ca.renbedor.app.usecase.score.holebyhole.NoGPSDataAvailable
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

/**
 * Holds no state besides the injected API, so each download call issues fresh requests and builds
 * new model objects instead of reusing earlier results.
 */
class IGolfRepositoryImpl(private val iGolfApi: IGolfApi) : IGolfRepository {
    /**
     * Resolves only when three checks pass: the GPS list has exactly holesCount entries, a vector
     * object is present, and the scorecard reports isValid. For example, holesCount 18 with a
     * 9-entry GPS list rejects even if the other two checks pass.
     */
    override fun downloadGPSData(courseId: String, holesCount: Int): Promise<IGolfGPSData> {
        // The destructuring below depends on safeCombine keeping argument order, so the values
        // arrive as details, then vector data, then scorecard. All three requests are built as
        // arguments before any result is examined.
        return Promise.from(
            safeCombine(
                iGolfApi.getCourseGPSDetails(courseId),
                iGolfApi.getCourseGPSVectorData(courseId),
                iGolfApi.getCourseScorecardDetails(courseId)
            )
        ).onSuccessReturn { (courseGPSDetails, courseGPSVectorData, courseScorecardDetails) ->
            return@onSuccessReturn if (courseGPSDetails.gpsList.size == holesCount &&
                courseGPSVectorData.vectorGPSObject != null &&
                courseScorecardDetails.isValid
            ) {
                // The first men's scorecard is the only scorecard used. courseId is recorded as
                // the course id, and the details object is passed both as its GPS list and as a
                // whole.
                Promise.resolve(
                    IGolfGPSData(
                        courseGPSDetails.gpsList,
                        courseGPSVectorData.vectorGPSObject,
                        courseGPSDetails,
                        courseGPSVectorData,
                        courseScorecardDetails.menScorecardList.first(),
                        courseId
                    )
                )
            } else {
                // All three failed checks produce the same NoGPSDataAvailable, so a caller cannot
                // tell from the error which check failed.
                Promise.reject(NoGPSDataAvailable())
            }
        }.onError {
            // Only prints the message; this handler is attached to the promise that the method
            // returns.
            println("GPS download error: ${it.message}")
        }
    }

    /**
     * Works in two stages. The front course needs only a non-empty GPS list, a vector object and a
     * valid scorecard. The total hole count is checked later, when both sides are present: front 9
     * plus back 9 gives 18 and passes, while front 18 plus back 9 gives 27 and rejects.
     */
    override fun downloadFrontAndBackGPSData(courseFrontId: String, courseBackId: String): Promise<IGolfGPSData> {
        return Promise.from(
            safeCombine(
                iGolfApi.getCourseGPSDetails(courseFrontId),
                iGolfApi.getCourseGPSVectorData(courseFrontId),
                iGolfApi.getCourseScorecardDetails(courseFrontId)
            )
        ).onSuccessReturn { (frontCourseGPSDetails, frontCourseGPSVectorData, frontCourseScorecardDetails) ->
            if (frontCourseGPSDetails.gpsList.isNotEmpty() &&
                frontCourseGPSVectorData.vectorGPSObject != null &&
                frontCourseScorecardDetails.isValid
            ) {
                // These back-course requests sit inside the front's success handler, so they are
                // never sent when the front fails its checks. This inner promise becomes the outer
                // promise's result, so the merged data or the back-stage rejection reaches the
                // caller.
                Promise.from(
                    safeCombine(
                        iGolfApi.getCourseGPSDetails(courseBackId),
                        iGolfApi.getCourseGPSVectorData(courseBackId),
                        iGolfApi.getCourseScorecardDetails(courseBackId)
                    )
                ).onSuccessReturn { (backCourseGPSDetails, backCourseGPSVectorData, backCourseScorecardDetails) ->
                    if (frontCourseGPSDetails.gpsList.size + backCourseGPSDetails.gpsList.size == 18 &&
                        backCourseGPSVectorData.vectorGPSObject != null &&
                        backCourseScorecardDetails.isValid
                    ) {
                        // The merged details hold the front's first nine entries, then the back's
                        // first nine renumbered 10 to 18.
                        val mergedGPSDetails = mergedGPSDetails(frontCourseGPSDetails, backCourseGPSDetails)
                        // The merge relies on both vector objects being non-null, which the front
                        // and back checks above have already required.
                        val mergedGPSVectorData = mergedGPSVectorData(frontCourseGPSVectorData, backCourseGPSVectorData)
                        // mergedScorecards always returns a one-element list, so first() takes
                        // that single merged scorecard.
                        val mergedScorecard = mergedScorecards(
                            frontCourseScorecardDetails, backCourseScorecardDetails
                        ).first()

                        // The merged values fill the main fields, and courseFrontId doubles as the
                        // course id. The unmerged front and back details and vector data are also
                        // kept, so either nine can still be read in its own numbering.
                        Promise.resolve(
                            IGolfGPSData(
                                mergedGPSDetails.gpsList,
                                mergedGPSVectorData.vectorGPSObject!!, // Checked previously
                                mergedGPSDetails,
                                mergedGPSVectorData,
                                mergedScorecard,
                                courseFrontId,
                                frontCourseId = courseFrontId,
                                backCourseId = courseBackId,
                                rawFrontGpsData = frontCourseGPSDetails,
                                rawBackGpsData = backCourseGPSDetails,
                                rawFrontVectorData = frontCourseGPSVectorData,
                                rawBackVectorData = backCourseGPSVectorData
                            )
                        )
                    } else {
                        // Reached when the hole counts do not add up to 18, the back vector object
                        // is missing, or the back scorecard is invalid, even though the front
                        // already passed.
                        Promise.reject(NoGPSDataAvailable())
                    }
                }.onError {
                    // Prints failures from the back stage, including both its requests and the
                    // rejection above.
                    println("GPS download error: ${it.message}")
                }
            } else {
                // Rejecting here ends the chain before any back-course request is made.
                Promise.reject(NoGPSDataAvailable())
            }
        }.onError {
            // Prints failures that reach the outer promise, which also receives whatever the
            // nested back-stage promise produced.
            println("GPS download error: ${it.message}")
        }
    }

    /**
     * Requires at least nine entries on each side, because subList(0, 9) throws
     * IndexOutOfBoundsException on a shorter list. The error details, status and error message
     * come from the front only, so the back's values for these fields are dropped.
     */
    private fun mergedGPSDetails(
        frontGPSDetails: IGolfGPSDetails,
        backGPSDetails: IGolfGPSDetails
    ) = IGolfGPSDetails(
        gpsList = listOf(
            frontGPSDetails.gpsList.subList(0, 9),
            backGPSDetails.backGPSList()
        ).flatten(),
        errorDetails = frontGPSDetails.errorDetails,
        status = frontGPSDetails.status,
        errorMessage = frontGPSDetails.errorMessage
    )

    /**
     * Combines the first men's scorecard of each course. Handicap and par lists are the first nine
     * of the front followed by the first nine of the back, with the back's handicap values copied
     * unchanged.
     */
    private fun mergedScorecards(
        frontMenScorecard: IGolfScorecardDetails,
        backMenScorecard: IGolfScorecardDetails
    ): List<IGolfScorecard> {
        // Like the single-course path, this reads only the first entry of each menScorecardList
        // and ignores any others.
        val frontScorecard = frontMenScorecard.menScorecardList.first()
        val backScorecard = backMenScorecard.menScorecardList.first()

        // These sums cover each side's whole parHole list, not just the first nine. For example, a
        // front total of 36 and a back total of 35 give parOut 36, parIn 35 and parTotal 71.
        val backHolePar = backScorecard.parHole.sum()
        val frontHolePar = frontScorecard.parHole.sum()

        return listOf(
            IGolfScorecard(
                hcpHole = listOf(
                    frontScorecard.hcpHole.subList(0, 9),
                    backScorecard.hcpHole.subList(0, 9)
                ).flatten(),
                parHole = listOf(
                    frontScorecard.parHole.subList(0, 9),
                    backScorecard.parHole.subList(0, 9)
                ).flatten(),
                parIn = backHolePar,
                parOut = frontHolePar,
                parTotal = backHolePar + frontHolePar
            )
        )
    }

    /**
     * Merges fourteen shape categories with the same rule. A category is null only when both sides
     * lack it; otherwise the shape counts add, with a missing side counted as 0, and the shape
     * lists are joined front first. The categories are passed by position, so their order must
     * match IGolfVectorGPSObject's constructor.
     */
    private fun mergedGPSVectorData(
        frontGPSVectorData: IGolfGPSVectorData,
        backGPSVectorData: IGolfGPSVectorData
    ): IGolfGPSVectorData {
        // Both !! assertions hold only because every caller in this class checked vectorGPSObject
        // first. A new caller without that check would get a NullPointerException here.
        val frontGPSVectorDataObject = frontGPSVectorData.vectorGPSObject!! // Checked previously
        val backGPSVectorDataObject = backGPSVectorData.vectorGPSObject!! // Checked previously

        return IGolfGPSVectorData(
            IGolfVectorGPSObject(
                if (frontGPSVectorDataObject.background == null &&
                    backGPSVectorDataObject.background == null
                ) {
                    null
                } else {
                    // For example, front background with shapeCount 3 and back background absent
                    // gives count 3 and only the front's shapes. listOfNotNull also skips a side
                    // whose shapes or shape list is null while it still has a count.
                    IGolfShapes(
                        (frontGPSVectorDataObject.background?.shapeCount ?: 0) +
                                (backGPSVectorDataObject.background?.shapeCount ?: 0),
                        IGolfShape(
                            listOfNotNull(
                                frontGPSVectorDataObject.background?.shapes?.shape,
                                backGPSVectorDataObject.background?.shapes?.shape
                            ).flatten()
                        )
                    )
                },
                if (frontGPSVectorDataObject.clubhouse == null &&
                    backGPSVectorDataObject.clubhouse == null
                ) {
                    null
                } else {
                    // Same rule as background. If one side's clubhouse has a null inner shape
                    // list, its shapeCount is still added even though none of its shapes are
                    // included.
                    IGolfShapes(
                        (frontGPSVectorDataObject.clubhouse?.shapeCount ?: 0) +
                                (backGPSVectorDataObject.clubhouse?.shapeCount ?: 0),
                        IGolfShape(
                            listOfNotNull(
                                frontGPSVectorDataObject.clubhouse?.shapes?.shape,
                                backGPSVectorDataObject.clubhouse?.shapes?.shape
                            ).flatten()
                        )
                    )
                },
                if (frontGPSVectorDataObject.tree == null &&
                    backGPSVectorDataObject.tree == null
                ) {
                    null
                } else {
                    IGolfShapes(
                        (frontGPSVectorDataObject.tree?.shapeCount ?: 0) +
                                (backGPSVectorDataObject.tree?.shapeCount ?: 0),
                        IGolfShape(
                            listOfNotNull(
                                frontGPSVectorDataObject.tree?.shapes?.shape,
                                backGPSVectorDataObject.tree?.shapes?.shape
                            ).flatten()
                        )
                    )
                },
                if (frontGPSVectorDataObject.rock == null &&
                    backGPSVectorDataObject.rock == null
                ) {
                    null
                } else {
                    IGolfShapes(
                        (frontGPSVectorDataObject.rock?.shapeCount ?: 0) +
                                (backGPSVectorDataObject.rock?.shapeCount ?: 0),
                        IGolfShape(
                            listOfNotNull(
                                frontGPSVectorDataObject.rock?.shapes?.shape,
                                backGPSVectorDataObject.rock?.shapes?.shape
                            ).flatten()
                        )
                    )
                },
                if (frontGPSVectorDataObject.lava == null &&
                    backGPSVectorDataObject.lava == null
                ) {
                    null
                } else {
                    IGolfShapes(
                        (frontGPSVectorDataObject.lava?.shapeCount ?: 0) +
                                (backGPSVectorDataObject.lava?.shapeCount ?: 0),
                        IGolfShape(
                            listOfNotNull(
                                frontGPSVectorDataObject.lava?.shapes?.shape,
                                backGPSVectorDataObject.lava?.shapes?.shape
                            ).flatten()
                        )
                    )
                },
                if (frontGPSVectorDataObject.creek == null &&
                    backGPSVectorDataObject.creek == null
                ) {
                    null
                } else {
                    IGolfShapes(
                        (frontGPSVectorDataObject.creek?.shapeCount ?: 0) +
                                (backGPSVectorDataObject.creek?.shapeCount ?: 0),
                        IGolfShape(
                            listOfNotNull(
                                frontGPSVectorDataObject.creek?.shapes?.shape,
                                backGPSVectorDataObject.creek?.shapes?.shape
                            ).flatten()
                        )
                    )
                },
                if (frontGPSVectorDataObject.bridge == null &&
                    backGPSVectorDataObject.bridge == null
                ) {
                    null
                } else {
                    IGolfShapes(
                        (frontGPSVectorDataObject.bridge?.shapeCount ?: 0) +
                                (backGPSVectorDataObject.bridge?.shapeCount ?: 0),
                        IGolfShape(
                            listOfNotNull(
                                frontGPSVectorDataObject.bridge?.shapes?.shape,
                                backGPSVectorDataObject.bridge?.shapes?.shape
                            ).flatten()
                        )
                    )
                },
                if (frontGPSVectorDataObject.vegetation == null &&
                    backGPSVectorDataObject.vegetation == null
                ) {
                    null
                } else {
                    IGolfShapes(
                        (frontGPSVectorDataObject.vegetation?.shapeCount ?: 0) +
                                (backGPSVectorDataObject.vegetation?.shapeCount ?: 0),
                        IGolfShape(
                            listOfNotNull(
                                frontGPSVectorDataObject.vegetation?.shapes?.shape,
                                backGPSVectorDataObject.vegetation?.shapes?.shape
                            ).flatten()
                        )
                    )
                },
                if (frontGPSVectorDataObject.sand == null &&
                    backGPSVectorDataObject.sand == null
                ) {
                    null
                } else {
                    // Sand follows the same rule: present on either side keeps the category, and
                    // front shapes come before back shapes in the merged list.
                    IGolfShapes(
                        (frontGPSVectorDataObject.sand?.shapeCount ?: 0) +
                                (backGPSVectorDataObject.sand?.shapeCount ?: 0),
                        IGolfShape(
                            listOfNotNull(
                                frontGPSVectorDataObject.sand?.shapes?.shape,
                                backGPSVectorDataObject.sand?.shapes?.shape
                            ).flatten()
                        )
                    )
                },
                if (frontGPSVectorDataObject.path == null &&
                    backGPSVectorDataObject.path == null
                ) {
                    null
                } else {
                    IGolfShapes(
                        (frontGPSVectorDataObject.path?.shapeCount ?: 0) +
                                (backGPSVectorDataObject.path?.shapeCount ?: 0),
                        IGolfShape(
                            listOfNotNull(
                                frontGPSVectorDataObject.path?.shapes?.shape,
                                backGPSVectorDataObject.path?.shapes?.shape
                            ).flatten()
                        )
                    )
                },
                if (frontGPSVectorDataObject.ocean == null &&
                    backGPSVectorDataObject.ocean == null
                ) {
                    null
                } else {
                    IGolfShapes(
                        (frontGPSVectorDataObject.ocean?.shapeCount ?: 0) +
                                (backGPSVectorDataObject.ocean?.shapeCount ?: 0),
                        IGolfShape(
                            listOfNotNull(
                                frontGPSVectorDataObject.ocean?.shapes?.shape,
                                backGPSVectorDataObject.ocean?.shapes?.shape
                            ).flatten()
                        )
                    )
                },
                if (frontGPSVectorDataObject.pond == null &&
                    backGPSVectorDataObject.pond == null
                ) {
                    null
                } else {
                    IGolfShapes(
                        (frontGPSVectorDataObject.pond?.shapeCount ?: 0) +
                                (backGPSVectorDataObject.pond?.shapeCount ?: 0),
                        IGolfShape(
                            listOfNotNull(
                                frontGPSVectorDataObject.pond?.shapes?.shape,
                                backGPSVectorDataObject.pond?.shapes?.shape
                            ).flatten()
                        )
                    )
                },
                if (frontGPSVectorDataObject.lake == null &&
                    backGPSVectorDataObject.lake == null
                ) {
                    null
                } else {
                    IGolfShapes(
                        (frontGPSVectorDataObject.lake?.shapeCount ?: 0) +
                                (backGPSVectorDataObject.lake?.shapeCount ?: 0),
                        IGolfShape(
                            listOfNotNull(
                                frontGPSVectorDataObject.lake?.shapes?.shape,
                                backGPSVectorDataObject.lake?.shapes?.shape
                            ).flatten()
                        )
                    )
                },
                if (frontGPSVectorDataObject.water == null &&
                    backGPSVectorDataObject.water == null
                ) {
                    null
                } else {
                    // Water is the last shape category; the holes list and the summed holeCount
                    // follow it in the constructor's positional order.
                    IGolfShapes(
                        (frontGPSVectorDataObject.water?.shapeCount ?: 0) +
                                (backGPSVectorDataObject.water?.shapeCount ?: 0),
                        IGolfShape(
                            listOfNotNull(
                                frontGPSVectorDataObject.water?.shapes?.shape,
                                backGPSVectorDataObject.water?.shapes?.shape
                            ).flatten()
                        )
                    )
                },
                IGolfHoles(
                    listOfNotNull(
                        frontGPSVectorDataObject.holes?.hole,
                        backGPSVectorData.backGPSVectorDataHoles
                    ).flatten()
                ),
                frontGPSVectorDataObject.holeCount + backGPSVectorDataObject.holeCount
            ),
            frontGPSVectorData.errorDetails,
            frontGPSVectorData.status,
            frontGPSVectorData.errorMessage
        )
    }

    /**
     * Returns the back course's holes with 9 added to each holeNumber, so hole 1 becomes 10, and
     * copies the geometry unchanged. Returns null when the holes wrapper or its list is null;
     * listOfNotNull then drops the back side, leaving only the front's holes while holeCount still
     * includes the back's count.
     */
    private val IGolfGPSVectorData.backGPSVectorDataHoles: List<IGolfHole>?
        get() = this.vectorGPSObject!!.holes?.hole?.map { hole ->
            IGolfHole(
                holeNumber = hole.holeNumber + 9,
                greenCenter = hole.greenCenter,
                perimeter = hole.perimeter,
                teeBox = hole.teeBox,
                bunker = hole.bunker,
                fairway = hole.fairway,
                centralPath = hole.centralPath,
                teeBoxCenter = hole.teeBoxCenter
            )
        }

    /**
     * Takes the first nine GPS entries and adds 9 to each holeNumber, so hole 3 becomes 12, while
     * every coordinate, tee and custom point is copied unchanged. Fewer than nine entries makes
     * subList throw IndexOutOfBoundsException.
     */
    private fun IGolfGPSDetails.backGPSList(): List<IGolfGPSList> = gpsList.subList(0, 9).map { orig ->
        IGolfGPSList(
            holeNumber = orig.holeNumber + 9,
            frontLat = orig.frontLat,
            frontLon = orig.frontLon,
            centerLat = orig.centerLat,
            centerLon = orig.centerLon,
            backLat = orig.backLat,
            backLon = orig.backLon,
            teeLat1 = orig.teeLat1,
            teeLon1 = orig.teeLon1,
            teeLat2 = orig.teeLat2,
            teeLon2 = orig.teeLon2,
            teeLat3 = orig.teeLat3,
            teeLon3 = orig.teeLon3,
            teeLat4 = orig.teeLat4,
            teeLon4 = orig.teeLon4,
            teeLat5 = orig.teeLat5,
            teeLon5 = orig.teeLon5,
            customLat1 = orig.customLat1,
            customLon1 = orig.customLon1,
            customName1 = orig.customName1,
            customDesc1 = orig.customDesc1,
            customLat2 = orig.customLat2,
            customLon2 = orig.customLon2,
            customName2 = orig.customName2,
            customDesc2 = orig.customDesc2,
            customLat3 = orig.customLat3,
            customLon3 = orig.customLon3,
            customName3 = orig.customName3,
            customDesc3 = orig.customDesc3,
            customLat4 = orig.customLat4,
            customLon4 = orig.customLon4,
            customName4 = orig.customName4,
            customDesc4 = orig.customDesc4
        )
    }
}
