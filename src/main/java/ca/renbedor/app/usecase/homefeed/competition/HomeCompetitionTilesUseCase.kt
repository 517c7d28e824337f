/*
 * Contract for home feed competition tiles: a stream of tile lists and a call that requests
 * reloaded data.
 */
package ca.renbedor.app.usecase.homefeed.competition

import ca.renbedor.app.usecase.homefeed.HomeFeedTileViewData
import org.reactivestreams.Publisher

interface HomeCompetitionTilesUseCase {
    fun competitionTiles(): Publisher<List<HomeFeedTileViewData.CompetitionTileViewData>>

    fun refreshCompetitionTiles()
}
