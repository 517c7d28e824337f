/*
 * Builds the more-section stream from the logged card id, app config state, current locale and
 * member state, mapping each combination to MoreSectionData. Consecutive equal results are dropped
 * by data-class equality. Missing config yields a PGA fallback with no items but still the
 * member's golf year.
 */
package ca.renbedor.app.usecase.more

import ca.renbedor.app.environment.GolfEnvironment
import ca.renbedor.app.model.Member
import ca.renbedor.app.model.competition.CompetitionType
import ca.renbedor.app.repository.AppConfigRepository
import ca.renbedor.app.repository.MemberRepository
import ca.renbedor.app.repository.TokenRepository
import ca.renbedor.app.stream.Optional
import ca.renbedor.app.usecase.locale.LocaleUseCase

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.processors.safeCombine

import org.reactivestreams.Publisher

class MoreUseCaseImpl(
    private val localeUseCase: LocaleUseCase,
    private val appConfigRepository: AppConfigRepository,
    private val memberRepository: MemberRepository,
    private val tokenRepository: TokenRepository,
    private val environment: GolfEnvironment): MoreUseCase {

    override fun sectionsData(): Publisher<MoreSectionData>  {
        // switchMap drops the previous card id's inner stream, so an account change stops values
        // for the old member.
        return tokenRepository.loggedUserCardId.switchMap { cardId ->
            appConfigRepository.appConfig()
                    .safeCombine(localeUseCase.currentLocale(), optionalMember(cardId))
                    .map {
                        // A null value here selects the fallback branch below.
                        val appConfig = it.first.value
                        val currentLocale = it.second
                        val member = it.third
                        if (appConfig != null) {
                            // Title and url follow the current locale, while analyticsName is
                            // always titleEn, so tracking names do not vary by locale.
                            MoreSectionData(
                                    competitionType = appConfig.nextTournament.type,
                                    items = appConfig.moreSectionItems.map { item ->
                                        MoreSectionItem(item.title(currentLocale), item.url(currentLocale), item.titleEn)
                                    },
                                    golfYear = member.value?.value?.myGolfYear
                            )
                        } else {
                            // Golf year is null when logged out or when the member state holds no
                            // value.
                            MoreSectionData(
                                    competitionType = CompetitionType.PGA,
                                    items = emptyList(),
                                    golfYear = member.value?.value?.myGolfYear
                            )
                        }
                    }
                    .distinctUntilChanged()
        }
    }

    override fun refresh() {
        appConfigRepository.refreshAppConfig()
    }

    override fun isStoreEnv(): Boolean {
        // True only for the STORE environment.
        return environment == GolfEnvironment.STORE
    }

    /**
     * With no card id it emits a single Optional(null), so the combine above still has a member
     * value when logged out.
     */
    private fun optionalMember(optionalCardId: Optional<String>): Publisher<out Optional<out DataState<Member, Throwable>>> {
        return optionalCardId.value?.let { cardId ->
            memberRepository.member(cardId).map {
                Optional(it)
            }
        } ?: just(Optional(null))
    }
}
