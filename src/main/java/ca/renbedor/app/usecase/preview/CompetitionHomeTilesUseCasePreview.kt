/*
 * Simulates the competition home tiles feed for previews, driven by a PreviewState held in a
 * behavior subject. tiles() maps every state the subject holds to a DataState: pending for
 * LOADING, an error for ERROR, and a fixed list of tiles for DATA. refresh() pushes LOADING into
 * the same subject and, two seconds later, DATA, so a subscriber to tiles() sees pending followed
 * by data. Activity lookups are not simulated and always fail.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.competition.ActivityHomeTileViewData
import ca.renbedor.app.usecase.competition.CompetitionHomeTile
import ca.renbedor.app.usecase.competition.CompetitionHomeTilesUseCase
import ca.renbedor.app.usecase.competition.LeaderboardPlayerHomeTileViewData
import ca.renbedor.app.usecase.competition.POIHomeTileViewData
import ca.renbedor.app.usecase.competition.SocialNewsTileViewData
import ca.renbedor.app.viewmodels.ads.AdSize
import ca.renbedor.app.vmd.preview.PreviewState
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.delay
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

/**
 * The constructor's state is only the starting value; refresh() replaces it later.
 */
class CompetitionHomeTilesUseCasePreview(state: PreviewState) : CompetitionHomeTilesUseCase {
    /**
     * Holds the current preview state. A behavior subject keeps its latest value, so a subscriber
     * arriving after a refresh still receives the state in effect at that moment, beginning with
     * the constructor's state.
     */
    private val internalState: BehaviorSubject<PreviewState> = Publishers.behaviorSubject(state)

    /**
     * Each emission of internalState runs the when below and builds a fresh list. Tile objects are
     * therefore new instances on every state change rather than reused between emissions.
     */
    override fun tiles(): Publisher<DataState<List<CompetitionHomeTile>, Throwable>> {
        return internalState.map { state ->
            when (state) {
                // LOADING becomes a pending DataState with no value.
                PreviewState.LOADING -> DataState.pending()
                // ERROR carries a bare Throwable with no message or cause, so only a generic
                // failure can be derived from it.
                PreviewState.ERROR -> DataState.error(Throwable())
                PreviewState.DATA -> {
                    // Tiles appear in this order: a leaderboard of six players, two activities,
                    // two POI categories, one banner ad with an empty callback, a title, then two
                    // news items. Some players have null image URLs, and the second activity has
                    // nulls for two of its strings.
                    DataState.data(
                        listOf(
                            CompetitionHomeTile.Leaderboard(
                                listOf(
                                    LeaderboardPlayerHomeTileViewData(1, "https://pga-tour-res.cloudinary.com/image/upload/c_fill,d_headshots_default.png,dpr_2.0,f_auto,g_face:center,h_350,q_auto,w_280/headshots_39997.png", VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA, "ca", "C. Conners", "Corry Conners", "-5", "T1", true),
                                    LeaderboardPlayerHomeTileViewData(2, "https://pga-tour-res.cloudinary.com/image/upload/c_fill,d_headshots_default.png,dpr_2.0,f_auto,g_face:center,h_350,q_auto,w_280/headshots_28237.png", VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA, "us", "R. McIlroy", "Roy McIlroy", "-4", "2", false),
                                    LeaderboardPlayerHomeTileViewData(3, null, VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA, "us", "D. Johnson", "Dan Johnson", "-1", "T99", false),
                                    LeaderboardPlayerHomeTileViewData(4, null, VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA, "us", "M. Hughes", "Matt Hughes", "+1", "T99", true),
                                    LeaderboardPlayerHomeTileViewData(5, "https://pga-tour-res.cloudinary.com/image/upload/c_fill,d_headshots_default.png,dpr_2.0,f_auto,g_face:center,h_350,q_auto,w_280/headshots_08793.png", VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA, "us", "T. Woods", "Tiger Woods", "+2", "120", true),
                                    LeaderboardPlayerHomeTileViewData(6, null, VMDGolfImageResource.PLACEHOLDER_PLAYER_PGA, "us", "P. Mickelson", "Phil Mickelson", "+4", "2", false),
                                )
                            ),
                            CompetitionHomeTile.ActivitiesTile(
                                listOf(
                                    ActivityHomeTileViewData(
                                        1,
                                        "1",
                                        "https://api.sample-org.example/images/poi/sample.png",
                                        VMDGolfImageResource.PLACEHOLDER_PGA,
                                        "Titleist Fitting Session",
                                        "<h1>Title</h1><h3>body</h3>",
                                        "Thursday, 10:00pm",
                                        "Main Stage"
                                    ),
                                    ActivityHomeTileViewData(
                                        2,
                                        null,
                                        "https://api.sample-org.example/images/poi/sample.png",
                                        VMDGolfImageResource.PLACEHOLDER_PGA,
                                        "Maroon 5",
                                        null,
                                        "8:15pm",
                                        null
                                    )
                                )
                            ),
                            CompetitionHomeTile.POIFeaturedTile(
                                listOf(
                                    POIHomeTileViewData(
                                        1,
                                        "https://s3.amazonaws.com/shared.qa.studio.example/sample-app/poi-category-food-bev.png",
                                        "Food & Drinks",
                                        null,
                                        "#0000FF"
                                    ),
                                    POIHomeTileViewData(
                                        2,
                                        "https://s3.amazonaws.com/shared.qa.studio.example/sample-app/poi-category-bathrooms.png",
                                        "For kids",
                                        null,
                                        "#00FF00"
                                    )
                                )
                            ),
                            CompetitionHomeTile.AdTile("/NETWORK_CODE/AD_UNIT_ID", AdSize.BANNER) {},
                            CompetitionHomeTile.TitleTile("Social News"),
                            CompetitionHomeTile.NewsSocialTile(
                                SocialNewsTileViewData(
                                    1,
                                    "This is a news",
                                    "This is a news description",
                                    "https://media-b.sample-media.example/app/uploads/2022/02/post-sample-03-1645722144.jpg?x29621&amp;x29621",
                                    VMDGolfImageResource.PLACEHOLDER_PGA,
                                    "View more",
                                    "https://www.sample-org.example/articles/sample-news-article/"
                                )
                            ),
                            CompetitionHomeTile.NewsSocialTile(
                                SocialNewsTileViewData(
                                    2,
                                    "This is a news",
                                    "This is a news description",
                                    "https://media-b.sample-media.example/app/uploads/2022/02/post-sample-03-1645722144.jpg?x29621&amp;x29621",
                                    VMDGolfImageResource.PLACEHOLDER_PGA,
                                    "View more",
                                    "https://www.sample-org.example/articles/sample-news-article/"
                                )
                            ),
                        )
                    )
                }
            }
        }
    }

    /**
     * Mimics a reload. The state goes to LOADING at once, then a two-second-delayed Unit is turned
     * into a Promise whose success sets DATA. The Promise is not kept, so a refresh cannot be
     * cancelled, and calling it twice schedules two DATA updates. A preview started in ERROR ends
     * in DATA after a refresh.
     */
    override fun refresh() {
        // Setting the subject's value makes tiles() subscribers receive pending right away, before
        // the delay begins.
        internalState.value = PreviewState.LOADING
        Promise.from(
            just(Unit)
                .delay(2.toDuration(DurationUnit.SECONDS))
        )
            .onSuccess {
                // Runs once the delayed Unit arrives, about two seconds after the call.
                internalState.value = PreviewState.DATA
            }
    }

    /**
     * Always rejects with a message-less Throwable for any activityId, so every activity lookup
     * through this preview fails.
     */
    override fun activity(activityId: Int): Promise<Optional<ActivityHomeTileViewData>> {
        return Promise.reject(Throwable())
    }
}
