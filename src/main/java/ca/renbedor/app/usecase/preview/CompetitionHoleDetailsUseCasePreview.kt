/*
 * Provides one hard-coded hole-details value for previews, wrapped by just into a publisher that
 * emits it to subscribers.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.competition.CompetitionHoleDetailsUseCase
import ca.renbedor.app.usecase.competition.CompetitionHoleDetailsViewData
import com.dralanor.trikot.streams.reactive.just
import org.reactivestreams.Publisher

class CompetitionHoleDetailsUseCasePreview : CompetitionHoleDetailsUseCase {
    /**
     * The return type allows null, but this preview always emits a non-null object. Arguments are
     * positional, with hole values given as preformatted strings. The last argument is an HLS
     * playlist address ending in .m3u8.
     */
    override fun holeDetails(): Publisher<CompetitionHoleDetailsViewData?> {
        return just(
            CompetitionHoleDetailsViewData(
                "https://media-a.sample-media.example/app/uploads/2021/08/12th-Hole-St-Georges-Golf-Country-Club-1005-Edit-1629995560.jpeg",
                VMDGolfImageResource.PLACEHOLDER_PGA,
                "1",
                "4",
                "474",
                "One of Stanley Thompsons finest architectural moments. He actually increased the height of the left hills " +
                    "by six feet to make those fairway bunkers even more dramatic. Play safely right and t",
                "https://cdn.muse.ai/w/210aa4c19e76ee1c131a1a6bd0f8f61ed5c33270ed7d718632154d462d57a485/videos/hls.m3u8"
            )
        )
    }
}
