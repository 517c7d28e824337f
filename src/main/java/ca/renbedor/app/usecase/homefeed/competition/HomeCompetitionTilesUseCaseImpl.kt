/*
 * Turns competitions for the current locale and logged user into home feed tile view data.
 * competitionTiles combines the locale and user streams, switches to the repository's competition
 * list for each pair, and maps every competition through toViewData. refreshCompetitionTiles only
 * asks the repository to reload for the same pair and returns nothing.
 */
package ca.renbedor.app.usecase.homefeed.competition

import ca.renbedor.app.extensions.data
import ca.renbedor.app.model.Locale
import ca.renbedor.app.model.User
import ca.renbedor.app.model.competition.Competition
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.repository.competition.CompetitionRepository
import ca.renbedor.app.resource.GolfImageResource
import ca.renbedor.app.resource.VMDGolfImageResource
import ca.renbedor.app.usecase.homefeed.HomeFeedTileViewData
import ca.renbedor.app.usecase.locale.LocaleUseCase
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap
import org.reactivestreams.Publisher

class HomeCompetitionTilesUseCaseImpl(
    private val localeUseCase: LocaleUseCase,
    private val competitionRepository: CompetitionRepository,
    private val tokenRepository: TokenRepository
): HomeCompetitionTilesUseCase {
    override fun competitionTiles(): Publisher<List<HomeFeedTileViewData.CompetitionTileViewData>> {

        // switchMap drops the previous repository subscription whenever the locale or the user
        // changes, so stale lists from an earlier pair stop flowing. A data state with no data
        // maps to an empty list instead of an error.
        return safeCombine(
            localeUseCase.currentLocale(),
            tokenRepository.loggedUser
        ).switchMap { (locale, user) ->
            competitionRepository.competitionList(locale, user)
                .map {
                it.data()?.map { competition ->
                    competition.toViewData(locale)
                } ?: listOf()
            }
        }
    }

    override fun refreshCompetitionTiles() {
        // The refresh is fire-and-forget: it is requested once the combined locale and user are
        // available, and a failed promise is not handled here.
        Promise.from(
            safeCombine(
                localeUseCase.currentLocale(),
                tokenRepository.loggedUser
            )
        ).onSuccess {
            competitionRepository.refreshCompetitionList(it.first, it.second)
        }
    }
}

/**
 * Both logo fields are picked by competition type and locale. PGA gets the PGA artwork and any
 * other type falls back to LPGA; Locale.EN selects the English variant and every other locale the
 * French one. For example, an LPGA competition with Locale.FR gets LPGA_TOURNAMENT_LOGO_FR for
 * both logo and vmdLogo.
 */
internal fun Competition.toViewData(locale: Locale): HomeFeedTileViewData.CompetitionTileViewData {
    return HomeFeedTileViewData.CompetitionTileViewData(
        id = this.id,
        competitionType = this.competitionType,
        startDate = this.startDate.local,
        endDate = this.endDate.local,
        logo = when (this.competitionType) {
            CompetitionType.PGA -> if (locale == Locale.EN) {
                GolfImageResource.PGA_TOURNAMENT_LOGO_EN
            } else {
                GolfImageResource.PGA_TOURNAMENT_LOGO_FR
            }

            else -> if (locale == Locale.EN) {
                GolfImageResource.LPGA_TOURNAMENT_LOGO_EN
            } else {
                GolfImageResource.LPGA_TOURNAMENT_LOGO_FR
            }
        },
        vmdLogo = when (this.competitionType) {
            CompetitionType.PGA -> if (locale == Locale.EN) {
                VMDGolfImageResource.PGA_TOURNAMENT_LOGO_EN
            } else {
                VMDGolfImageResource.PGA_TOURNAMENT_LOGO_FR
            }

            else -> if (locale == Locale.EN) {
                VMDGolfImageResource.LPGA_TOURNAMENT_LOGO_EN
            } else {
                VMDGolfImageResource.LPGA_TOURNAMENT_LOGO_FR
            }
        },
        competitionName = this.location(locale),
        competitionImage = this.imageUrl,
        status = this.status,
        winnerName = this.champion
    )
}
