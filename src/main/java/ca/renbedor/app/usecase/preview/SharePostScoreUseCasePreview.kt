/*
 * Provides one fixed share-post-score payload for previews, emitted once through just and wrapped
 * in a present Optional.
 */
package ca.renbedor.app.usecase.preview

import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.score.sharescore.PostScorePlayerViewData
import ca.renbedor.app.usecase.score.sharescore.PostScoreScoreViewData
import ca.renbedor.app.usecase.score.sharescore.SharePostScoreUseCase
import ca.renbedor.app.usecase.score.sharescore.SharePostScoreViewData
import com.dralanor.trikot.streams.reactive.just
import org.reactivestreams.Publisher

class SharePostScoreUseCasePreview : SharePostScoreUseCase {
    /**
     * isEditing and isSocial are both ignored. The course, date, tee, score and hole-count values
     * are preformatted display strings, not values computed from a round. The player has an
     * imageUrl set, unlike the first scorecard preview player.
     */
    override fun score(isEditing: Boolean, isSocial: Boolean): Publisher<Optional<SharePostScoreViewData>> = just(
        Optional<SharePostScoreViewData>(
            SharePostScoreViewData(
                scoreData = PostScoreScoreViewData(
                    courseName = "The Fairmount Banff Springs Golf",
                    date = "12 septembre 2022",
                    showSponsor = false,
                    score = "10",
                    teeInfo = "White tee (6542 yds)",
                    teeStats = "cr: 71.0 | s: 128",
                    numberHoles = "18 HOLES"
                ),
                playerData = PostScorePlayerViewData(
                    uniqueId = "player1",
                    name = "Player Name",
                    initials = "PN",
                    imageUrl = "https://media.example/uploads/member/avatar.jpg"
                )
            )
        )
    )
}
