/*
 * Feeds the competition map with fixed preview data in place of a live CompetitionMapUseCase.
 * pins() returns a publisher of eight pins of three kinds, and defaultMapCoordinates() resolves at
 * once to a point near most of those pins. refreshGroupedPlayersPins() does nothing, so the pin
 * list a caller receives never changes after it is emitted. No state is kept between calls, and
 * the methods can be called in any order.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.service.location.Location
import ca.renbedor.app.usecase.competition.CompetitionMapUseCase
import ca.renbedor.app.usecase.competition.PinViewData
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

/**
 * The two hole pins differ in their optional fields: hole "2" has no image and isFlag false, while
 * hole "3" has an image and isFlag true. Each of the two grouped-player pins holds a single
 * player. One player has an image URL and the other has null, and both carry a placeholder
 * resource.
 */
class CompetitionMapUseCasePreview : CompetitionMapUseCase {
    /**
     * Builds a new list on every call and wraps it with just, so separate callers get equal but
     * separately built lists. The uniqueId values run "1" to "8" with no duplicates, and each
     * numeric id matches its uniqueId. The four points of interest vary their optional text: the
     * first fills everything, the second has a blank name and description but has details, the
     * third has empty details, and the fourth has null details. This covers both the empty-string
     * and the null case.
     */
    override fun pins(): Publisher<List<PinViewData>> =
        just(
            listOf(
                PinViewData.PointOfInterestViewData(
                    uniqueId = "1",
                    poiCategoryId = "1",
                    coordinate = Location.Value(
                        latitude = 43.674545,
                        longitude = -79.535936
                    ),
                    id = 1,
                    iconUrl = "https://assets.example/preview/poi-category-food-bev.png",
                    hexColor = "#FF0000",
                    name = "POI 1",
                    description = "This is the first POI",
                    details = "<p>A publicly accessible bathroom.</p>\\r\\n<p>Is <b>wheelchair</b> accessible.</p",
                    detailImageUrl = "https://api.example/images/poi/sample.png"
                ),
                PinViewData.PointOfInterestViewData(
                    uniqueId = "2",
                    poiCategoryId = "2",
                    coordinate = Location.Value(
                        latitude = 43.675085,
                        longitude = -79.534952
                    ),
                    id = 2,
                    iconUrl = "https://assets.example/preview/poi-category-bathrooms.png",
                    hexColor = "#00FF00",
                    name = "",
                    description = "",
                    details = "<p>A publicly accessible bathroom.</p>\\r\\n<p>Is <b>wheelchair</b> accessible.</p",
                    detailImageUrl = null
                ),
                PinViewData.PointOfInterestViewData(
                    uniqueId = "3",
                    poiCategoryId = "1",
                    coordinate = Location.Value(
                        latitude = 43.674547,
                        longitude = -79.531866
                    ),
                    id = 3,
                    iconUrl = "https://assets.example/preview/poi-category-food-bev.png",
                    hexColor = "#0000FF",
                    name = "",
                    description = "",
                    details = "",
                    detailImageUrl = null
                ),
                PinViewData.PointOfInterestViewData(
                    uniqueId = "4",
                    poiCategoryId = "1",
                    coordinate = Location.Value(
                        latitude = 43.675520,
                        longitude = -79.531691
                    ),
                    id = 4,
                    iconUrl = "https://assets.example/preview/poi-category-food-bev.png",
                    hexColor = "#0000FF",
                    name = "",
                    description = "",
                    details = null,
                    detailImageUrl = null
                ),
                PinViewData.HoleViewData(
                    uniqueId = "5",
                    poiCategoryId = "1",
                    coordinate = Location.Value(
                        latitude = 43.675440,
                        longitude = -79.531691
                    ),
                    id = 5,
                    imageUrl = null,
                    holeNumber = "2",
                    par = "4",
                    yards = "500",
                    isFlag = false
                ),
                PinViewData.HoleViewData(
                    uniqueId = "6",
                    poiCategoryId = "1",
                    coordinate = Location.Value(
                        latitude = 43.675660,
                        longitude = -79.531691
                    ),
                    id = 6,
                    imageUrl = "https://images.example/holes/hole-01.jpg",
                    holeNumber = "3",
                    par = "5",
                    yards = "643",
                    isFlag = true
                ),
                PinViewData.GroupedPlayersViewData(
                    uniqueId = "7",
                    poiCategoryId = "1",
                    coordinate = Location.Value(45.543666, -73.800732),
                    players = listOf(
                        PinViewData.PlayerViewData(
                            id = 7,
                            imageUrl = "https://pga-tour-res.cloudinary.com/image/upload/c_fill,d_headshots_default.png,dpr_2.0,f_auto,g_face:center,h_350,q_auto,w_280/headshots_08793.png",
                            placeholder = VMDGolfImageResource.PLACEHOLDER_PLAYER_LPGA,
                            shortName = "C. Conners",
                            fullName = "Cory Conners",
                            score = "-2",
                            countryCode = "ca"
                        )
                    )
                ),
                PinViewData.GroupedPlayersViewData(
                    uniqueId = "8",
                    poiCategoryId = "1",
                    coordinate = Location.Value(48.416454, -66.647202),
                    players = listOf(
                        PinViewData.PlayerViewData(
                            id = 8,
                            imageUrl = null,
                            placeholder = VMDGolfImageResource.PLACEHOLDER_PLAYER_LPGA,
                            shortName = "C. Conners",
                            fullName = "Cory Conners",
                            score = "-2",
                            countryCode = "us"
                        )
                    )
                )
            )
        )

    /**
     * Resolves immediately and has no delay or failure path. The point 43.674460, -79.536965 lies
     * within about 0.005 degrees of the first six pins; for example, the first POI is at
     * 43.674545, -79.535936. The grouped-player pins at 45.54, -73.80 and 48.42, -66.65 lie
     * several degrees away from it.
     */
    override fun defaultMapCoordinates(): Promise<Location.Value> =
        Promise.resolve(Location.Value(43.674460, -79.536965))

    /**
     * Empty: pins() has no subject behind it to push new values into. After a call, the pins stay
     * exactly as first emitted.
     */
    override fun refreshGroupedPlayersPins() {
        // nothing
    }
}
